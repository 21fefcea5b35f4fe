/*
 * Receives the thrown value already wrapped as a WrappedThrowable, together with the runtime
 * Context.
 */
package handling;

import runtime.Context;

/**
 * Handles a thrown value in a context and returns a result.
 */
public interface Handler {
    Object invoke(WrappedThrowable thrown, Context context);
}
