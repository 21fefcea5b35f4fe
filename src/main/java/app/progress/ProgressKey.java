package app.progress;

/**
 * Named by app.data.ProgressDatabase; it uses no members.
 */
public interface ProgressKey {
}
