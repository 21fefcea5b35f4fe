/*
 * Checks under Robolectric that the string resource ResourceIds.fontId resolves to "sans-serif".
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void fontIdNamesTheFontString() {
        assertEquals("sans-serif", RuntimeEnvironment.getApplication().getString(ResourceIds.fontId));
    }
}
