/*
 * Runs a sawing-machine scene: a group actor holding a blade, a spinning blade sprite, a back
 * panel, a spindle and an invisible hit area, driven by touches and by level flags. setHintManager
 * must be called before loadConfig. loadConfig sizes the group from the level's model image. By
 * the level's box and blade flags, it then shows a wooden box to click away, slides the parts
 * aside, or mounts the blade with or without animation. Once the box is gone and the blade is
 * mounted, touchDownAt on the hit area sets the controller to RUNNING and starts the sounds, and
 * touchUpAt or release stops them. Each frame, act slides the group left while a log is in work
 * and switches sawdust and looping noise, and Blade.act advances the controller.
 */
package bratanex;

import app.ui.ImageActor;
import app.ui.Layout;
import app.ui.ScaledImage;

import app.game.GameAssets;
import app.game.GameState;
import app.game.HintManager;

import app.model.ActorHost;
import app.model.ActorState;
import app.model.GameActor;

import app.model.Dimensions;
import app.model.Level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Iterator;
import java.util.Vector;

public class SawScene extends GameActor implements Disposable {
    /**
     * Set only by loadConfig; act, the touch handlers and animateBlade dereference it, so
     * loadConfig must run first.
     */
    private Level level;
    /**
     * Wooden box added to the parent while the box is present; null when none is shown or once it
     * has been clicked.
     */
    private Actor box;
    private HintManager hintManager;
    /**
     * Log size that act uses to scale the group's speed; set through setDimensions and cleared by
     * reset.
     */
    private Dimensions dims;

    /**
     * Click listeners added by loadConfig, kept so the next loadConfig can detach them before adding
     * a new one.
     */
    private Vector boxListeners = new Vector();
    /**
     * Callback handlers, each told when an animated mount's wrench sequence ends; nothing here
     * removes them.
     */
    private Vector eventHandlers = new Vector();

    /**
     * Notified when the wrench sequence finishes, just before the level is marked as
     * blade-mounted.
     */
    public interface Callback {
        public void onWrenchDone();
    }

    /**
     * True while the run sound loops; it keeps a second loop from starting and is cleared by the
     * delayed stop in touchUpAt or by stop.
     */
    private boolean sawing = false;

    Stage stage;
    private GameState state;
    private GameAssets assets;

    public Blade blade;
    private HitArea hitArea;
    private BladeSprite bladeImage;
    private ScaledImage panel;
    private Sound startSound, stopSound, runSound;
    private Music noise;
    /**
     * Taken once in the constructor from the blade's position at that time; later moves of the
     * blade do not update it.
     */
    Rectangle bladeBounds;
    Rectangle floorBounds;
    private ShapeRenderer shapeRenderer;
    private Rectangle unitBounds;
    private ScaledImage spindle;

    public SawScene(Stage stage, GameState state, GameAssets assets) {
        this.stage = stage;
        this.state = state;
        this.assets = assets;

        // placeAtStart reads the viewport through getStage, so the stage must be set before it
        // runs.
        setStage(stage);

        blade = new Blade(assets);
        hitArea = new HitArea();
        bladeImage = new BladeSprite();

        bladeImage.setBladeRegion(assets.getTextureRegion("blade-m1"));

        // Add order sets the first draw order: sprite, blade, hit area, panel, then spindle on
        // top, until loadConfig or animateBlade set z indices.
        addActor(bladeImage);
        addActor(blade);
        addActor(hitArea);

        panel = new ScaledImage(assets.getTextureRegion("saw-back-panel"));
        addActor(panel);

        setWidth(blade.getWidth());
        setHeight(blade.getHeight());

        placeAtStart();

        // Pivot at 90% of the width and 30% of the height; touchUpAt rotates positions around this
        // point.
        setOrigin(blade.getWidth() * 0.9f, blade.getHeight() * 0.3f);

        startSound = assets.getSound("saw-starting");
        stopSound = assets.getSound("saw-stopping");
        runSound = assets.getSound("saw-running");
        noise = assets.getMusic("saw-noise");

        bladeBounds = new Rectangle(blade.getX() + 3.7333333333333334f, blade.getY() + 1.1733333333333333f, 0.32f,
                                    0.34666666666666664f);
        floorBounds = new Rectangle(2.6666666666666665f, 0, 2.6666666666666665f, 4);

        shapeRenderer = new ShapeRenderer();
        unitBounds = new Rectangle(0, 0, 1, 1);

        spindle = new ScaledImage(assets.getTextureRegion("spindle"));
        addActor(spindle);

        blade.setDebug(false);
    }

