/*
 * Exercises RoomSQLiteQuery's static pool of released queries, its recording and later replay of
 * bound arguments, and EntityInsertionAdapter's reuse of one compiled statement, against an
 * in-memory SQLite database wrapped in a RoomDatabase. setUp builds a fresh database with table t
 * and clears the static queryPool, since entries left by one test would change which instances
 * acquire returns in the next.
 */
package app.room;

import static org.junit.Assert.*;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;

import java.util.Arrays;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.database.SimpleSQLiteQuery;
import app.database.SupportSQLiteStatement;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    private SQLiteDatabase db;
    private RoomDatabase room;

    @Before
    public void setUp() {
        // A null path gives an in-memory database, so every test starts empty.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE t (a, b)");
        room = new RoomDatabase(db);
        // queryPool is static and shared by all tests.
        RoomSQLiteQuery.queryPool.clear();
    }

    @Test
    public void acquireReusesReleasedQueryWithEnoughCapacity() {
        RoomSQLiteQuery small = RoomSQLiteQuery.acquire("x", 2);
        RoomSQLiteQuery big = RoomSQLiteQuery.acquire("y", 5);
        small.release();
        big.release();
        // Pooled capacities are 2 and 5; only 5 is at least 3, so the big query comes back, with
        // its SQL replaced by "z".
        RoomSQLiteQuery q = RoomSQLiteQuery.acquire("z", 3);
        assertSame(big, q);
        assertEquals("z", q.getSql());
        // Capacity 1 then takes the remaining small query.
        assertSame(small, RoomSQLiteQuery.acquire("w", 1));
        // The pool is now empty, so a new query with exactly capacity 4 is made.
        assertEquals(4, RoomSQLiteQuery.acquire("v", 4).capacity);
    }

    @Test
    public void releasePrunesLargestDownToTen() {
        for (int i = 1; i <= 16; i++) {
            RoomSQLiteQuery.acquire("q", i).release();
        }
        // Sixteen releases of capacities 1 to 16 leave only the ten smallest; the asserted key
        // order shows the pool keeps keys ascending.
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10),
                new ArrayList<>(RoomSQLiteQuery.queryPool.keySet()));
    }

    @Test
    public void bindReplaysRecordedValues() {
        db.execSQL("CREATE TABLE u (a, b, c, d, e)");
        RoomSQLiteQuery q = RoomSQLiteQuery.acquire("INSERT INTO u VALUES (?, ?, ?, ?, ?)", 5);
        // Bound out of order on purpose: replay goes by index, so each value still lands in its
        // own column.
        q.bindBlob(5, new byte[] {9});
        q.bindNull(1);
        q.bindLong(2, 42);
        q.bindDouble(3, 0.5);
        q.bindString(4, "s");
        SupportSQLiteStatement stmt = room.compileStatement(q.getSql());
        q.bind(stmt);
        stmt.executeInsert();

        try (Cursor c = db.rawQuery("SELECT * FROM u", null)) {
            assertTrue(c.moveToFirst());
            assertTrue(c.isNull(0));
            // The long is stored with integer type, not as text.
            assertEquals(Cursor.FIELD_TYPE_INTEGER, c.getType(1));
            assertEquals(42, c.getLong(1));
            assertEquals(0.5, c.getDouble(2), 0);
            assertEquals("s", c.getString(3));
            assertArrayEquals(new byte[] {9}, c.getBlob(4));
        }
    }

    @Test
    public void insertsThroughOneStatementGivenBackOnFailure() {
        // A one-element array so the anonymous class can change the count.
        int[] compiled = {0};
        EntityInsertionAdapter adapter = new EntityInsertionAdapter(room) {
            @Override
            protected String createQuery() {
                compiled[0]++;
                return "INSERT INTO t VALUES (?, ?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Object entity) {
                SimpleSQLiteQuery.bind(stmt, (Object[]) entity);
            }
        };
        adapter.insert(new Object[] {1, "one"});
        // A Character argument is rejected by SimpleSQLiteQuery.bind with
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> adapter.insert(new Object[] {'x'}));
        adapter.insert(new Object[] {2, "two"});
        // Three inserts compiled the query once, so the statement was given back even after the
        // failing bind.
        assertEquals(1, compiled[0]);

        try (Cursor c = db.rawQuery("SELECT a, b FROM t ORDER BY a", null)) {
            // Only two rows exist: the failed insert wrote nothing.
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("1 one", c.getLong(0) + " " + c.getString(1));
            c.moveToNext();
            assertEquals("2 two", c.getLong(0) + " " + c.getString(1));
        }
    }
}
