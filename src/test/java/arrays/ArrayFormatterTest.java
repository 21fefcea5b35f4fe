/*
 * Checks that ArrayFormatter's per-type methods print the elements comma-separated inside
 * brackets, give "[]" for an empty array and "null" for a null array, and print longs beyond int
 * range.
 */
package arrays;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ArrayFormatterTest {
    @Test
    public void printsElementsInBracketsAndNullAsNull() {
        assertEquals("[1, 2, 3]", ArrayFormatter.intArrayToString(new int[] {1, 2, 3}));
        assertEquals("[-4, 5]", ArrayFormatter.shortArrayToString(new short[] {-4, 5}));
        assertEquals("[9000000000]", ArrayFormatter.longArrayToString(new long[] {9000000000L}));
        assertEquals("[]", ArrayFormatter.byteArrayToString(new byte[0]));
        assertEquals("null", ArrayFormatter.intArrayToString(null));
        assertEquals("null", ArrayFormatter.byteArrayToString(null));
    }
}
