/*
 * Declares the one accessor through which an implementing constant reports its code.
 */
package coding;

/**
 * A constant with a fixed integer code.
 */
public interface Coded {
    int getValue();
}
