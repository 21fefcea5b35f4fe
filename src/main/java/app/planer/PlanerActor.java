/*
 * A stage actor for a level's machine. A PlanerShadow child draws the shadow and model textures
 * and drives the controller each frame, and a HitArea child decides which touches count. A press
 * inside the hit area of an unlocked, built model sets the controller to RUNNING and starts the
 * sounds, and a release stops them. While running on a runway, act moves the actor left and
 * switches the particle groups and the looping noise according to gameState.progress. loadConfig,
 * setHintManager and setParticleEffects must all be called before the first act or touch, because
 * those paths read the model, the hint manager and the particle map.
 */
package app.planer;

import app.game.GameAssets;
import app.game.GameState;
import app.game.HintManager;
import app.model.LevelModel;
import app.widgets.Runway;
import app.ui.Layout;
import app.ui.ScaledImage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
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

import java.util.Collection;
import java.util.HashMap;
import java.util.Vector;

import app.model.ActorHost;
import app.model.ActorState;
import app.model.GameActor;

public class PlanerActor extends GameActor implements Disposable {
	private LevelModel model;

	Stage stage;
	private HintManager hintManager;
	/**
	 * Holds the click listeners added by loadConfig, so that the next loadConfig can remove them.
	 */
	private Vector listeners = new Vector();
	/**
	 * Run in the order they were added, once the build animation finishes.
	 */
	private Vector builtHandlers = new Vector();
	private GameAssets assets;
	private GameState gameState;

	Rectangle shadowBounds;
	Rectangle landingZone;
	private ShapeRenderer shapes;
	private Rectangle unitBounds;
	private boolean ready = false;
	private Sound startSound;
	private Sound stopSound;
	private Sound runSound;
	private boolean soundPlaying = false;
	private Music noiseMusic;
	private HashMap particleEffects;
	private Runway runway;

	/**
	 * Places each group's actor at this actor's position plus the model's particle offset. It does
	 * nothing until both a model and a particle map are set.
	 */
	private void syncParticlePositions () {
		if (model == null) return;
		if (particleEffects == null) return;
		for (ParticleGroup group : (Collection<ParticleGroup>) particleEffects.values()) {
			group.actor.setPosition(getX() + model.getParticleOffset().x, getY() + model.getParticleOffset().y);
		}
	}

	@Override
	public void release() {
		// touchUpAt decides by the controller state and not by the point, so a point outside the
		// screen still ends the press.
		touchUpAt(new Vector2(-1, -1));
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		syncParticlePositions();

		// Ends a press that is still engaged when no pointer is down any more.
		if (!Gdx.input.isTouched() && shadow.isEngaged()) release();

		if (getController().isRunning() && runway != null && !runway.isFinished() && canLaunch()) {
			float resistance = runway.getPlank().getResistance();
			float length = runway.getPlank().getLength();
			float speed = getModel().getSpeed() * 0.3f;
			float distance = 5f * 0.5f;
			// The actor moves left by speed × 2.5 / (length × resistance) × delta. For example, a
			// model speed of 10 gives a speed of 3, and with length 2 and resistance 1.5 that is 3
			// × 2.5 / 3 = 2.5 units a second, or 0.04 units in a frame with delta 0.016.
			moveBy(-(speed * distance / (length * resistance) * delta), 0);

			// While the progress is above 1 the effects and noise stay off and the rest of the frame
			// is skipped.
			if (gameState.progress > 1f) {
				for (ParticleGroup group : (Collection<ParticleGroup>) particleEffects.values()) group.setActive(false);
				noiseMusic.stop();
				return;
			} else {
				// Particles follow the press. The noise and the vibration start only once, when
				// the noise is not already playing. Repeat index 0 repeats the pattern until
				// touchUpAt cancels it.
				for (ParticleGroup group : (Collection<ParticleGroup>) particleEffects.values()) group.setActive(shadow.isEngaged());
				if (!noiseMusic.isPlaying()) {
					noiseMusic.setLooping(true);
					noiseMusic.play();
					if (gameState.vibrationEnabled) {
						Gdx.input.vibrate(new long[] {0, 200}, 0);
					}
				}

			}
		} else {
			// Not running, no runway, runway finished, or not ready: everything is switched off.
			for (ParticleGroup group : (Collection<ParticleGroup>) particleEffects.values()) group.setActive(false);
			if (noiseMusic.isPlaying()) noiseMusic.stop();
		}
	}

