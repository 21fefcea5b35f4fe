/*
 * Gives each distinct non-null name an id from ViewCompat.generateViewId on its first request and
 * returns that stored id afterwards. Null gives -1.
 */
package util.cache;

import androidx.core.view.ViewCompat;

import collect.Maps;

import java.util.Map;

public final class StringIdCache {
    private final Map ids = Maps.newMap();

    public final int idFor(final String name) {
        if (name == null) return -1;
        Object id = ids.get(name);
        if (id == null) {
            id = ViewCompat.generateViewId();
            ids.put(name, id);
        }

        // The stored id is an autoboxed Integer, read back through Number.
        return ((Number) id).intValue();
    }
}
