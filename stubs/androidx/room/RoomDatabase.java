// Stand-in for Room's RoomDatabase (androidx.room, not on Maven Central): it hands the statements
// it compiles on to Android's own SQLite (android.database.sqlite).
package androidx.room;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.database.SupportSQLiteStatement;

public class RoomDatabase {
    private final SQLiteDatabase database;

    public RoomDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Compiles straight on the wrapped database with no main-thread check, unlike Room, which
     * asserts it is off the main thread unless main-thread queries are allowed.
     */
    public SupportSQLiteStatement compileStatement(String sql) {
        final SQLiteStatement statement = database.compileStatement(sql);
        return new SupportSQLiteStatement() {
            @Override public void bindNull(int index) { statement.bindNull(index); }
            @Override public void bindLong(int index, long value) { statement.bindLong(index, value); }
            @Override public void bindDouble(int index, double value) { statement.bindDouble(index, value); }
            @Override public void bindString(int index, String value) { statement.bindString(index, value); }
            @Override public void bindBlob(int index, byte[] value) { statement.bindBlob(index, value); }
            @Override public long executeInsert() { return statement.executeInsert(); }
            @Override public int executeUpdateDelete() { return statement.executeUpdateDelete(); }
            @Override public long simpleQueryForLong() { return statement.simpleQueryForLong(); }
            @Override public void close() { statement.close(); }
        };
    }
}
