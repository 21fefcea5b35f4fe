package app.inject;

/**
 * Supplies a value on request.
 */
public interface Source<T> {
    T get();
}
