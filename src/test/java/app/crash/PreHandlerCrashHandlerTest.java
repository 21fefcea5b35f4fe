/*
 * Checks that the crash handler reports CoroutineExceptionHandler.KEY and that its cached
 * _preHandler field, read by reflection, changes only when SDK_INT is faked to 26.
 */
package app.crash;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import coroutines.CoroutineExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PreHandlerCrashHandlerTest {
    @Test
    public void looksUpPreHandlerOnlyOnSdk26And27() throws Exception {
        PreHandlerCrashHandler handler = new PreHandlerCrashHandler();
        assertSame(CoroutineExceptionHandler.KEY, handler.getKey());
        handler.handleException(handler, new IllegalStateException());
        // On the runner's own SDK level the field still holds the handler itself after an
        // exception, so no lookup replaced it.
        assertSame(handler, ReflectionHelpers.getField(handler, "_preHandler"));
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static final field, so it is changed by reflection, and the finally block
        // restores it for later tests.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        try {
            // This VM's Thread has no pre-handler: the lookup finds none, caches that, and
            // forwards nothing.
            handler.handleException(handler, new IllegalStateException());
            assertNull(ReflectionHelpers.getField(handler, "_preHandler"));
            // A second call with the cached null must still complete without throwing.
            handler.handleException(handler, new IllegalStateException());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
