/*
 * Checks that getDefaultConfig never returns null and returns the same instance on every call.
 */
package callbacks;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ConfigDefaultsTest {
    @Test
    public void sharesOneDefaultConfig() {
        assertNotNull(ConfigDefaults.getDefaultConfig());
        assertSame(ConfigDefaults.getDefaultConfig(), ConfigDefaults.getDefaultConfig());
    }
}
