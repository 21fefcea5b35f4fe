package handling;

import runtime.Context2;

/**
 * Handles a thrown value in a context and returns a result.
 */
public interface Handler {
    Object invoke(WrappedThrowable thrown, Context2 context);
}
