// Stand-in for the device's EGL (javax.microedition.khronos.egl.EGLContext of android.jar, whose
// EGL is native): getEGL() reports one display with one config and no GL behind it, which is all
// libGDX's check for OpenGL ES 2.0 in initializeForView asks. No context or surface is ever made.
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGLDisplay DISPLAY = new EGLDisplay() {
    };

    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "eglGetDisplay":
                        return DISPLAY;
                    case "eglInitialize":
                    case "eglTerminate":
                        return true;
                    case "eglChooseConfig":
                        EGLConfig[] configs = (EGLConfig[]) args[2];
                        if (configs != null && configs.length > 0 && (Integer) args[3] > 0) {
                            configs[0] = new EGLConfig() {
                            };
                        }
                        // The config count is always set to 1, even when no configs array is
                        // passed, unlike real EGL, which reports how many configs match the
                        // requested attributes.
                        if (args[4] != null) {
                            ((int[]) args[4])[0] = 1;
                        }
                        return true;
                    case "eglGetError":
                        return EGL10.EGL_SUCCESS;
                    default:
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