	@Override
	public void reset() {

	}

	@Override
	public void loadConfig(ActorHost.Config config) {
		// The config has to be a LevelModel, or this cast throws.
		model = (LevelModel)config;

		// The texture key is "model-" followed by the config name. The shadow takes its size from
		// the texture, and the actor then takes its size from the shadow.
		shadow.setTexture(assets.getTextureRegion("model-" + config.getName()));
		setWidth(shadow.getWidth());
		setHeight(shadow.getHeight());
		resetPosition(false);

		setDebug(false);
		syncParticlePositions();

		// Clears the click listener from an earlier config, so that a reloaded built model cannot
		// start a build again.
		for (EventListener listener : (Vector<EventListener>) listeners) {
			removeListener(listener);
		}
		listeners.clear();

		if (!model.isBuilt()) {
			// A one-shot listener: the first click starts the animated build, then removes the
			// listener and the construct hint.
			ClickListener clickListener = new ClickListener() {
				public void clicked(InputEvent event, float x, float y) {
					animateBuild(true);
					removeListener(this);
					hintManager.dismissConstructHint();
				}
			};
			listeners.add(clickListener);
			addListener(clickListener);
			hintManager.scheduleConstructHint(this);
		} else {
			// animateBuild(false) returns at once, so an already built model just waits for
			// presses.
			animateBuild(false);
		}
	}

	@Override
	public void dispose() {
		// stop() runs first so the sounds end before the resources go. The stage passed to the
		// constructor is disposed here too.
		stop();
		shapes.dispose();
		stage.dispose();
		hitArea.dispose();
		shadow.dispose();
	}

	@Override
	public boolean touchDownAt(Vector2 point) {
		// Returns true even when the touch is ignored, so the touch counts as handled either way.
		if (!model.isUnlocked()) return true;
		if (!model.isBuilt()) return true;

		// Converts the stage point to this actor's space and then to the hit area's space, where
		// the hit bounds are defined.
		Vector2 v = stageToLocalCoordinates(point);
		v = localToActorCoordinates(hitArea, v);

		if (hitArea.hit(v.x, v.y, true) != null) {
			hintManager.dismissToolHint();

			// Only the first press starts running. The soundPlaying flag keeps the run loop from
			// being layered when a new press comes before the delayed stop in touchUpAt.
			if (!shadow.isEngaged()) {
				getController().state = ActorState.RUNNING;
				shadow.engage();
				startSound.play();
				if (!soundPlaying) {
					runSound.loop();
					soundPlaying = true;
					Gdx.app.log("sound-debug", "started");
				}
			}
		}

		return true;
	}

	@Override
	public boolean touchUpAt(Vector2 point) {
		if (!model.isUnlocked()) return true;
		if (!model.isBuilt()) return true;

		// The sounds stop only when a press was actually running, so a second release does
		// nothing.
		if (getController().state == ActorState.RUNNING) {
			getController().state = ActorState.STOPPED;
			shadow.disengage();
			stopSound.play();
			if (soundPlaying) {
				Layout.schedule(0.2f, new Layout.Callback() {
					public void run() {
						// Pressed again meanwhile: the loop goes on.
						if (shadow.isEngaged()) return;
						runSound.stop();
						soundPlaying = false;
						Gdx.app.log("sound-debug", "stopped");
					}
				});
			}

			Gdx.input.cancelVibrate();

		}
		point = point.rotateAround(new Vector2(getOriginX(), getOriginY()), -getRotation());
		return true;
	}

