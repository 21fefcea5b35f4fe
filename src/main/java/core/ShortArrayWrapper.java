/*
 * Same view as for longs, for short arrays: get boxes array[index] on each call, and an index out
 * of range throws ArrayIndexOutOfBoundsException.
 */
package core;

import java.util.AbstractList;
import java.util.List;

public abstract class ShortArrayWrapper {
  /** A fixed-size list view of the array: it reads through to the array's current elements. */
  public static List<Short> wrap(final short[] array) {
    return new AbstractList<Short>() {
      @Override
      public Short get(int index) {
        return array[index];
      }

      @Override
      public int size() {
        return array.length;
      }
    };
  }
}
