// Stand-in for the GPU on libGDX's headless backend, which has none: a GL20 whose calls do
// nothing. Objects get non-zero handles, shaders compile and programs link; every other query
// answers zero (or an empty string), so no attributes or uniforms are reported.
package headless;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

public final class GpuStandIn {
    private GpuStandIn() {
    }

    public static GL20 create() {
        final AtomicInteger handles = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
                (proxy, method, args) -> {
                    String name = method.getName();
                    // Compile and link status are always written as 1, success, without any shader
                    // source being checked, unlike real GL, which reports 0 when compiling or
                    // linking fails.
                    if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
                            && ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
                        ((IntBuffer) args[2]).put(0, 1);
                        return null;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? handles.incrementAndGet() : 0;
                    if (type == boolean.class) return false;
                    if (type == String.class) return "";
                    if (type == float.class) return 0f;
                    if (method.getDeclaringClass() == Object.class) {
                        return name.equals("hashCode") ? System.identityHashCode(proxy)
                                : name.equals("equals") ? proxy == args[0] : "GpuStandIn";
                    }
                    return null;
                });
    }
}