	/**
	 * Plays clicks at the 0.8 and 1.9 delays and brings in the wrench at 2.6. The wrench waits 0.5
	 * seconds, twists three times at 0.7 + 0.3 seconds each and fades for 0.2, which is 4.2
	 * seconds in all. The 5 delay before the built handlers is counted from the wrench callback.
	 */
	public void animateBuild(boolean animate) {
		if (!animate) return;
		// Captures the model now, so a loadConfig during the animation does not send setBuilt to a
		// different model.
		final LevelModel built = model;
		Layout.schedule(0.8f, new Layout.Callback() { public void run() { assets.getSound("click").play(); } });
		Layout.schedule(1.9f, new Layout.Callback() { public void run() { assets.getSound("click").play(); } });
		Layout.schedule(2.6f, new Layout.Callback() {
			public void run() {
				Actor wrench = new ScaledImage(assets.getTextureRegion("wrench"));
				addActor(wrench);
				// The pivot sits half a height in from the left edge, at mid height, so the twist
				// turns the wrench around one end.
				wrench.setOrigin(wrench.getHeight() * 0.5f, wrench.getHeight() * 0.5f);
				wrench.rotateBy(90f);

				RepeatAction twist = Actions.repeat(3, Actions.sequence(
					Actions.run(new Runnable() {
						public void run () {
							assets.getSound("wrench").play();
						}
					}),
					Actions.rotateBy(-70f, 0.7f),
					Actions.rotateBy(70f, 0.3f)
				));

				wrench.addAction(Actions.sequence(Actions.delay(0.5f), twist, Actions.fadeOut(0.2f), Actions.removeActor()));
				// builtHandlers run before the model is marked built.
				Layout.schedule(5f, new Layout.Callback() { public void run() {
					for (Runnable action : (Vector<Runnable>) builtHandlers) action.run();
					built.setBuilt(true);
				}});
			}
		});
	}

	public LevelModel getModel() {
		return model;
	}

	/**
	 * The drawn body of the machine. Its act also advances the controller, so the controller
	 * updates only while this child is on stage and acting.
	 */
	public class PlanerShadow extends Actor implements Disposable {
		boolean engaged = false;
		float elapsed = 0.0f;
		TextureRegion shadowTexture;
		TextureRegion modelTexture;
		float angle = 0f;

		public PlanerShadow(GameAssets assets) {
			shadowTexture = assets.getTextureRegion("planer-shadow");
		}

		public boolean isEngaged() {
			return engaged;
		}

		@Override
		public void act(float delta) {
			super.act(delta);
			getController().update(delta);
		}

		public void setTexture(TextureRegion region) {
			modelTexture = region;
			// Scales pixels to world units at 150 per unit. For example, a 300 × 150 region
			// becomes 2 × 1.
			setWidth(region.getRegionWidth() * (1f / 150f));
			setHeight(modelTexture.getRegionHeight() * (1f / 150f));
		}

		public void engage () {
			engaged = true;
		}

		public void disengage () {
			engaged = false;
		}

		@Override
		public void dispose() {
			// The shadow's texture belongs to the shared assets, which dispose it.
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			super.draw(batch, parentAlpha);
			Color c = getColor();
			batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
			batch.draw(shadowTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
			// The model is drawn after the shadow with the same transform, so it appears on top.
			batch.draw(modelTexture, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(), getRotation());
		}
	}

	public class HitArea extends Actor implements Disposable {
		/**
		 * A fixed 6 × 4.5 box in the hit area's own space. It does not depend on the texture or
		 * the actor's size.
		 */
		Rectangle hitBounds = new Rectangle(0, 0, 6f, 4.5f);
		private ShapeRenderer shapes = new ShapeRenderer();

		Rectangle getHitBounds () {
			return hitBounds;
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {

		}

		@Override
		public void dispose() {
			shapes.dispose();
		}

		@Override
		public Actor hit(float x, float y, boolean touchable) {
			// Ignores the touchable flag and the actor's size, and tests only the fixed bounds.
			if (getHitBounds().contains(x, y)) return this;
			return null;
		}
	}

