/*
 * Holds one Config built from five Defaults.empty() values, and getDefaultConfig returns that same
 * instance on every call.
 */
package callbacks;

import common.Defaults;

public abstract class ConfigDefaults {
    private static final Config defaultConfig = new ConfigImpl(Defaults.empty(), Defaults.empty(), Defaults.empty(), Defaults.empty(), Defaults.empty());

    public static final Config getDefaultConfig() {
        return defaultConfig;
    }
}
