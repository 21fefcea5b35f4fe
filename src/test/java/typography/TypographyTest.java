/*
 * Checks how styles and weights map to typefaces. Each FontStyle picks its own getter from a
 * TypefaceProvider, and TypefaceHelper.resolveWeight sorts a weight into one of four buckets of
 * the provider's faces. TypefaceProvider.EMPTY builds a typeface for the weight asked.
 */
package typography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class TypographyTest {
    private final Typeface[] faces =
            {Typeface.MONOSPACE, Typeface.SERIF, Typeface.SANS_SERIF, Typeface.DEFAULT_BOLD};
    private final TypefaceProvider provider = new TypefaceProvider() {
        public Typeface getLight() { return faces[0]; }
        public Typeface getRegular() { return faces[1]; }
        public Typeface getMedium() { return faces[2]; }
        public Typeface getBold() { return faces[3]; }
        // Returns null, so the weight test's results can only come from the four fixed getters.
        public Typeface getTypefaceFor(int weight) { return null; }
    };

    @Test
    public void styleSelectsProvidersTypeface() {
        FontStyle[] styles = {FontStyle.LIGHT, FontStyle.REGULAR, FontStyle.MEDIUM, FontStyle.BOLD};
        for (int i = 0; i < styles.length; i++) {
            assertSame(faces[i], styles[i].select(provider));
        }
    }

    @Test
    public void weightsFallIntoBuckets() {
        // Buckets as asserted: 0-349 light, 350-449 regular, 450-599 medium, 600 and up bold, and
        // -1 lands in bold too rather than light.
        int[] weights = {0, 349, 350, 449, 450, 599, 600, 900, -1};
        int[] bucket = {0, 0, 1, 1, 2, 2, 3, 3, 3};
        for (int i = 0; i < weights.length; i++) {
            assertSame("weight " + weights[i], faces[bucket[i]],
                    TypefaceHelper.resolveWeight(provider, weights[i]));
        }
    }

    @Test
    public void emptyProviderCreatesTypefaceOfWeight() {
        // Robolectric's typefaces (legacy graphics) keep a requested weight as their style.
        for (int weight : new int[] {300, 700}) {
            // Shadow.extract reaches Robolectric's ShadowTypeface behind the Typeface to read the
            // description it was made with.
            ShadowTypeface typeface = Shadow.extract(TypefaceProvider.EMPTY.getTypefaceFor(weight));
            assertEquals(weight, typeface.getFontDescription().getStyle());
        }
    }
}
