/*
 * Builds the six wood logs from their position in NAMES and finds one by id.
 */
package app.model;

import java.util.Vector;

/**
 * The six wood logs, with ids "1" to "6" that match their textures.
 */
public class LevelSet {
    private static final String[] NAMES = {"Pine", "Birch", "Maple", "Cherry", "Walnut", "Oak"};

    private Vector<Dimensions> items = new Vector<Dimensions>();

    public void load() {
        items.clear();
        for (int i = 1; i <= NAMES.length; i++) {
            // Every figure follows from the position i. For i = 1 (Pine): diameter 6, width 300,
            // height 120, length 3.5, resistance 1.25. For i = 6 (Oak): 16, 450, 220, 6 and 2.5.
            items.add(new Dimensions("" + i, NAMES[i - 1], 4 + 2 * i, 270 + 30 * i, 100 + 20 * i,
                    3 + 0.5f * i, 1 + 0.25f * i));
        }
    }

    public Vector<Dimensions> getLevelItems() {
        return items;
    }

    public Dimensions getDimensions(String logId) {
        for (Dimensions item : items) {
            // Compares against the type string, so valid ids are "1" to "6"; any other id gives
            // null.
            if (item.getType().equals(logId)) {
                return item;
            }
        }
        return null;
    }
}