    /**
     * Stops a running saw through touchUpAt, which stops regardless of the position it is given.
     */
    @Override
    public void release() {
        touchUpAt(new Vector2(-1, -1));
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // When no pointer is down but the blade still runs, the saw is stopped here as well as by
        // touchUpAt.
        if (Gdx.input.isTouched() == false && blade.isRunning()) {
            release();
        }

        // The group moves only while the controller runs, a log is in work and progress is at most
        // 1; in every other case dust and noise are turned off.
        if (getController().isRunning()) {
            if (state.logInWork && state.progress <= 1) {
                float bladeSpeed = getLevelConfig().getBlade().getSpeed();
                float logHeight = dims.getHeight();
                float logWidth = dims.getWidth();

                // Speed falls as the log area grows. E.g. blade speed 2, multiplier 1 and a 2 by 1
                // log give -(2 × 1 × 2.5 / 2) = -2.5 units per second, so about -0.04 per 16 ms
                // frame. dims must be non-null, and a zero area gives an infinite float speed.
                float speed = -(bladeSpeed * getLevelConfig().getSpeedMultiplier() * 2.5f / (logWidth * logHeight));

                moveBy(speed * delta, 0);

                if (!(state.progress > 1)) {
                    // Dust follows the blade's running flag; setEmitting returns early on repeated
                    // values, so calling it every frame only acts on changes.
                    blade.setEmitting(blade.isRunning());

                    // Noise starts once and loops. The vibration pattern is wait 0 ms, then 200 ms
                    // on, repeated from index 0 until touchUpAt calls cancelVibrate.
                    if (!noise.isPlaying()) {
                        noise.setLooping(true);
                        noise.play();

                        if (state.vibrationEnabled) {
                            Gdx.input.vibrate(new long[]{0, 200}, 0);
                        }
                    }
                } else {
                    blade.setEmitting(false);

                    noise.stop();
                }
            } else {
                blade.setEmitting(false);

                if (noise.isPlaying()) {
                    noise.stop();
                }
            }
        } else {
            blade.setEmitting(false);

            if (noise.isPlaying()) {
                noise.stop();
            }
        }
    }

    @Override
    public void reset() {
        // Clears dims; act reads them while the model is active with a log in work, so they must be
        // set again before then.
        setDimensions(null);
    }

