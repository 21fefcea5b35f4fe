package callbacks;

/**
 * The settings of the callbacks.
 */
public interface Config {
}
