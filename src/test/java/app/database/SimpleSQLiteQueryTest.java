/*
 * Binds one argument of each supported Java type through SimpleSQLiteQuery into an in-memory
 * database, reads the row back to check each mapping, and checks that a char argument is refused.
 */
package app.database;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SimpleSQLiteQueryTest {
    @Test
    public void bindsArgumentsInOrderByType() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The columns have no declared type, so each value keeps the storage class it was bound
        // with.
        db.execSQL("CREATE TABLE t (a, b, c, d, e, f, g, h, i, j, k)");
        Object[] args = {null, new byte[] {7}, 1.5f, 2.5d, 3L, 4, (short) 5, (byte) 6, "s", true, false};
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(
                "INSERT INTO t VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", args);
        SupportSQLiteStatement stmt = new RoomDatabase(db).compileStatement(query.getSql());
        query.bind(stmt);
        stmt.executeInsert();

        try (Cursor c = db.rawQuery("SELECT * FROM t", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(0));
            assertArrayEquals(new byte[] {7}, c.getBlob(1));
            // The float is stored as a floating value, so 1.5f reads back as the double 1.5.
            assertEquals(Cursor.FIELD_TYPE_FLOAT, c.getType(2));
            assertEquals(1.5, c.getDouble(2), 0);
            assertEquals(2.5, c.getDouble(3), 0);
            // Columns 4 to 7 hold 3L, 4, 5 and 6, so column i expects i - 1, each stored as an
            // integer.
            for (int i = 4; i <= 7; i++) {
                assertEquals(Cursor.FIELD_TYPE_INTEGER, c.getType(i));
                assertEquals(i - 1, c.getLong(i));
            }
            assertEquals("s", c.getString(8));
            // Booleans are bound as the integers 1 and 0.
            assertEquals(1, c.getLong(9));
            assertEquals(0, c.getLong(10));
        }
    }

    @Test
    public void rejectsOtherTypes() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        SupportSQLiteStatement stmt = new RoomDatabase(db).compileStatement("SELECT ?, ?");
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> SimpleSQLiteQuery.bind(stmt, new Object[] {"a", 'c'}));
        assertTrue(e.getMessage().contains("index 2"));
    }
}
