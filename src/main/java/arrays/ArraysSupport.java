package arrays;

/**
 * Common base of the array helpers.
 */
abstract class ArraysSupport {
}
