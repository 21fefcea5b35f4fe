/*
 * Declares a closeable store of progress entries addressed by ProgressKey, with cursor access,
 * existence checks, per-key timestamps, bulk insert and delete, and a size count.
 */
package app.data;

import app.progress.CursorOptions;
import app.progress.ProgressKey;

import java.io.Closeable;

public interface ProgressDatabase extends Closeable {
    ProgressCursor openCursor(ProgressKey key, CursorOptions metadata);

    boolean exists(ProgressKey key);

    Iterable getAll();
    Iterable getAllFor(ProgressKey category);

    long getTimestamp(ProgressKey key);
    void setTimestamp(ProgressKey key, long timestamp);

    void insertAll(Iterable entries);

    int size();

    void deleteAll(Iterable entries);
}
