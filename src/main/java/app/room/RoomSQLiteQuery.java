/*
 * Holds a SQL string plus its bound arguments so they can be replayed onto another program, and
 * reuses instances through a shared static pool. Each argument is stored in typed parallel arrays
 * indexed by its 1-based position, with a type code recording which array holds it. acquire hands
 * out a pooled instance with enough capacity, or allocates one. release puts it back and trims the
 * pool, so a query must not be used after release.
 */
package app.room;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.database.SupportSQLiteProgram;
import app.database.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
    /**
     * Keyed by capacity, so at most one instance per capacity is kept; releasing another query of
     * the same capacity replaces it. Access is guarded by locking this map.
     */
    static final TreeMap<Integer, RoomSQLiteQuery> queryPool = new TreeMap<>();

    /**
     * The codes start at 1 so that the default 0 in bindingTypes means nothing was bound; bind's
     * switch skips such indexes.
     */
    private static final int BLOB = 5;
    private static final int STRING = 4;
    private static final int DOUBLE = 3;
    private static final int LONG = 2;
    private static final int NULL = 1;

    private volatile String sql;
    final long[] longArgs;
    final String[] stringArgs;
    final double[] doubleArgs;
    final byte[][] blobArgs;
    final int capacity;
    private final int[] bindingTypes;
    /**
     * This can be smaller than capacity when a larger pooled instance is reused. Only the first
     * argCount positions are replayed.
     */
    int argCount;

    private RoomSQLiteQuery(int capacity) {
        this.capacity = capacity;
        // because args are indexed from base 1, we need to +1.
        int size = capacity + 1;
        bindingTypes = new int[size];
        longArgs = new long[size];
        doubleArgs = new double[size];
        stringArgs = new String[size];
        blobArgs = new byte[size][];
    }

    public static RoomSQLiteQuery acquire(String query, int argumentCount) {
        synchronized (queryPool) {
            final Map.Entry<Integer, RoomSQLiteQuery> entry =
                    queryPool.ceilingEntry(argumentCount);
            if (entry != null) {
                queryPool.remove(entry.getKey());
                final RoomSQLiteQuery sqliteQuery = entry.getValue();
                sqliteQuery.init(query, argumentCount);
                return sqliteQuery;
            }
        }
        // Allocation happens outside the lock, and the new instance joins the pool only when
        // released.
        RoomSQLiteQuery roomQuery = new RoomSQLiteQuery(argumentCount);
        roomQuery.init(query, argumentCount);
        return roomQuery;
    }

    private static void prunePool() {
        // no synchronization because it is called from release which already holds the lock.
        if (queryPool.size() > 15) {
            // Trims to 10 entries by dropping the largest capacities. For example, 16 entries lose
            // their 6 biggest.
            int toBeRemoved = queryPool.size() - 10;
            final Iterator<Integer> iterator = queryPool.descendingKeySet().iterator();
            while (toBeRemoved-- > 0) {
                iterator.next();
                iterator.remove();
            }
        }
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public void bind(SupportSQLiteProgram program) {
        for (int index = 1; index <= argCount; index++) {
            switch (bindingTypes[index]) {
                case NULL:
                    program.bindNull(index);
                    break;
                case LONG:
                    program.bindLong(index, longArgs[index]);
                    break;
                case DOUBLE:
                    program.bindDouble(index, doubleArgs[index]);
                    break;
                case STRING:
                    program.bindString(index, stringArgs[index]);
                    break;
                case BLOB:
                    program.bindBlob(index, blobArgs[index]);
                    break;
            }
        }
    }

    @Override
    public void bindNull(int index) {
        bindingTypes[index] = NULL;
    }

    @Override
    public void bindLong(int index, long value) {
        bindingTypes[index] = LONG;
        longArgs[index] = value;
    }

    @Override
    public void bindDouble(int index, double value) {
        bindingTypes[index] = DOUBLE;
        doubleArgs[index] = value;
    }

    @Override
    public void bindString(int index, String value) {
        bindingTypes[index] = STRING;
        stringArgs[index] = value;
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        bindingTypes[index] = BLOB;
        blobArgs[index] = value;
    }

    @Override
    public void close() {
        // no op
    }

    void init(String query, int argCount) {
        // Only sql and argCount are reset. The argument arrays keep earlier values, so callers
        // bind every index they use.
        this.sql = query;
        this.argCount = argCount;
    }

    public void release() {
        synchronized (queryPool) {
            queryPool.put(capacity, this);
            prunePool();
        }
    }
}
