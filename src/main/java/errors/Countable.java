/*
 * Lets an object report an integer size for counting helpers.
 */
package errors;

public interface Countable {
    int size();
}
