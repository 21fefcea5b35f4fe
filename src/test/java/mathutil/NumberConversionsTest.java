/*
 * Checks NumberConversions against Java's narrowing casts: long to int keeps the low 32 bits, NaN
 * gives 0, fractions truncate toward zero, and huge or infinite values clamp to Long's limits.
 */
package mathutil;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberConversionsTest {
    @Test
    public void narrowsLikeJava() {
        assertEquals(5, NumberConversions.longToInt((1L << 32) + 5));
        assertEquals(0, NumberConversions.doubleToInt(Double.NaN));
        assertEquals(-2, NumberConversions.floatToInt(-2.9f));
        assertEquals(Long.MAX_VALUE, NumberConversions.doubleToLong(1e30));
        assertEquals(Long.MIN_VALUE, NumberConversions.floatToLong(Float.NEGATIVE_INFINITY));
    }
}
