package ka;

import s9.g_2;

/**
 * A context element that handles exceptions a coroutine did not catch.
 */
public interface j0_2 extends g_2.Element {
    /** The key of this element in a context. */
    g_2.Key I1 = new g_2.Key() {
    };

    void Y(g_2 context, Throwable exception) throws Exception;
}
