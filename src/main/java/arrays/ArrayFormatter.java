/*
 * Public static entry points that pass each primitive-array call unchanged to the package-private
 * base class. The base class returns "null" for a null array and otherwise joins the elements with
 * ", " between "[" and "]".
 */
package arrays;

/**
 * Array formatting functions.
 */
public abstract class ArrayFormatter extends ArrayFormatterBase {
  public static String intArrayToString(int[] a) {
    return ArrayFormatterBase.intArrayToString(a);
  }

  public static String shortArrayToString(short[] a) {
    return ArrayFormatterBase.shortArrayToString(a);
  }

  public static String longArrayToString(long[] a) {
    return ArrayFormatterBase.longArrayToString(a);
  }

  public static String byteArrayToString(byte[] a) {
    return ArrayFormatterBase.byteArrayToString(a);
  }
}
