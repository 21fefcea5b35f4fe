package app.transition;

import android.util.SparseArray;

/**
 * Holds captured values under four separate lookups. idValues is keyed by int ids.
 */
class TransitionValuesMaps {
    final o.a_2 viewValues = new o.a_2();
    final SparseArray idValues = new SparseArray<>();
    final o.e_2 itemIdValues = new o.e_2();
    final o.a_2 nameValues = new o.a_2();
}