	public PlanerShadow shadow;
	private HitArea hitArea;
	public PlanerActor(Stage stage, GameState gameState, GameAssets assets) {
		this.stage = stage;
		this.gameState = gameState;
		this.assets = assets;

		// Must come before resetPosition, which reads the stage's viewport.
		setStage(stage);

		shadow = new PlanerShadow(assets);
		hitArea = new HitArea();

		addActor(shadow);
		addActor(hitArea);

		// The shadow has no texture yet, so these sizes are zero. loadConfig sets them again once
		// the texture is known.
		setWidth(shadow.getWidth());
		setHeight(shadow.getHeight());

		resetPosition(false);

		setOrigin(shadow.getWidth() * 0.90f, shadow.getHeight() * 0.30f);

		startSound = this.assets.getSound("planer-starting");
		stopSound = this.assets.getSound("planer-stopping");
		runSound = this.assets.getSound("planer-running");

		noiseMusic = this.assets.getMusic("planer-noise");

		shadowBounds = new Rectangle(shadow.getX() + 3.7333333f, shadow.getY() + 1.1733334f, 0.32f, 0.34666666f);
		// The x position and the width both work out to 2.0 × 4 / 3 ≈ 2.667, so the zone spans x
		// from 2.667 to 5.333 and has a height of 4.
		landingZone = new Rectangle(2.0f * 4f / 3f, 0, 2.0f * 4f / 3f, 4f);
		shapes = new ShapeRenderer();
		unitBounds = new Rectangle(0, 0, 1f, 1f);

		shadow.setDebug(false);
	}

	public void setHintManager (HintManager manager) {
		hintManager = manager;
	}

	public void addBuiltHandler(Runnable handler) {
		builtHandlers.add(handler);
	}

	public boolean canLaunch () {
		// True only after a move action has finished and a runway with a plank is set.
		return ready && runway != null && runway.getPlank() != null;
	}

	public void stop() {
		// An idle controller returns early, so the noise and run loop are not stopped in that case.
		if (getController().isIdle()) return;

		shadow.disengage();
		getController().stop();

		noiseMusic.stop();
		runSound.stop();
		soundPlaying = false;
	}

	@Override
	public void pause() {
		stop();
	}

	public void slideToCenter (boolean animated) {
		// Moves to half the world width and 0.35 of its height. A duration of 0 applies the move
		// on the next act.
		addAction(Actions.moveTo(0 + getStage().getViewport().getWorldWidth() * 0.5f, 0f + getStage().getViewport().getWorldHeight() * 0.35f, animated ? 1f : 0));
	}

	public void setReady (boolean ready) {
		this.ready = ready;
	}

	public void resetPosition(boolean animated) {
		setReady(false);
		// Clears ready and sets it again only after the move to 0.6 of the world width and 0.3 of
		// its height finishes, so act does not push the actor along the runway during the slide.
		addAction(Actions.sequence(Actions.moveTo(0 + getStage().getViewport().getWorldWidth() * 0.6f, 0f + getStage().getViewport().getWorldHeight() * 0.3f, animated ? 1f : 0, Interpolation.pow2Out), Actions.run(new Runnable() { public void run() { ready = true; } })));
	}

	public void setParticleEffects(HashMap particleEffects) {
		this.particleEffects = particleEffects;
	}

	public void setRunway(Runway runway) {
		this.runway = runway;
	}

	public void launch() {
		setReady(false);
		// Places the model's anchor x at the runway's right edge.
		float x = runway.getX() + runway.getWidth() - getModel().getAnchor().x;
		// Integer division: a size of 5 with a step of 20 gives 5 / 2 × 20 = 40, and a size of 1
		// gives 0.
		int offset = getModel().getSize() / 2 * runway.getStep();

		if (runway.isSlotEmpty(runway.getCurrentSlot())) {
			offset = 0;
		}

		// With a plank height of 60 and an offset of 40, the actor rises (60 + 40) / 150 ≈ 0.667
		// units above the runway, less the anchor y. ready turns true after the 1-second move.
		addAction(Actions.sequence(Actions.moveTo(x, runway.getY() + (runway.getPlank().getHeight() + offset) * (1f / 150f) - getModel().getAnchor().y, 1f, Interpolation.pow2In), Actions.run(new Runnable() { public void run() { ready = true; } })));
	}
}
