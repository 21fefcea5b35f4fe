/*
 * Returns the library's shared empty list, typed for any element type; every call gives the same
 * instance.
 */
package common;

import java.util.Collections;
import java.util.List;

public abstract class Defaults {
    /** The shared empty, unmodifiable list. */
    public static <T> List<T> empty() {
        return Collections.emptyList();
    }
}
