/*
 * Shows four one-time tutorial hints, each a group with a white help label and an arrow image
 * placed relative to a target actor on the screen's stage. The box and material hints appear at
 * once; the construct and tool hints are built by a task from Layout.schedule, which checks again
 * before building. Each group starts transparent, fades in after a delay and then pulses.
 * Dismissing a hint records it in GameState under the level kind from setLevel, so later calls for
 * that kind return early, and clearHints removes all groups and cancels pending tasks.
 */
package app.game;

import app.model.ActorHost;
import app.screens.BaseScreen;
import app.ui.Layout;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

public class HintManager {

    public enum HintType {
        boxHint, constructHint, materialHint, toolHint
    }

    private Stage stage;
    private Group boxGroup;
    private Group constructGroup;
    private Group materialGroup;
    private Group toolGroup;
    /**
     * Pending tasks for the delayed hints; each new schedule call cancels the previous task, so
     * only one per hint can fire.
     */
    private Timer.Task toolTimer;
    private Timer.Task constructTimer;
    private GameAssets assets;
    /**
     * Key under which shown hints are recorded; setLevel should run before any show, schedule or
     * dismiss call.
     */
    private ActorHost.LevelKind currentLevel;
    private GameState gameState;

    public HintManager(GameAssets assets, BaseScreen screen, GameState gameState) {
        this.assets = assets;
        this.stage = screen.getStage();
        this.gameState = gameState;
    }

    /**
     * Once the group's fade-in has ended, alpha drops to 0.6 over 1 s and rises to 1 over 1 s,
     * repeating until the group's actions are cleared.
     */
    private void startPulse(Group group) {
        group.addAction(Actions.after(Actions.forever(Actions.sequence(Actions.alpha(0.6f, 1f), Actions.alpha(1f, 1f)))));
    }

    private void removeActor(Actor actor) {
        if (actor == null) {
            return;
        }
        // Clearing actions first stops the endless pulse before the actor leaves the stage.
        actor.clearActions();
        actor.remove();
    }

    /**
     * Removes and nulls every group and cancels pending timers, so no delayed hint appears
     * afterwards.
     */
    public void clearHints() {
        removeActor(boxGroup);
        boxGroup = null;
        removeActor(constructGroup);
        constructGroup = null;
        removeActor(materialGroup);
        materialGroup = null;
        removeActor(toolGroup);
        toolGroup = null;

        if (toolTimer != null) {
            toolTimer.cancel();
            toolTimer = null;
        }

        if (constructTimer != null) {
            constructTimer.cancel();
            constructTimer = null;
        }
    }

    public void dismissConstructHint() {
        // The hint is recorded as shown even when its group was never created, so dismissing
        // before a scheduled task fires also keeps that task from building the hint.
        gameState.markHintShown(currentLevel, HintType.constructHint);
        if (constructGroup == null) {
            return;
        }
        // Clearing actions drops the pulse and any unfinished fade-in. The group then fades out
        // over 0.3 s but stays on the stage, invisible, until clearHints or a new show call
        // removes it.
        constructGroup.clearActions();
        constructGroup.addAction(Actions.fadeOut(0.3f));
    }

    public void dismissMaterialHint() {
        gameState.markHintShown(currentLevel, HintType.materialHint);
        if (materialGroup == null) {
            return;
        }
        materialGroup.clearActions();
        materialGroup.addAction(Actions.fadeOut(0.3f));
    }

    public void dismissBoxHint() {
        gameState.markHintShown(currentLevel, HintType.boxHint);
        if (boxGroup == null) {
            return;
        }
        boxGroup.clearActions();
        boxGroup.addAction(Actions.fadeOut(0.3f));
    }

    public void dismissToolHint() {
        gameState.markHintShown(currentLevel, HintType.toolHint);
        if (toolGroup == null) {
            return;
        }
        toolGroup.clearActions();
        toolGroup.addAction(Actions.fadeOut(0.3f));
    }

    public void setLevel(ActorHost.LevelKind levelKind) {
        this.currentLevel = levelKind;
    }

    /**
     * Returns at once if this hint was already shown for the current level kind. Otherwise it
     * drops any group left from an earlier call and replaces the pending task.
     */
    public void scheduleConstructHint(final Actor actor) {
        if (gameState.isHintShown(currentLevel, HintType.constructHint)) {
            return;
        }

        if (constructGroup != null) {
            removeActor(constructGroup);
            constructGroup = null;
        }
        if (constructTimer != null) {
            constructTimer.cancel();
        }

        constructTimer = Layout.schedule(2f, new Layout.Callback() {
            @Override
            public void run() {
                // Checked again because the hint may have been dismissed while the task was
                // waiting.
                if (gameState.isHintShown(currentLevel, HintType.constructHint)) {
                    return;
                }
                constructGroup = new Group();
                stage.addActor(constructGroup);

                ScaledLabel label = new ScaledLabel("Touch to build", assets.getFont("help"), Color.WHITE, Align.center);
                constructGroup.addActor(label);

                ScaledImage image = new ScaledImage(assets.getTextureRegion("help-arrow"));
                constructGroup.addActor(image);

                // The arrow is turned by -60 degrees and placed right of and below the label
                // inside the group.
                image.rotateBy(-60f);
                image.setPosition(2f, -0.3f);

                float OFFSET_X = -1f;
                float OFFSET_Y = 0f;
                // The group sits 1 unit left of the actor's x, level with the actor's top edge.
                constructGroup.setX(actor.getX() + OFFSET_X);
                constructGroup.setY(actor.getY() + actor.getHeight() + OFFSET_Y);
                // fadeOut(0) makes the group transparent at once; it then waits 2 s and fades in
                // over 1 s. startPulse waits for these actions, so the pulse begins 3 s after the
                // task runs.
                constructGroup.addAction(Actions.fadeOut(0));
                constructGroup.addAction(Actions.sequence(Actions.delay(2f, Actions.fadeIn(1))));
                startPulse(constructGroup);
            }
        });
    }

