/*
 * Hands one lazily compiled statement to one user at a time, using an atomic flag as the claim,
 * and compiles a throwaway statement for any caller that finds the shared one claimed.
 */
package app.room;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

import app.database.SupportSQLiteStatement;

/**
 * A statement compiled once from {@link #createQuery()} and handed out again while it is free.
 */
public abstract class SharedSQLiteStatement {
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private final RoomDatabase database;
    private volatile SupportSQLiteStatement stmt;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    /** The SQL the statement is compiled from. */
    protected abstract String createQuery();

    /** The shared statement, or a newly compiled one while the shared one is taken. */
    public SupportSQLiteStatement acquire() {
        // A caller that loses the claim gets a statement of its own, which is never cached.
        if (!lock.compareAndSet(false, true)) {
            return database.compileStatement(createQuery());
        }
        if (stmt == null) {
            stmt = database.compileStatement(createQuery());
        }
        return stmt;
    }

    /** Gives back a statement from {@link #acquire()}. */
    public void release(SupportSQLiteStatement statement) {
        // Only giving back the shared statement clears the claim; giving back a throwaway one
        // leaves the claim as it is. If the shared statement is never given back, every later
        // acquire compiles a new one.
        if (statement == stmt) {
            lock.set(false);
        }
    }
}
