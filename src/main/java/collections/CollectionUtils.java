/*
 * Builds a string from any iterable. A second entry point fills in defaults for the arguments
 * picked by a bit mask and then delegates to the first.
 */
package collections;

import functions.UnaryFunction;

public abstract class CollectionUtils {
  /**
   * Appends the elements between prefix and postfix, parted by separator. With a limit of 0 or
   * more, only that many elements are shown, and truncated stands for the rest. A transform, when given,
   * turns each element into the text shown for it.
   */
  public static String joinToString(Iterable<?> elements, CharSequence separator,
      CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated,
      UnaryFunction transform) {
    StringBuilder sb = new StringBuilder(prefix);
    int count = 0;
    for (Object element : elements) {
      // The separator goes before every element after the first, and also before the truncation
      // text: [a, b, c] with limit 2 gives "a, b, ...".
      if (count++ > 0) {
        sb.append(separator);
      }
      // A limit of 0 shows no elements, only the truncation text; an empty iterable gives just
      // prefix and postfix.
      if (limit >= 0 && count > limit) {
        sb.append(truncated);
        break;
      }
      // Without a transform the element goes to append(Object), so a null element shows as null.
      sb.append(transform != null ? transform.invoke(element) : element);
    }
    return sb.append(postfix).toString();
  }

  /**
   * joinToString with the arguments whose bit is set in mask left out: separator 1 (", "),
   * prefix 2 (""), postfix 4 (""), limit 8 (-1, no limit), truncated 16 ("...") and
   * transform 32 (none).
   */
  public static String joinToStringWithDefaults(Iterable<?> elements, CharSequence separator,
      CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated,
      UnaryFunction transform, int mask, Object marker) {
    if ((mask & 1) != 0) {
      separator = ", ";
    }
    if ((mask & 2) != 0) {
      prefix = "";
    }
    if ((mask & 4) != 0) {
      postfix = "";
    }
    // A mask of 9 sets both the default separator and no limit.
    if ((mask & 8) != 0) {
      limit = -1;
    }
    if ((mask & 16) != 0) {
      truncated = "...";
    }
    if ((mask & 32) != 0) {
      transform = null;
    }
    return joinToString(elements, separator, prefix, postfix, limit, truncated, transform);
  }
}
