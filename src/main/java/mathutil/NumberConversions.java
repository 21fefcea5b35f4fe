/*
 * Static forwarders to the same-named NumberConversionsBase methods, covering long, double and
 * float to int, and double and float to long.
 */
package mathutil;

public abstract class NumberConversions extends NumberConversionsBase {
    /**
     * The class is abstract, so this constructor only runs for subclasses.
     */
    public NumberConversions() {
    }

    public static int longToInt(long value) {
        return NumberConversionsBase.longToInt(value);
    }

    public static int doubleToInt(double value) {
        return NumberConversionsBase.doubleToInt(value);
    }

    public static int floatToInt(float value) {
        return NumberConversionsBase.floatToInt(value);
    }

    public static long doubleToLong(double value) {
        return NumberConversionsBase.doubleToLong(value);
    }

    public static long floatToLong(float value) {
        return NumberConversionsBase.floatToLong(value);
    }
}
