// Stand-in for Android's EGL context handle (com.google.android.gles_jni.EGLContextImpl, whose GL
// is native): EGL10's constants make one for "no context"; on the JVM there is no GL behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        // Always null here, while Android's EGLContextImpl returns its GL object.
        return null;
    }
}
