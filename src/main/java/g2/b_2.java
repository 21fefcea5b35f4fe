package g2;

import m9.a_2;

/**
 * A provider that builds its value from other providers.
 */
public interface b_2<T> extends a_2<T> {
}
