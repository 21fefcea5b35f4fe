/*
 * Stores the key passed at construction in a final field and returns it from getKey, so a subclass
 * only supplies the key.
 */
package coroutines;

/**
 * Base of a context element that is given its key on construction.
 */
public abstract class AbstractCoroutineContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;

    protected AbstractCoroutineContextElement(CoroutineContext.Key key) {
        this.key = key;
    }

    @Override
    public CoroutineContext.Key getKey() {
        return key;
    }
}
