/*
 * Buckets a numeric font weight into the provider's four typefaces: 0–349 light, 350–449 regular,
 * 450–599 medium, and anything else, including 600 and above and negatives, bold. For example, 400
 * gives regular and -1 gives bold.
 */
package typography;

import android.graphics.Typeface;

public abstract class TypefaceHelper {
  public static Typeface resolveWeight(TypefaceProvider provider, int weight) {
    if (weight >= 0 && weight < 350) {
      return provider.getLight();
    }
    if (weight >= 350 && weight < 450) {
      return provider.getRegular();
    }
    if (weight >= 450 && weight < 600) {
      return provider.getMedium();
    }
    return provider.getBold();
  }

  public static Typeface resolveRegular(TypefaceProvider provider) {
    return provider.getRegular();
  }
}
