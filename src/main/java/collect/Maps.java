/*
 * Returns a fresh HashMap on each call, so no two callers share one.
 */
package collect;

import java.util.HashMap;
import java.util.Map;

public final class Maps {
    private Maps() {
    }

    /** A new, empty, mutable map. */
    public static <K, V> Map<K, V> newMap() {
        return new HashMap<>();
    }
}
