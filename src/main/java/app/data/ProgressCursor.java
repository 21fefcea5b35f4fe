package app.data;

/**
 * Returned by ProgressDatabase.openCursor; no members are used.
 */
public interface ProgressCursor {
}
