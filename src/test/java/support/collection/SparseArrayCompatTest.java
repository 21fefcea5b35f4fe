/*
 * Exercises SparseArrayCompat, an int-keyed map whose keys stay sorted so index order is key
 * order. The tests cover out-of-order inserts, replacement and growth past capacity. They also
 * cover lookup by index, by value identity and with a default, clone independence, and toString on
 * a map that holds itself.
 */
package support.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class SparseArrayCompatTest {
    @Test
    public void keepsKeysSortedThroughAppendAndInsert() {
        SparseArrayCompat map = new SparseArrayCompat(0);
        map.put(5, "five");
        map.put(9, "nine");
        map.put(1, "one");
        map.put(7, "seven");
        // Putting an existing key replaces its value instead of adding an entry, so size stays 4.
        map.put(5, "FIVE");
        assertEquals(4, map.size());
        assertEquals("{1=one, 5=FIVE, 7=seven, 9=nine}", map.toString());
        assertEquals(7, map.keyAt(2));
        assertEquals("nine", map.valueAt(3));
        assertEquals("one", map.get(1));
        assertNull(map.get(2));
        assertEquals("none", map.getOrDefault(10, "none"));
    }

    @Test
    public void growsPastItsCapacity() {
        SparseArrayCompat map = new SparseArrayCompat(1);
        // Keys go in descending, 40 down to 2 and 81 down to 43, so each put lands in front of its
        // run and forces shifts and growth from capacity 1. That gives 40 keys with 2 first and 81
        // last, and key 61 = 20 + 41 holds 20.
        for (int i = 40; i > 0; i -= 2) {
            map.put(i, i);
            map.put(i + 41, i);
        }
        assertEquals(40, map.size());
        assertEquals(2, map.keyAt(0));
        assertEquals(81, map.keyAt(39));
        assertEquals(20, map.get(61));
    }

    @Test
    public void findsValuesByIdentity() {
        SparseArrayCompat map = new SparseArrayCompat();
        String value = new String("v");
        map.put(3, new String("v"));
        map.put(4, value);
        // Two equal strings are stored, yet only the same instance matches, at index 1, so the
        // search compares with == rather than equals.
        assertEquals(1, map.indexOfValue(value));
        assertEquals(-1, map.indexOfValue("w"));
    }

    @Test
    public void cloneChangesIndependently() {
        SparseArrayCompat map = new SparseArrayCompat();
        map.put(1, "a");
        SparseArrayCompat copy = map.clone();
        copy.put(1, "b");
        copy.put(2, "c");
        map.clear();
        assertEquals("{}", map.toString());
        assertNull(map.get(1));
        assertEquals("{1=b, 2=c}", copy.toString());
    }

    @Test
    public void printsItselfWithoutRecursion() {
        SparseArrayCompat map = new SparseArrayCompat();
        map.put(1, map);
        assertEquals("{1=(this Map)}", map.toString());
    }
}
