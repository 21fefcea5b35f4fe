package o;

import java.util.HashMap;

/**
 * A map from key to value; TransitionValuesMaps keeps values by view and by name in it.
 */
public class a_2<K, V> extends HashMap<K, V> {
}
