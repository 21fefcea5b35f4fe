/*
 * Exposes an int array as a List of Integer without copying, boxing each element as it is read.
 */
package core;

import java.util.AbstractList;
import java.util.List;

public abstract class IntArrayWrapper {
  /** A fixed-size list view of the array: it reads through to the array's current elements. */
  public static List<Integer> wrap(final int[] array) {
    return new AbstractList<Integer>() {
      @Override
      public Integer get(int index) {
        // An index outside the array throws ArrayIndexOutOfBoundsException.
        return array[index];
      }

      @Override
      public int size() {
        return array.length;
      }
    };
  }
}
