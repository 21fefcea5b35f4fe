/*
 * Every implementation shares the one anonymous KEY object for its kind; handleException is
 * declared to throw Exception, so callers must deal with checked failures.
 */
package coroutines;

/**
 * A context element that handles exceptions a coroutine did not catch.
 */
public interface CoroutineExceptionHandler extends CoroutineContext.Element {
    /** The key of this element in a context. */
    CoroutineContext.Key KEY = new CoroutineContext.Key() {
    };

    void handleException(CoroutineContext context, Throwable exception) throws Exception;
}