    public void showMaterialHint(final Actor actor) {
        if (gameState.isHintShown(currentLevel, HintType.materialHint)) {
            return;
        }
        
        // An earlier material group is removed so repeated calls leave only one on the stage.
        if (materialGroup != null) {
            removeActor(materialGroup);
            materialGroup = null;
        }
        materialGroup = new Group();

        stage.addActor(materialGroup);

        ScaledLabel label = new ScaledLabel("Select a wood log", assets.getFont("help"), Color.WHITE, Align.center);
        materialGroup.addActor(label);
        
        ScaledImage image = new ScaledImage(assets.getTextureRegion("help-arrow"));
        materialGroup.addActor(image);

        image.rotateBy(90f);
        image.setPosition(1.5f, 0.4f);

        final float OFFSET_X = -0.9f;
        final float OFFSET_Y = -1.08f;
        // The group sits 0.9 units left of and 1.08 below the actor's origin, with its arrow
        // turned 90 degrees.
        materialGroup.setX(actor.getX() + OFFSET_X);
        materialGroup.setY(actor.getY() + OFFSET_Y);
        materialGroup.addAction(Actions.fadeOut(0));
        materialGroup.addAction(Actions.sequence(Actions.delay(2f, Actions.fadeIn(1))));

        startPulse(materialGroup);
    }

    public void showBoxHint(final Actor actor) {
        if (gameState.isHintShown(currentLevel, HintType.boxHint)) {
            return;
        }
        
        if (boxGroup != null) {
            removeActor(boxGroup);
            boxGroup = null;
        }
        boxGroup = new Group();
        stage.addActor(boxGroup);

        ScaledLabel label = new ScaledLabel("Touch to unbox", assets.getFont("help"), Color.WHITE, Align.center);
        boxGroup.addActor(label);

        ScaledImage image = new ScaledImage(assets.getTextureRegion("help-arrow"));
        boxGroup.addActor(image);

        image.rotateBy(-90f);
        image.setPosition(1.3f, -0.2f);

        final float OFFSET_X = 1.8f;
        final float OFFSET_Y = 0.9f;
        // The box hint sits 1.8 units right of the actor and 0.9 above its top. Its fade-in waits
        // only 1 s, so pulsing starts 2 s after the call.
        boxGroup.setX(actor.getX() + OFFSET_X);
        boxGroup.setY(actor.getY() + actor.getHeight() + OFFSET_Y);
        boxGroup.addAction(Actions.fadeOut(0));
        boxGroup.addAction(Actions.sequence(Actions.delay(1f, Actions.fadeIn(1))));

        startPulse(boxGroup);
    }

    /**
     * hint is the label text, so each caller supplies its own wording.
     */
    public void scheduleToolHint(final Actor actor, final String hint) {
        if (gameState.isHintShown(currentLevel, HintType.toolHint)) {
            return;
        }
        
        if (toolGroup != null) {
            removeActor(toolGroup);
            toolGroup = null;
        }

        if (toolTimer != null) {
            toolTimer.cancel();
        }

        toolTimer = Layout.schedule(2f, new Layout.Callback() {
            @Override
            public void run() {
                // Same re-check as the construct task, for a dismissal during the wait.
                if (gameState.isHintShown(currentLevel, HintType.toolHint)) {
                    return;
                }
                toolGroup = new Group();
                stage.addActor(toolGroup);

                ScaledLabel label = new ScaledLabel(hint, assets.getFont("help"), Color.WHITE, Align.center);
                toolGroup.addActor(label);

                ScaledImage image = new ScaledImage(assets.getTextureRegion("help-arrow"));
                toolGroup.addActor(image);

                // The unrotated arrow sits 2.5 units right of the label's origin.
                image.setPosition(2.5f, 0);

                final float OFFSET_X = -3.2f;
                final float OFFSET_Y = -0.2f;
                float x = actor.getX() + OFFSET_X;
                // For a 2-unit-tall actor at (5, 1), the group lands at (1.8, 1.8): 3.2 units left
                // of the actor's x and 0.2 below its vertical middle.
                float y = actor.getY() + actor.getHeight()/2 + OFFSET_Y;
                toolGroup.setX(x);
                toolGroup.setY(y);
                toolGroup.addAction(Actions.fadeOut(0));
                toolGroup.addAction(Actions.sequence(Actions.delay(2f, Actions.fadeIn(1))));

                startPulse(toolGroup);
            }
        });
    }

}
