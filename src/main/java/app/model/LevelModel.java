/*
 * A planer model that adds a fitted nozzle, a chosen nozzle, a speed, a size and two offsets to
 * Config. Building it sets the constructed flag, and that flag is what isAvailable reports.
 */
package app.model;

import com.badlogic.gdx.math.Vector2;

/**
 * A planer model. getNozzle is the nozzle the model is fitted with; the nozzle chosen to work
 * with starts as that one and is changed through setNozzle.
 */
public class LevelModel extends ActorHost.Config {

    public enum Nozzle {
        Left, Right, Both
    }

    private Nozzle nozzle;
    private Nozzle selectedNozzle;
    private float speed;
    private int size;
    /**
     * Both vectors are set per instance and returned without copying, so a caller's changes stay
     * on this model.
     */
    private Vector2 particleOffset = new Vector2(0.5f, 0.2f);
    private Vector2 anchor = new Vector2(0.5f, 0.1f);

    public LevelModel(String id, int price, Nozzle nozzle, float speed, int size) {
        super(id, price);
        this.nozzle = nozzle;
        this.selectedNozzle = nozzle;
        this.speed = speed;
        this.size = size;
    }

    public Nozzle getNozzle() {
        return nozzle;
    }

    /**
     * Stores the value as given, null included. The fitted nozzle, the one from the constructor,
     * is never changed after construction.
     */
    public void setNozzle(Nozzle nozzle) {
        selectedNozzle = nozzle;
    }

    public Nozzle getSelectedNozzle() {
        return selectedNozzle;
    }

    public boolean isBuilt() {
        return isConstructed();
    }

    public void setBuilt(boolean built) {
        setConstructed(built);
    }

    public Vector2 getParticleOffset() {
        return particleOffset;
    }

    public float getSpeed() {
        return speed;
    }

    /**
     * The point of the model, in world units from its corner, that rests on the plank.
     */
    public Vector2 getAnchor() {
        return anchor;
    }

    /**
     * The catalog gives sizes 1 to 3, rising with model number.
     */
    public int getSize() {
        return size;
    }
}
