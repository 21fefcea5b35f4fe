/*
 * Presents a long array as a List<Long>; AbstractList builds the rest of the list API on get and
 * size, and its add and set throw UnsupportedOperationException.
 */
package core;

import java.util.AbstractList;
import java.util.List;

public abstract class LongArrayWrapper {
  /** A fixed-size list view of the array: it reads through to the array's current elements. */
  public static List<Long> wrap(final long[] array) {
    return new AbstractList<Long>() {
      @Override
      public Long get(int index) {
        return array[index];
      }

      @Override
      public int size() {
        return array.length;
      }
    };
  }
}
