/*
 * Exposes a byte array as a List of Byte without copying, boxing each element as it is read.
 */
package core;

import java.util.AbstractList;
import java.util.List;

public abstract class ByteArrayWrapper {
  /** A fixed-size list view of the array: it reads through to the array's current elements. */
  public static List<Byte> wrap(final byte[] array) {
    return new AbstractList<Byte>() {
      @Override
      public Byte get(int index) {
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
