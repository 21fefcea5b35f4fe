/*
 * Runs one sawing level on top of LevelScreen: prepare builds the saw scene, init puts it on the
 * stage and wires a SawController to it, and selectLevel loads dimensions and starts cutting. Each
 * frame render advances the controller and copies its progress into the shared GameState. When
 * progress first reaches 1, render either finishes the level or slides the saw back and starts the
 * next cut, and pays the reward either way. The blade dialog can unlock blades with coins and
 * notifies the game listeners.
 */
package app.screen;

import app.ui.Layout;
import app.ui.ScaledLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Vector;

import app.game.GameAssets;
import app.game.GameListener;
import app.game.GameState;

import app.dialog.BladeSelectDialog;
import app.dialog.Dialog;

import app.screens.LevelScreen;

import app.model.BladeItem;

import app.model.Dimensions;

import bratanex.SawScene;

import app.model.GameActor;

import controller.SawController;

public class GameScreen extends LevelScreen
{
    public SawScene sawActor;

    private SawController sawController;

	public GameScreen(GameAssets assets) {
		super(assets);
	}

    /**
     * The dialog indexes this raw Vector directly, so each element must be a BladeItem.
     */
    public void setBlades(Vector blades) {
        this.blades = blades;
    }

    @Override
	public void hide() {
		super.hide();
		hintManager.clearHints();
	}

	@Override
	protected void init() {
		super.init();
        // init dereferences sawActor, so prepare must already have created it.
        sawActor.setScale(0.9f);
        sawActor.setZIndex(1000);

        sawActor.addEventHandler(new SawScene.Callback() {
            @Override
            public void onWrenchDone() {
                getPanel().showButtons();
                hintManager.showMaterialHint(getPanel().getLogSelectButton());
            }
        });

        stage.addActor(sawActor);
        // libGDX applies a z-index only to an actor that has a parent, so the value is set again
        // after addActor.
        sawActor.setZIndex(1000);

		sawController = new SawController(getStage(), assets, sawActor);
        sawController.setDelays(2, 2.5f);
        // The controller starts inactive and is kept inactive again in onLoaded.
        sawController.setActive(false);
        sawActor.setHintManager(hintManager);

		refreshCoins();
	}

	@Override
	protected void prepare() {
		addDisposable(sawActor = new SawScene(stage, gameState, assets));
	}

	@Override
	public GameActor getInput() {
		return sawActor;
	}

	@Override
	public void render(float dt)
	{
		super.render(dt);
		// With no cuts remaining the controller is not updated and progress stays unchanged.
		if ( sawController.getRemaining() == 0)
			return;

		sawController.update(dt);
		GameState gs = gameState;
		float previousProgress = gs.progress;
		gs.progress = sawController.getProgress();
		// Runs only on the frame where progress changes to 1, because previousProgress must
		// differ; selectLevel resets progress to 0 so this can fire again.
		if (gs.progress == 1 && previousProgress != 1)
		{
			System.out.println("DONE: " + gs.progress);
			sawActor.release();
			if (sawController.isComplete()) {
				sawActor.setDimensions(null);
				gs.logInWork = false;

				// Moves the saw to the horizontal centre and 30% of the world height over one
				// second.
				final Viewport viewport = getStage().getViewport();
				sawActor.addAction(
						Actions.moveTo(viewport.getWorldWidth() * 0.5f, viewport.getWorldHeight() * 0.3f, 1)
				);
                gs.logsCompleted++;

                // every seventh finished level completes the stage
                if ((gs.logsCompleted % 7) == 0)
                {
                    sawActor.release();
                    scheduleCompletion(sawController.getCompletionCoins());
                }
                else
                {
                    showWinMessage();
                }

			} else {
				// Not complete, so the saw returns to the start and the next cut begins one second
				// later.
				sawActor.slideToStart();

				Layout.schedule(1, new Layout.Callback() {
					@Override
					public void run() {
						System.out.println("NEXT called");
                        gameState.logInWork = true;
						sawController.nextCut();
					}
				});
				
				// Each finished cut counts 30 percent, so two cuts show "60% done!".
				int percDone = (sawController.getCutsDone() * 30);
				final ScaledLabel completeMessage = new ScaledLabel(percDone + "% done!",
						assets.getFont("done-label"),
						Color.WHITE, Align.center
				);
				
				addActor(completeMessage);
				completeMessage.setPosition(getWidth() / 4.0f, getHeight() * 0.65f);
				// The label is removed after two seconds, even though its fade-in and fade-out
				// take longer than that in total.
				Layout.schedule(2, new Layout.Callback() {
					@Override
					public void run() {
						completeMessage.remove();
					}
				});
				completeMessage.addAction(Actions.sequence(
					Actions.fadeOut(0),
					Actions.parallel(
						Actions.alpha(0.6f, 0.5f),
						Actions.moveBy(0, 0.3f, 1)
					),
					Actions.fadeOut(2)
				));
			}
			// Both branches pay the controller's reward and play the sound.
			awardCoins(sawController.getReward());
			assets.getSound("log-done").play();
		}

	}

    @Override
    public void show() {
        super.show();
        // The controller is created in init, so it can still be null here.
        if (sawController != null)
            sawController.setDimensions(null);

        refreshCoins();
    }

	@Override
	protected void selectLevel(Dimensions dims) {
		sawController.setDimensions(dims);
        sawActor.setDimensions(dims);
        sawActor.slideToStart();
        // The controller starts 0.3 seconds later, after the state below is reset and the saw is
        // placed.
        Layout.schedule(0.3f, new Layout.Callback() {
            @Override
            public void run() {
                sawController.start();
            }
        });

		GameState gs = gameState;
		gs.logInWork = true;
		gs.progress = 0;
		sawActor.placeAtStart();
		hintManager.scheduleToolHint(sawActor, "Touch to saw");
	}
	
	private Vector blades;

	@Override
	protected void onBladeSelectButton() {
		Dialog dialog = new BladeSelectDialog(this, assets, blades, gameState);
		// Listeners stay paused until the dialog reports onHidden.
		pauseGameListeners();
		dialog.show();
		getInput().release();
		dialog.addDialogListener(new BladeSelectDialog.BladeSelectListener() {
			@Override
			public void onClose()
			{
			}

			@Override
			public void onHidden() {
				resumeGameListeners();
			}

			@Override
			public void onBladeSelected(int index, String name) {
				BladeItem item = (BladeItem) blades.elementAt(index);
				if (item.isLocked()) {
					// An equal price is allowed and leaves zero coins; a negative award deducts
					// the price.
					if (item.getPrice() <= gameState.coins) {
						item.setLocked(false);
						assets.getSound("blade-unlocked").play();
						awardCoins(-item.getPrice());
						for (GameListener listener : (Vector<GameListener>) listeners)
							listener.onToolSelected(name);

						for (GameListener listener : (Vector<GameListener>) listeners)
							listener.onModelSelected(name);
					}
				} else {
					for (GameListener listener : (Vector<GameListener>) listeners)
						listener.onModelSelected(name);
				}

				// Runs for every selection, including a locked blade the player could not afford.
				sawActor.getLevelConfig().setBlade((BladeItem) blades.elementAt(index));
				sawActor.loadConfig(sawActor.getLevelConfig());
				assets.getSound("click").play();
			}

		});
	}

    @Override
    protected void onLoaded() {
        sawController.setActive(false);
    }
}
