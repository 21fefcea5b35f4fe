package o;

import android.util.LongSparseArray;

/**
 * A map from long key to value; TransitionValuesMaps keeps values by item id in it.
 */
public class e_2<E> extends LongSparseArray<E> {
}
