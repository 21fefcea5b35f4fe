/*
 * A saw model that adds a blade, a speed multiplier and a blade centre to Config. Box removed maps
 * to unboxed and blade mounted maps to constructed, so mounting a blade also makes the model
 * available.
 */
package app.model;

import com.badlogic.gdx.math.Vector2;

/**
 * A saw model: its blade, the blade's centre on the model image and how fast it cuts. The box
 * and the mounted blade are the unboxed and constructed flags of the config.
 */
public class Level extends ActorHost.Config {
    /**
     * Null until setBlade is called.
     */
    private BladeItem blade;
    private float speedMultiplier;
    /**
     * The same Vector2 is returned on every call, so a caller that changes it moves this model's
     * centre.
     */
    private Vector2 center = new Vector2(1.5f, 1.5f);

    public Level(String id, int price, float speedMultiplier) {
        super(id, price);
        this.speedMultiplier = speedMultiplier;
    }

    public BladeItem getBlade() {
        return blade;
    }

    public void setBlade(BladeItem blade) {
        this.blade = blade;
    }

    public Vector2 getCenter() {
        return center;
    }

    public float getSpeedMultiplier() {
        return speedMultiplier;
    }

    public boolean isBoxRemoved() {
        return isUnboxed();
    }

    public void setBoxRemoved(boolean removed) {
        setUnboxed(removed);
    }

    public boolean isBladeMounted() {
        return isConstructed();
    }

    public void setBladeMounted(boolean mounted) {
        setConstructed(mounted);
    }
}
