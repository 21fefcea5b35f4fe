package m9;

/**
 * Provides a value of T on each call.
 */
public interface a_2<T> {
    T get();
}
