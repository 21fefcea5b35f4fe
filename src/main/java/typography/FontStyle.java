/*
 * Maps each style to the provider's matching getter; REGULAR has no case and reaches the final
 * getRegular() call.
 */
package typography;

import android.graphics.Typeface;

public enum FontStyle {
  REGULAR, MEDIUM, BOLD, LIGHT;

  public Typeface select(TypefaceProvider typefaceProvider) {
    switch (this) {
      case MEDIUM: {
        return typefaceProvider.getMedium();
      }
      case BOLD: {
        return typefaceProvider.getBold();
      }
      case LIGHT: {
        return typefaceProvider.getLight();
      }
    }
    return typefaceProvider.getRegular();
  }
}
