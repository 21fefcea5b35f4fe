/*
 * Keeps the catalog of workshop models in two lists, saws and planers, which load fills. A current
 * level kind decides which list getConfigs returns. Each model is a Config, made as a Level for
 * saws and as a LevelModel for planers. Lookup by id searches both lists, whatever the current
 * kind.
 */
package app.model;

import java.util.Vector;

/**
 * The catalog of workshop models, three saws and three planers, and the level kind the menu shows.
 */
public class ActorHost {

    public enum LevelKind {
        SAW, PLANER
    }

    /**
     * One model of the menu. Its id names its textures, "menu-" + id and "model-" + id.
     */
    public static class Config {
        private String id;
        private int price;
        /**
         * All three flags start false and only the setters change them. load replaces every
         * Config, so flags set before a reload are lost.
         */
        private boolean unlocked = false;
        private boolean constructed = false;
        private boolean unboxed = false;

        public Config(String id, int price) {
            this.id = id;
            this.price = price;
        }

        public String getId() {
            return id;
        }

        /**
         * getModelName and getName both return the id unchanged, and getCost returns the same
         * value as getPrice.
         */
        public String getModelName() {
            return id;
        }

        public String getName() {
            return id;
        }

        public int getPrice() {
            return price;
        }

        public int getCost() {
            return price;
        }

        public boolean isUnlocked() {
            return unlocked;
        }

        public void setUnlocked(boolean unlocked) {
            this.unlocked = unlocked;
        }

        public boolean isConstructed() {
            return constructed;
        }

        public void setConstructed(boolean constructed) {
            this.constructed = constructed;
        }

        public boolean isUnboxed() {
            return unboxed;
        }

        public void setUnboxed(boolean unboxed) {
            this.unboxed = unboxed;
        }

        /**
         * Ready to work once built.
         */
        public boolean isAvailable() {
            // unlocked is not checked: a locked model that is constructed still counts as
            // available.
            return constructed;
        }
    }

    private Vector<Config> saws = new Vector<Config>();
    private Vector<Config> planers = new Vector<Config>();
    private LevelKind levelKind = LevelKind.SAW;

    /**
     * The first model of each kind costs nothing, so a new player unlocks it through the purchase
     * path.
     */
    public void load() {
        // Cleared first, so a second load does not add each model twice.
        saws.clear();
        planers.clear();
        saws.add(new Level("saw-m1", 0, 1f));
        saws.add(new Level("saw-m2", 300, 1.5f));
        saws.add(new Level("saw-m3", 1000, 2f));
        planers.add(new LevelModel("planer-m1", 0, LevelModel.Nozzle.Left, 6f, 1));
        planers.add(new LevelModel("planer-m2", 400, LevelModel.Nozzle.Right, 9f, 2));
        planers.add(new LevelModel("planer-m3", 1200, LevelModel.Nozzle.Both, 12f, 3));
    }

    public Config getConfig(String id) {
        // Searches saws, then planers, in the order of LevelKind.values(), and returns the first
        // id match. It returns null when nothing matches, which includes a null id, since
        // equals(null) is false.
        for (LevelKind kind : LevelKind.values()) {
            for (Config config : getByKind(kind)) {
                if (config.getId().equals(id)) {
                    return config;
                }
            }
        }
        return null;
    }

    public Vector<Config> getConfigs() {
        // Returns the catalog's own Vector, not a copy, so a caller's changes to it change the
        // catalog.
        return getByKind(levelKind);
    }

    public Vector<Config> getByKind(LevelKind kind) {
        // Any kind but PLANER, null included, gives the saws.
        return kind == LevelKind.PLANER ? planers : saws;
    }

    public LevelKind getLevelKind() {
        return levelKind;
    }

    public void setLevelKind(LevelKind kind) {
        levelKind = kind;
    }

    /**
     * Takes the saved kind name; an empty or absent name keeps the current kind.
     */
    public void selectKind(String kindName) {
        if (kindName != null && !kindName.isEmpty()) {
            // valueOf needs the exact constant name: "PLANER" selects planers, while "planer" or
            // any unknown name throws IllegalArgumentException.
            levelKind = LevelKind.valueOf(kindName);
        }
    }
}
