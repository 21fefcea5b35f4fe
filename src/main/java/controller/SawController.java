/*
 * Drives one log through the saw. setDimensions places a new log off screen and slides it in,
 * update reads the saw's position each frame to advance the current cut, and nextCut shows the
 * next stage once the caller has handled a finished cut. After the fourth cut the saw is released,
 * its controller is marked finished and the log fades out. Nothing advances until setActive(true)
 * or start.
 */
package controller;

import app.game.GameAssets;
import app.model.ActorState;
import app.model.Dimensions;
import app.ui.ScaledImage;

import bratanex.SawScene;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Cuts the selected log in four cuts. The saw starts each cut at its start position; a cut is done
 * once the saw has moved the log's width to the left. Each cut shows the log's next stage.
 */
public class SawController {
    private static final int CUTS = 4;

    private Stage stage;
    private GameAssets assets;
    private SawScene saw;
    private Dimensions dims;
    private ScaledImage log;
    private float slideIn;
    /**
     * Both delays default to 0, so setDelays must run before setDimensions, or the slide-in
     * completes at once.
     */
    private float fadeOut;
    private boolean active;
    private int cutsDone;
    private float progress;

    public SawController(Stage stage, GameAssets assets, SawScene saw) {
        this.stage = stage;
        this.assets = assets;
        this.saw = saw;
    }

    /**
     * How long a new log takes to slide in, and a finished one to fade out, in seconds.
     */
    public void setDelays(float slideIn, float fadeOut) {
        this.slideIn = slideIn;
        this.fadeOut = fadeOut;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * A new log to cut from its first stage; null takes the log away.
     */
    public void setDimensions(Dimensions dims) {
        this.dims = dims;
        cutsDone = 0;
        progress = 0;
        if (log != null) {
            // A previous log is removed at once, even one still fading out.
            log.remove();
            log = null;
        }
        if (dims == null) return;
        log = new ScaledImage(assets.getTextureRegion(stageTexture()));
        stage.addActor(log);
        // The log's right edge lines up with the saw's scaled center offset from the start
        // position, and its vertical middle lines up with the center's y.
        float x = startX() + saw.getLevelConfig().getCenter().x * saw.getScaleX() - log.getWidth();
        float y = startY() + saw.getLevelConfig().getCenter().y * saw.getScaleY() - log.getHeight() / 2;
        // Starts one world width to the left and slides into place over slideIn seconds.
        log.setPosition(x - stage.getViewport().getWorldWidth(), y);
        log.addAction(Actions.moveTo(x, y, slideIn));
        // Index 0 draws the log behind every other actor on the stage.
        log.setZIndex(0);
    }

    private String stageTexture() {
        // cutsDone runs from 0 to 3 whenever this is read, giving stages 1 to 4, because nextCut
        // stops after the fourth cut.
        return "woodlog-saw-l" + dims.getType() + "-" + (cutsDone + 1);
    }

    private float startX() {
        return stage.getViewport().getWorldWidth() * 0.6f;
    }

    private float startY() {
        return stage.getViewport().getWorldHeight() * 0.3f;
    }

    public void start() {
        active = true;
    }

    /**
     * Follows the saw through the current cut. A finished cut holds its progress at 1 until
     * nextCut.
     */
    public void update(float delta) {
        if (!active || dims == null || progress >= 1) return;
        float cutLength = dims.getWidth() / 150f;
        // With a world width of 1000 the start is 600, and a log width of 300 gives a cut length
        // of 2. A saw at 599 then gives 0.5, and one at 598 or further left gives 1.
        progress = MathUtils.clamp((startX() - saw.getX()) / cutLength, 0, 1);
        if (progress >= 1) {
            cutsDone++;
            if (isComplete()) {
                // The blade stops before the state is finished, which a release leaves alone.
                saw.release();
                saw.getController().state = ActorState.FINISHED;
                log.addAction(Actions.sequence(Actions.fadeOut(fadeOut), Actions.removeActor()));
            }
        }
    }

    /**
     * Cuts left on the log; none without a log.
     */
    public int getRemaining() {
        return dims == null ? 0 : CUTS - cutsDone;
    }

    public float getProgress() {
        return progress;
    }

    public boolean isComplete() {
        return dims != null && cutsDone >= CUTS;
    }

    /**
     * Sets up the next cut of the log, showing its next stage.
     */
    public void nextCut() {
        if (dims == null || isComplete()) return;
        progress = 0;
        log.setRegion(assets.getTextureRegion(stageTexture()));
    }

    /**
     * Cuts done on this log.
     */
    public int getCutsDone() {
        return cutsDone;
    }

    /**
     * Coins for one cut: more for a bigger log.
     */
    public int getReward() {
        // A type of 3 gives 15; a non-numeric type makes parseInt throw NumberFormatException.
        return dims == null ? 0 : 5 * Integer.parseInt(dims.getType());
    }

    /**
     * Coins of the well-done dialog for the finished log.
     */
    public int getCompletionCoins() {
        // A type of 3 gives 150.
        return dims == null ? 0 : 50 * Integer.parseInt(dims.getType());
    }
}
