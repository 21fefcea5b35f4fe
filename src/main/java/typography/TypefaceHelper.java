package typography;

import android.graphics.Typeface;

public abstract class TypefaceHelper {
  /**
   * Weight buckets: 0–349 light, 350–449 regular, 450–599 medium, 600 and above bold. Negative
   * weights also get bold.
   */
  public static Typeface resolveWeight(TypefaceProvider provider, int weight) {
    int lo = 0;
    int hi = 350;
    if (weight >= lo && weight < hi) {
      return provider.getLight();
    }
    int lo2 = 350;
    int hi2 = 450;
    if (weight >= lo2 && weight < hi2) {
      return provider.getRegular();
    }
    int lo3 = 450;
    int hi3 = 600;
    if (weight >= lo3 && weight < hi3) {
      return provider.getMedium();
    }
    return provider.getBold();
  }

  public static Typeface resolveRegular(TypefaceProvider provider) {
    return provider.getRegular();
  }
}
