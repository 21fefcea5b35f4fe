/*
 * Builds the eight blades from the parallel NAMES and PRICES arrays and finds one by id. Both
 * getters return the same list.
 */
package app.shop;

import app.model.BladeItem;
import app.ui.BaseAssets;

import java.util.Vector;

/**
 * The blade catalog: eight blades, the first free.
 */
public class Purchases {
    private static final String[] NAMES = {"Basic", "Steel", "Carbide", "Diamond", "Titan", "Laser", "Plasma", "Master"};
    /**
     * Read with the same index as NAMES, so it must have at least as many entries.
     */
    private static final int[] PRICES = {0, 50, 100, 200, 400, 600, 800, 1000};

    private Vector<BladeItem> blades = new Vector<BladeItem>();

    public void init(BaseAssets assets) {
        blades.clear();
        for (int i = 0; i < NAMES.length; i++) {
            // Blade i + 1 gets speed 14000 + 2000 * i: 14000 for the first blade, 28000 for the
            // eighth.
            blades.add(new BladeItem(i + 1, NAMES[i], PRICES[i], 14000 + 2000 * i));
        }
    }

    public Vector<BladeItem> getSelectables() {
        return blades;
    }

    public Vector<BladeItem> getAll() {
        return blades;
    }

    public BladeItem find(String id) {
        for (BladeItem blade : blades) {
            // Ids run from "blade-1" to "blade-8"; any other id gives null.
            if (blade.getId().equals(id)) {
                return blade;
            }
        }
        return null;
    }
}
