/*
 * Checks that AppNameProvider, given a supplier of the Robolectric application context, returns
 * the application label from get.
 */
package app.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppNameProviderTest {
    @Test
    public void providesApplicationLabel() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Circular Saw", AppNameProvider.create(() -> context).get());
    }
}
