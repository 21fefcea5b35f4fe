package arrays;

import collections.CollectionUtils;

import core.ByteArrayWrapper;
import core.IntArrayWrapper;
import core.LongArrayWrapper;
import core.ShortArrayWrapper;

/**
 * All four methods join the elements with ", " inside brackets, so {1, 2, 3} becomes "[1, 2, 3]".
 */
abstract class ArrayFormatterBase extends ArraysSupport {

  /** Returns a string representation of the contents of the specified int array. */
  public static String intArrayToString(int[] array) {
    if (array != null) {
      String s = CollectionUtils.joinToStringWithDefaults(IntArrayWrapper.wrap(array), ", ", "[",
          "]", 0, null, null, 56, null);
      if (s != null) {
        return s;
      }
    }
    // A null array, or a null join result, yields the text "null" and never a null reference.
    return "null";
  }

  /** Returns a string representation of the contents of the specified short array. */
  public static String shortArrayToString(short[] array) {
    if (array != null) {
      String s = CollectionUtils.joinToStringWithDefaults(ShortArrayWrapper.wrap(array), ", ", "[",
          "]", 0, null, null, 56, null);
      if (s != null) {
        return s;
      }
    }
    // Same null rule as for int arrays.
    return "null";
  }

  /** Returns a string representation of the contents of the specified long array. */
  public static String longArrayToString(long[] array) {
    if (array != null) {
      String s = CollectionUtils.joinToStringWithDefaults(LongArrayWrapper.wrap(array), ", ", "[",
          "]", 0, null, null, 56, null);
      if (s != null) {
        return s;
      }
    }
    // Same null rule as for int arrays.
    return "null";
  }

  /** Returns a string representation of the contents of the specified byte array. */
  public static String byteArrayToString(byte[] array) {
    if (array != null) {
      String s = CollectionUtils.joinToStringWithDefaults(ByteArrayWrapper.wrap(array), ", ", "[",
          "]", 0, null, null, 56, null);
      if (s != null) {
        return s;
      }
    }
    // Same null rule as for int arrays.
    return "null";
  }
}
