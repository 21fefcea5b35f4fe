/*
 * Checks that StringIdCache gives a name the same id on every call, matched by string content
 * rather than instance, gives different names different ids, and returns -1 for null.
 */
package util.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringIdCacheTest {
    @Test
    public void sameNameGetsSameGeneratedId() {
        StringIdCache cache = new StringIdCache();
        int saw = cache.idFor("saw");
        assertEquals(saw, cache.idFor("saw"));
        assertNotEquals(saw, cache.idFor("planer"));
        assertEquals(cache.idFor("planer"), cache.idFor(new String("planer")));
        assertEquals(-1, cache.idFor(null));
    }
}
