package runtime;

/**
 * The context a handler or an event sink runs in.
 */
public interface Context {
}
