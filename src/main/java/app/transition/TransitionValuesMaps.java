/*
 * Groups four raw lookup tables for transition values: two ArrayMaps plus int-keyed and long-keyed
 * sparse arrays.
 */
package app.transition;

import android.util.ArrayMap;
import android.util.LongSparseArray;
import android.util.SparseArray;

class TransitionValuesMaps {
    final ArrayMap viewValues = new ArrayMap();
    final SparseArray idValues = new SparseArray<>();
    final LongSparseArray itemIdValues = new LongSparseArray();
    final ArrayMap nameValues = new ArrayMap();
}
