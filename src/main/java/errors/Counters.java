/*
 * Abstract holder of a static helper that returns a Countable's size.
 */
package errors;

public abstract class Counters {
    public static int count(Countable countable) {
        return countable.size();
    }
}
