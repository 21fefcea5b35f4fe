/*
 * Handler whose invoke never returns normally: it throws the given wrapped throwable, caught and
 * passed through the unchecked rethrow helper.
 */
package util;

import handling.Handler;
import handling.WrappedThrowable;

import runtime.Context;

public final class Rethrower implements Handler {
    @Override
    public Object invoke(WrappedThrowable inThrown, Context context) {
        try {
            throw inThrown;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The cast to T is erased at runtime, so no ClassCastException can occur.
        throw (T) th;
    }
}
