/*
 * Acts as a coroutine exception handler that, only on Android API 26 or 27, forwards each
 * exception to the handler returned by Thread's static getUncaughtExceptionPreHandler method. That
 * method is found through reflection once and then cached. On other API levels, or when the method
 * or its result is unavailable, handleException does nothing.
 */
package app.crash;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import coroutines.AbstractCoroutineContextElement;
import coroutines.CoroutineContext;
import coroutines.CoroutineExceptionHandler;

/**
 * On API 26 and 27, passes uncaught exceptions to the uncaught-exception
 * "pre-handler" of {@link Thread}, looked up through reflection.
 */
public final class PreHandlerCrashHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

    // Holds this instance until the pre-handler lookup has run
    private volatile Object _preHandler = this;

    /**
     * The field starts as this instance, which means no lookup has run yet. After the first lookup
     * it holds the Method or null, so a failed lookup is remembered too and later calls return at
     * once. Two threads racing here may both run the lookup, and both store the same outcome.
     */
    private Method getPreHandler() {
        Object preHandler = this._preHandler;
        if (preHandler != this) {
            return (Method) preHandler;
        }
        Method result = null;
        try {
            Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            boolean isPublic = Modifier.isPublic(method.getModifiers());
            boolean isStatic = Modifier.isStatic(method.getModifiers());
            // Only a public static method is kept, since handleException invokes it with a null
            // receiver.
            if (isPublic && isStatic)
                result = method;
        } catch (Throwable ignored) {
        }
        this._preHandler = result;
        return result;
    }

    public PreHandlerCrashHandler() {
        super(CoroutineExceptionHandler.KEY);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        int sdk = Build.VERSION.SDK_INT;
        // O is API 26 and P is API 28, so this range covers only 26 and 27.
        if (Build.VERSION_CODES.O <= sdk && sdk < Build.VERSION_CODES.P) {
            Method method = this.getPreHandler();
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
            Object result = (method != null)
                    ? method.invoke(null)
                    : null;
            if (result instanceof Thread.UncaughtExceptionHandler)
                uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler)result;
            if (uncaughtExceptionHandler != null)
                uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