    /**
     * Applies a level, which must be a Level or the cast throws ClassCastException. The two flags
     * choose one of three layouts: box present; box gone with the blade unmounted (parts retract);
     * or both set (blade placed without animation). Old click listeners are detached before any
     * new one is added.
     */
    @Override
    public void loadConfig(ActorHost.Config config) {
        this.level = (Level) config;
        // setRegion resizes the blade from the model image, and the group then copies that size.
        blade.setRegion(assets.getTextureRegion("model-" + config.getModelName()));
        blade.setDustPosition(getLevel().getCenter().x + 1, getLevel().getCenter().y);
        setWidth(blade.getWidth());
        setHeight(blade.getHeight());

        placeAtStart();

        setDebug(false);

        {
            // Detach listeners from a previous loadConfig so repeated calls do not stack click
            // handlers.
            Iterator iterator = boxListeners.iterator();

            while (iterator.hasNext()) {
                EventListener boxListener = (EventListener) iterator.next();

                removeListener(boxListener);
            }

            boxListeners.clear();
        }

        bladeImage.setBladeRegion(assets.getTextureRegion(getLevel().getBlade().getRegionName()));

        // The panel shows unless both flags are set; at z 0 it sits behind every other child.
        if (!level.isBoxRemoved() || !level.isBladeMounted()) {
            panel.setPosition(level.getCenter().x - 1.05f, level.getCenter().y - 0.31f);
            panel.setZIndex(0);
        }

        panel.setVisible(!level.isBoxRemoved() || !level.isBladeMounted());

        // Box present: the group is laid out in the stage, the parts go to their start spots and
        // are stacked panel, blade, sprite, spindle, and a single box is made and reused across
        // calls.
        if (!level.isBoxRemoved()) {
            Layout.alignInBox(this, stage.getWidth(), stage.getHeight());

            bladeImage.setPosition(0.5f, 0.8f);
            spindle.setPosition(0.0f, 2.0f);

            blade.setZIndex(panel.getZIndex() + 1);
            bladeImage.setZIndex(blade.getZIndex() + 1);
            spindle.setZIndex(bladeImage.getZIndex() + 1);

            if (box == null) {
                box = new ScaledImage(assets.getTextureRegion("wooden-box"));

                // The box is added to the parent, not to this group, so the scene must already
                // have a parent, and the box's position is in the parent's coordinates.
                getParent().addActor(box);

                box.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        assets.getSound("move-box").play();

                        // The flag is set on the level itself, so the next loadConfig of this
                        // level takes the no-box branch.
                        level.setBoxRemoved(true);

                        // This box slides away and goes; the next loadConfig makes a new one.
                        final Actor clickedBox = event.getListenerActor();
                        box = null;

                        // The box slides 15 units right over 2 s and is removed 3 s after the
                        // click, one second after the slide ends.
                        clickedBox.addAction(Actions.moveBy(15, 0, 2));

                        Layout.schedule(3,
                            new Layout.Callback() {
                                @Override
                                public void run() {
                                    clickedBox.remove();
                                }
                            });

                        retract();

                        hintManager.dismissBoxHint();
                    }
                });
            }

            // The box is aligned to the viewport's world size, while the group used the stage
            // size, and is then nudged 0.3 units left.
            Layout.alignInBox(box, stage.getViewport().getWorldWidth(), stage.getViewport().getWorldHeight());
            box.moveBy(-0.3f, 0);

            // hintManager must be set through setHintManager before loadConfig; it is dereferenced
            // here and in retract.
            hintManager.showBoxHint(box);
        } else {
            // Box gone: any leftover box is removed, and while the blade is unmounted the parts
            // slide out to wait for assembly.
            if (box != null) {
                box.remove();
                box = null;
            }

            if (!level.isBladeMounted()) {
                retract();
            }
        }

        if (level.isBladeMounted() == false) {
            // One-shot: removes itself after the first click; its entry in boxListeners is cleared
            // on the next loadConfig.
            ClickListener boxListener = new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    animateBlade(true);

                    removeListener(this);
                    hintManager.dismissConstructHint();
                }
            };

            boxListeners.add(boxListener);

            addListener(boxListener);
        } else {
            // Already mounted: the sprite and spindle jump to their mounted spots with no sounds,
            // wrench or handler calls.
            animateBlade(false);
        }
    }

    /**
     * Stops sound and running state first, then frees both shape renderers and the sawdust effect;
     * the stage given to the constructor is disposed here too.
     */
    @Override
    public void dispose() {
        stop();

        shapeRenderer.dispose();
        stage.dispose();
        hitArea.dispose();
        blade.dispose();
    }

    /**
     * Always returns true, whether the press was ignored, missed the blade or started the saw.
     */
    @Override
    public boolean touchDownAt(Vector2 position) {
        // Touches are ignored until the box is removed and the blade is mounted
        if (!level.isBoxRemoved()) {
            return true;
        }

        if (!level.isBladeMounted()) {
            return true;
        }

        // The stage point becomes a group point and then a point in the hit area's own frame,
        // where its 6 by 4.5 bounds are tested.
        Vector2 groupCoords = stageToLocalCoordinates(position);
        Vector2 inBladeCoords = localToActorCoordinates(hitArea, groupCoords);

        // Only start if the hit was on the blade area
        boolean hitBlade = hitArea.hit(inBladeCoords.x, inBladeCoords.y, true) != null;

        if (hitBlade) {
            hintManager.dismissToolHint();

            // A press while the blade already runs only dismisses the tool hint.
            if (!blade.isRunning()) {
                getController().state = ActorState.RUNNING;

                blade.startRunning();
                bladeImage.cutting = true;

                startSound.play();

                // If the blade is pressed again within the 0.2 s stop delay, sawing is still true,
                // so no second loop starts.
                if (!sawing) {
                    runSound.loop();
                    sawing = true;
                }
            }
        }

        return true;
    }

    /**
     * Stops only when the controller state is RUNNING. The position is then rotated in place,
     * which changes the caller's vector.
     */
    @Override
    public boolean touchUpAt(Vector2 position) {
        if (!level.isBoxRemoved()) {
            return true;
        }

        if (!level.isBladeMounted()) {
            return true;
        }

        if (getController().state == ActorState.RUNNING) {
            getController().state = ActorState.STOPPED;

            blade.stopRunning();
            bladeImage.cutting = false;

            stopSound.play();

            if (sawing) {
                Layout.schedule(0.2f,
                        new Layout.Callback() {
                            @Override
                            public void run() {
                                // Pressed again meanwhile: the loop goes on.
                                if (blade.isRunning()) return;
                                runSound.stop();
                                sawing = false;
                            }
                        });
            }

            // Ends the repeating vibration that act started.
            Gdx.input.cancelVibrate();
        }

        // Rotates by the negative of the group's rotation around its origin. E.g. with origin (1,
        // 1) and rotation 90, the point (2, 1) becomes (1, 0).
        position.rotateAround(new Vector2(getOriginX(), getOriginY()), -getRotation());

        return true;
    }

    public void addEventHandler(Callback handler) {
        eventHandlers.add(handler);
    }

    @Override
    public void pause() {
        stop();
    }

    /**
     * Both targets center the sprite and spindle on the level's center. With animate, the sprite
     * slides in over 1 s, the spindle follows from 1 s to 2 s, clicks play at 0.8 s and 1.9 s, and
     * the wrench appears at 2.6 s. Without it, both jump into place.
     */
    public void animateBlade(boolean animate) {
        // The level is captured here, so the final callback marks the level that started the mount
        // even if loadConfig has changed the level by then.
        final Level mounted = level;
        // E.g. center (3, 2) and sprite width 1.5 give newX = 3 - 0.75 = 2.25.
        float newX = level.getCenter().x - bladeImage.getWidth() * 0.5f;
        float newY = level.getCenter().y - bladeImage.getHeight() * 0.5f;

        float spindleX = level.getCenter().x - spindle.getWidth() * 0.5f;
        float spindleY = level.getCenter().y - spindle.getHeight() * 0.5f;

        // In this order the sprite sits beneath the blade, the reverse of loadConfig while the box
        // is present.
        panel.setZIndex(0);
        bladeImage.setZIndex(panel.getZIndex() + 1);
        blade.setZIndex(bladeImage.getZIndex() + 1);
        spindle.setZIndex(blade.getZIndex() + 1);

        if (animate) {
            bladeImage.addAction(Actions.moveTo(newX, newY, 1.f));
            spindle.addAction(Actions.sequence(Actions.delay(1.f, Actions.moveTo(spindleX, spindleY, 1.f))));

            Layout.schedule(0.8f, new Layout.Callback() {
                @Override
                public void run() {
                    assets.getSound("click").play();
                }
            });

            Layout.schedule(1.9f, new Layout.Callback() {
                @Override
                public void run() {
                    assets.getSound("click").play();
                }
            });

            Layout.schedule(2.6f, new Layout.Callback() {
                @Override
                public void run() {
                    Actor wrench = new ScaledImage(assets.getTextureRegion("wrench"));
                    addActor(wrench);

                    wrench.setOrigin(wrench.getHeight() * 0.5f, wrench.getHeight() * 0.5f);
                    wrench.setPosition(spindle.getX() - 0.3f, spindle.getY() - 0.15f);
                    wrench.rotateBy(90);

                    // Each of the three turns goes 70 degrees back in 0.7 s and forward in 0.3 s
                    // with a sound, 3 s in all. With the 0.5 s delay and the 0.2 s fade, the
                    // wrench is removed after 3.7 s.
                    RepeatAction repeatAction = Actions.repeat(3,
                            Actions.sequence(Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    assets.getSound("wrench").play();
                                }
                            }), Actions.rotateBy(-70, 0.7f), Actions.rotateBy(70, 0.3f)));

                    wrench.addAction(
                            Actions.sequence(Actions.delay(0.5f), repeatAction, Actions.fadeOut(0.2f), Actions.removeActor()));

                    // Runs 5 s after the wrench appears, 7.6 s after animateBlade starts, which is
                    // after the wrench has faded; until then touches still return early because
                    // the blade is unmounted.
                    Layout.schedule(5.f, new Layout.Callback() {
                        @Override
                        public void run() {
                            for (Callback handler : (Vector<SawScene.Callback>) eventHandlers) {
                                handler.onWrenchDone();
                            }

                            mounted.setBladeMounted(true);
                        }
                    });
                }
            });
        } else {
            bladeImage.setPosition(newX, newY);
            spindle.setPosition(spindleX, spindleY);
        }
    }

    public Actor getBladeImage() {
        return bladeImage;
    }

    public Level getLevel() {
        return level;
    }

    public void stop() {
        // A finished model only stops the sprite's spin; otherwise the blade, model, noise and run
        // loop are stopped.
        if (getController().isFinished()) {
            bladeImage.cutting = false;
            // Zeroing the speed halts the sprite at once instead of the gradual slowdown in
            // BladeSprite.act.
            bladeImage.rotationSpeed = 0;
        } else {
            blade.stopRunning();
            getController().stop();
            noise.stop();
            runSound.stop();
            sawing = false;
        }
    }

    public Actor getSpindle() {
        return spindle;
    }

    /**
     * Returns the same object as getLevel; act reads the blade speed and the speed multiplier from
     * it.
     */
    public Level getLevelConfig() {
        return level;
    }

    /**
     * Animated form of placeAtStart: the group moves to 60% of the world width and 30% of its
     * height over 1 s.
     */
    public void slideToStart() {
        Viewport viewport = getStage().getViewport();
        addAction(Actions.moveTo(viewport.getWorldWidth() * 0.6f, viewport.getWorldHeight() * 0.3f, 1.f));
    }

    /**
     * Moves at once and needs the stage set; e.g. a 10 by 6 world puts the group at (6, 1.8).
     */
    public void placeAtStart() {
        setPosition(0.6f * getStage().getViewport().getWorldWidth() + 0.f,
                    getStage().getViewport().getWorldHeight() * 0.3f + 0.f);
    }

    public void setHintManager(HintManager hintManager) {
        this.hintManager = hintManager;
    }

    public void setDimensions(Dimensions dims) {
        this.dims = dims;
    }

    /**
     * The sprite and spindle move to the group's left and the group moves to half the world width,
     * each over 1 s; the construct hint is then scheduled, so hintManager must be set.
     */
    public void retract() {
        bladeImage.addAction(Actions.moveTo(-2.5f, -0.3f, 1.f));
        spindle.addAction(Actions.moveTo(-1.4f, 3.f, 1.f));

        addAction(Actions.moveTo(stage.getViewport().getWorldWidth() * 0.5f, stage.getViewport().getWorldHeight() * 0.3f, 1.f));

        hintManager.scheduleConstructHint(blade.getParent());
    }

    /**
     * Draws sawdust, then the shadow, then the model image with the same transform, and advances
     * the scene's controller each frame.
     */
    public class Blade extends Actor implements Disposable {
        TextureRegion region;

        /**
         * A plain flag set by startRunning and stopRunning; the touch handlers and the scene's act
         * read it.
         */
        boolean running = false;

        float spinTimer = 0;
        float spinTarget = 0;

        /**
         * Whether sawdust currently emits; it is separate from BladeSprite.cutting, and
         * setEmitting compares against it to skip repeated calls.
         */
        public boolean cutting = false;

        TextureRegion shadow;

        ParticleEffect sawdust;

        private int maxParticles;

        /**
         * Loads the effect, saves the first emitter's max count, then sets every emitter to a max
         * of 0, so nothing shows until setEmitting(true).
         */
        public Blade(GameAssets assets) {
            shadow = assets.getTextureRegion("saw-shadow");

            sawdust = new ParticleEffect();

            sawdust.load(Gdx.files.internal("particle/sawdust.particle"), Gdx.files.internal("particle"));
            sawdust.setPosition(2.8f, 1.2f);

            maxParticles = sawdust.getEmitters().first().getMaxParticleCount();
            Iterator iterator = sawdust.getEmitters().iterator();

            while (iterator.hasNext()) {
                ParticleEmitter emitter = (ParticleEmitter) iterator.next();
                emitter.setMaxParticleCount(0);
                emitter.setContinuous(true);
            }
        }

        /**
         * Turning on restores the saved max count and continuity. Turning off clears only
         * continuity, so live particles finish and the max count keeps its restored value.
         */
        public void setEmitting(boolean on) {
            if (on == cutting) {
                return;
            }

            cutting = on;

            Iterator iterator = sawdust.getEmitters().iterator();

            while (iterator.hasNext()) {
                ParticleEmitter emitter = (ParticleEmitter) iterator.next();

                if (on) {
                    emitter.setMaxParticleCount(maxParticles);
                }

                emitter.setContinuous(on);
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);

            // The scene's controller is advanced from the blade's act with the same delta.
            SawScene.this.getController().update(delta);
        }

        public boolean isRunning() {
            return running;
        }

        /**
         * Scale is 0.006666667 units per pixel; e.g. a 600 by 300 pixel region gives about 4 by 2
         * units.
         */
        public void setRegion(TextureRegion region) {
            this.region = region;

            setWidth(region.getRegionWidth() * 0.006666667f);
            setHeight(this.region.getRegionHeight() * 0.006666667f);
        }

        public void setDustPosition(float x, float y) {
            sawdust.setPosition(x, y);
        }

        @Override
        public void dispose() {
            // The shadow's texture belongs to the shared assets, which dispose it.
            sawdust.dispose();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            super.draw(batch, parentAlpha);

            // Dust advances by the frame's delta inside draw, so it updates only while the blade
            // is drawn.
            sawdust.draw(batch, Gdx.graphics.getDeltaTime());

            Color color = getColor();
            batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);

            batch.draw(shadow, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
                       getRotation());

            batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
                       getRotation());
        }

        public void startRunning() {
            running = true;
        }

        public void stopRunning() {
            running = false;
        }
    }  // End of class Blade.

    /**
     * Invisible touch target that draws nothing and returns itself for any point in a fixed 6 by
     * 4.5 rectangle at its own origin, whatever the touchable flag.
     */
    public class HitArea extends Actor implements Disposable {
        Rectangle bounds = new Rectangle(0, 0, 6, 4.5f);
        private ShapeRenderer renderer = new ShapeRenderer();

        Rectangle getBounds() {
            return bounds;
        }

        @Override
        public void dispose() {
            renderer.dispose();
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
        }

        @Override
        public Actor hit(float x, float y, boolean touchable) {
            if (getBounds().contains(x, y)) {
                return this;
            }

            return null;
        }
    }  // End of class HitArea.

    /**
     * Blade picture whose spin speeds up while cutting is set and winds down after.
     */
    public class BladeSprite extends ImageActor {
        public boolean cutting = false;
        private float rotationSpeed = 0f;

        @Override
        public void act(float delta) {
            super.act(delta);

            // Speed rises 180 per second to a cap of 40 and falls 14 per second to 0, and is
            // subtracted from rotation each frame, so the spin is clockwise and frame-based. E.g.
            // at delta 0.1 it goes 18, 36, then 40, and stopping from 40 takes about 2.9 s.
            float speedInc = 180.0f * delta;
            float maxSpeed = 40.0f;

            if (cutting) {
                rotationSpeed += speedInc;

                if (rotationSpeed > maxSpeed) {
                    rotationSpeed = maxSpeed;
                }
            } else {
                rotationSpeed -= 14.f * delta;
                if (rotationSpeed < 0.0f) {
                    rotationSpeed = 0.0f;
                }
            }

            setRotation(getRotation() - rotationSpeed);
        }

        /**
         * The sprite is 0.75 of the blade's scale, with its origin at the center so it spins about
         * its middle; e.g. 400 px wide gives 400 × 0.006666667 × 0.75 = 2 units.
         */
        public void setBladeRegion(TextureRegion region) {
            this.region = region;

            float scale = 0.006666667f;
            float adornmentRatio = 0.75f;

            setWidth(region.getRegionWidth() * scale * adornmentRatio);
            setHeight(this.region.getRegionHeight() * scale * adornmentRatio);
            setOrigin(getWidth() * 0.5f, getHeight() * 0.5f);
        }
    }
}
