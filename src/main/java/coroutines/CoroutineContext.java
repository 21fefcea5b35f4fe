/*
 * Declares only the types: Key has no members, and an Element is itself a context that reports its
 * own key.
 */
package coroutines;

/**
 * A coroutine context: a set of elements, each found by its key.
 */
public interface CoroutineContext {

    /** Identifies one kind of element in a context. */
    interface Key {
    }

    /** A context element, which is a context of its own. */
    interface Element extends CoroutineContext {
        Key getKey();
    }
}
