/*
 * Runs the planer's plank through its passes. attachTarget slides the target's plank in, and act
 * turns the planer's position into pass progress each frame. The caller then uses reset, getCoins
 * and isComplete to step through the four passes and collect coins. Callbacks report when a plank
 * has finished sliding in and when a detached plank has slid off. Progress is measured only after
 * acceptance, so the slide-in never counts as planing.
 */
package app.widgets;

import app.game.GameAssets;
import app.model.Dimensions;
import app.planer.PlanerActor;
import app.ui.ScaledImage;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * The planer's track: it carries the chosen log's plank, which is planed in four passes, one layer
 * each. A pass runs from the plank's right end to its left end; a finished pass holds its
 * progress at 1, and its coins stay due, until reset starts the next one.
 */
public class Runway extends Group {

    public interface Callback {
        void onAccepted();

        void onCancelled();
    }

    private static final int SLOTS = 4;
    private static final int STEP = 10;

    private GameAssets assets;
    private PlanerActor planer;
    private Callback callback;
    private Dimensions target;
    private Dimensions plank;
    private ScaledImage image;
    /**
     * Set only when the slide-in ends; until then act ignores the planer.
     */
    private boolean accepted;
    private int passesDone;
    private float progress;
    private boolean coinsDue;

    public Runway(GameAssets assets, PlanerActor planer) {
        this.assets = assets;
        this.planer = planer;
    }

    /**
     * A null target also takes the plank off.
     */
    public void setTarget(Dimensions target) {
        this.target = target;
        if (target == null) {
            // Drops the plank image at once, with no slide and no callback, unlike detachTarget.
            clear();
            plank = null;
            image = null;
            accepted = false;
        }
    }

    public Dimensions getTarget() {
        return target;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Puts the target's plank on the track; it slides in, and then the callback accepts it.
     */
    public void attachTarget() {
        if (target == null) return;
        clear();
        plank = target;
        accepted = false;
        passesDone = 0;
        progress = 0;
        coinsDue = false;
        setVisible(true);
        // passesDone is 0 here, so the first layer's texture, suffix 1, is shown.
        image = new ScaledImage(assets.getTextureRegion(slotTexture()));
        addActor(image);
        setSize(image.getWidth(), image.getHeight());
        // At group x -getX() - width the image's right edge sits at the parent's x 0, so it starts
        // just out of view to the left and slides to 0 over one second.
        image.setX(-getX() - image.getWidth());
        image.addAction(Actions.sequence(Actions.moveTo(0, 0, 1f), Actions.run(new Runnable() {
            @Override
            public void run() {
                accepted = true;
                if (callback != null) callback.onAccepted();
            }
        })));
    }

    /**
     * Slides the plank off the track, then tells the callback.
     */
    public void detachTarget() {
        accepted = false;
        plank = null;
        // plank is cleared even without an image, but onCancelled runs only when there is an image
        // to slide off.
        if (image == null) return;
        image.addAction(Actions.sequence(Actions.moveBy(-getX() - getWidth(), 0, 1f), Actions.removeActor(),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) callback.onCancelled();
                    }
                })));
        // The field is cleared at once while the slide still runs on the old image, which
        // removeActor detaches before onCancelled runs.
        image = null;
    }

    private String slotTexture() {
        // Clamped to the last layer: passesDone 0 to 3 gives suffixes 1 to 4, and 4 also gives 4.
        // A type 2 plank after one pass uses woodlog-planer-l2-2.
        return "woodlog-planer-l" + plank.getType() + "-" + (Math.min(passesDone, SLOTS - 1) + 1);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A finished pass stops tracking until reset, so progress stays at 1 and passesDone rises
        // only once per pass.
        if (!accepted || plank == null || progress >= 1 || !planer.canLaunch()) return;
        float start = getX() + getWidth() - planer.getModel().getAnchor().x;
        // The start is the track's right end minus the planer's anchor x. With x 100, width 400
        // and anchor x 20, start is 480. A planer at 380 then gives 0.25, and one at 80 or further
        // left gives 1.
        progress = MathUtils.clamp((start - planer.getX()) / getWidth(), 0, 1);
        if (progress >= 1) {
            passesDone++;
            coinsDue = true;
        }
    }

    public Dimensions getPlank() {
        return plank;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isComplete() {
        return plank != null && passesDone >= SLOTS;
    }

    /**
     * The current pass is done.
     */
    public boolean isFinished() {
        return progress >= 1;
    }

    /**
     * A finished pass whose coins are still due.
     */
    public boolean hasCoinsDue() {
        return coinsDue;
    }

    /**
     * Starts the next pass once the current one is done, showing the plank's next layer.
     */
    public void reset() {
        // Does nothing mid-pass or after the last pass, and leaves coinsDue for getCoins to clear.
        if (progress < 1 || isComplete()) return;
        progress = 0;
        image.setRegion(assets.getTextureRegion(slotTexture()));
    }

    /**
     * The coins of the finished pass, paid once.
     */
    public int getCoins() {
        if (!coinsDue) return 0;
        coinsDue = false;
        // A type of 3 gives 15 coins; a non-numeric type makes parseInt throw
        // NumberFormatException.
        return 5 * Integer.parseInt(plank.getType());
    }

    /**
     * Coins of the well-done dialog for the finished plank.
     */
    public int getCompletionCoins() {
        // A type of 3 gives 120 coins.
        return plank == null ? 0 : 40 * Integer.parseInt(plank.getType());
    }

    /**
     * The thickness of one layer in pixels.
     */
    public int getStep() {
        return STEP;
    }

    public int getCurrentSlot() {
        return passesDone;
    }

    /**
     * A slot is empty once its layer is planed off, or past the plank's layers.
     */
    public boolean isSlotEmpty(int slot) {
        // After two passes, slots 0 and 1 are empty, slots 2 and 3 still hold layers, and slot 4
        // or higher is always empty.
        return slot < passesDone || slot >= SLOTS;
    }
}
