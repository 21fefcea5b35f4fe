package s9;

/**
 * Base of a context element that is given its key on construction.
 */
public abstract class a_2 implements g_2.Element {
    private final g_2.Key key;

    protected a_2(g_2.Key key) {
        this.key = key;
    }

    @Override
    public g_2.Key getKey() {
        return key;
    }
}
