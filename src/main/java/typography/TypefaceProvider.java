package typography;

import android.graphics.Typeface;
import android.os.Build;

public interface TypefaceProvider {
  Typeface getLight();

  Typeface getRegular();

  Typeface getMedium();

  Typeface getBold();

  Typeface getTypefaceFor(int weight);

  /**
   * Fallback provider whose four fixed weights all return null.
   */
  static TypefaceProvider EMPTY = new TypefaceProvider() {
    /**
     * Get the typeface matching a particular font weight. This is a convenience method on top of
     * direct calls to {@link #getLight()}, {@link #getRegular()}, etc. This method is
     * backward-compatible and will work on earlier versions of Android as well as on newer.
     *
     * @param weight The font weight to render using
     * @return The typeface to render at the provided font weight
     */
    @Override
    public Typeface getTypefaceFor(int weight) {
      int sdkInt = Build.VERSION.SDK_INT;
      // From API 28 Typeface.create accepts a numeric weight. Older releases use the four buckets,
      // and here those all return null.
      if (sdkInt >= Build.VERSION_CODES.P) {
        return Typeface.create(Typeface.DEFAULT, weight, false);
      } else {
        return TypefaceHelper.resolveWeight(this, weight);
      }
    }

    @Override
    public Typeface getLight() {
      return null;
    }

    @Override
    public Typeface getRegular() {
      return null;
    }

    @Override
    public Typeface getMedium() {
      return null;
    }

    @Override
    public Typeface getBold() {
      return null;
    }
  };
}
