/*
 * Static wrappers over Java's casts, callable as methods; e.g. longToInt(4294967297L) keeps the
 * low 32 bits and gives 1, and doubleToInt(1e10) gives Integer.MAX_VALUE.
 */
package mathutil;

/**
 * Java's narrowing conversions: a long keeps its low 32 bits; a double or float drops its
 * fraction, NaN gives 0, and values beyond the target's range give its nearest bound.
 */
public abstract class NumberConversionsBase {
    public static int longToInt(long value) {
        return (int) value;
    }

    public static int doubleToInt(double value) {
        return (int) value;
    }

    public static int floatToInt(float value) {
        return (int) value;
    }

    public static long doubleToLong(double value) {
        return (long) value;
    }

    public static long floatToLong(float value) {
        return (long) value;
    }
}
