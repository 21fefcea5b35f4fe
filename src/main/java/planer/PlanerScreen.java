/*
 * Runs the planer level. prepare() builds the planer actor, and init() wires it to a runway,
 * sawdust particle groups and the blade select button. Each frame, render() copies runway progress
 * into gameState, finishes or relaunches a log when progress first reaches 1.0, and awards due
 * coins. selectLevel() places a target on the runway, and the runway callback launches the actor
 * once the target is accepted. The effects map is shared with the actor: updateEffects() refills
 * it from a nozzle, both at show() and when the nozzle dialog reports a choice.
 */
package planer;

import app.planer.ParticleGroup;
import app.planer.PlanerActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import app.model.GameActor;

import app.game.GameAssets;

import app.model.Dimensions;

import java.util.HashMap;
import java.util.Vector;

import app.model.LevelModel.Nozzle;

import app.screens.LevelScreen;

import app.ui.Layout;
import app.ui.ScaledLabel;

import app.widgets.Runway;

public class PlanerScreen extends LevelScreen {
  private Vector selectables;
  private PlanerActor planerActor;
  private ParticleGroup frontSawdust;
  private ParticleGroup backSawdust;
  private Runway runway;

  private int selectedIndex = -1;

  /**
   * Handed to planerActor through setParticleEffects; updateEffects() clears and refills this same
   * map rather than creating a new one.
   */
  private HashMap<String, ParticleGroup> effects = new HashMap<String, ParticleGroup>();

  private String title = "";

  public PlanerScreen(GameAssets assets) {
    super(assets);
  }

  /**
   * Left keeps only "front", Right keeps only "back" and Both keeps both; any other value,
   * including null, leaves the map empty.
   */
  private void updateEffects(Nozzle nozzle) {
    effects.clear();
    if (nozzle == Nozzle.Left || nozzle == Nozzle.Both) {
      effects.put("front", frontSawdust);
    }
    if (nozzle == Nozzle.Right || nozzle == Nozzle.Both) {
      effects.put("back", backSawdust);
    }
  }

  @Override
  public void refreshCoins() {
    updateCoins(false);
  }

  public void setSelectables(Vector selectables) {
    this.selectables = selectables;
  }

  @Override
  public void hide() {
    if (runway != null) {
      runway.setTarget(null);
      runway.clearActions();

      // Hints are cleared only when the runway exists.
      if (hintManager != null) {
        hintManager.clearHints();
      }
    }
  }

  /**
   * Depends on prepare() having created planerActor. It creates runway, which render(), hide() and
   * selectLevel() then use.
   */
  @Override
  protected void init() {
    super.init();

    planerActor.setScale(0.9f);
    planerActor.setZIndex(1000);

    planerActor.setHintManager(hintManager);
    planerActor.addBuiltHandler(new Runnable() {
      @Override
      public void run() {
        getPanel().showButtons();
        getPanel().getBladeSelectButton().setVisible(planerActor.getModel().getNozzle() == Nozzle.Both);
        hintManager.showMaterialHint(getPanel().getLogSelectButton());
      }
    });
    addActor(planerActor);

    runway = new Runway(assets, planerActor);

    runway.setPosition(2.0f, 2.5f);
    addActor(runway);

    // Set again because runway was added afterwards. The oversized index keeps the actor
    // above it.
    planerActor.setZIndex(1000);

    final PlanerScreen self = this;

    getPanel().getBladeSelectButton().addListener(new ClickListener() {
      @Override
      public void clicked(InputEvent event, float x, float y) {
        Nozzle current = planerActor.getModel().getNozzle();
        Nozzle selected = planerActor.getModel().getSelectedNozzle();

        final SelectNozzleDialog dialog = new SelectNozzleDialog(self, assets, current, selected);
        pauseGameListeners();

        dialog.show();
        dialog.addNozzleListener(new SelectNozzleDialog.NozzleListener() {
          @Override
          public void onNozzleSelected(Nozzle nozzle) {
            updateEffects(nozzle);
            planerActor.getModel().setNozzle(nozzle);
            planerActor.setParticleEffects(effects);
          }

          @Override
          public void onHidden() {
            resumeGameListeners();
          }

          @Override
          public void onClose() {

          }
        });
      }
    });

    ParticleEffect sawdust;

    sawdust = assets.getParticleEffect("planer-sawdust-back");
    backSawdust = new ParticleGroup();
    backSawdust.attachEffect(sawdust);
    addActor(backSawdust.actor);
    // Index 0 moves the back sawdust behind every sibling added before it.
    backSawdust.actor.setZIndex(0);

    sawdust = assets.getParticleEffect("planer-sawdust-front");
    frontSawdust = new ParticleGroup();
    frontSawdust.attachEffect(sawdust);
    addActor(frontSawdust.actor);

    // All sawdust starts enabled regardless of nozzle; show() later narrows the map to the
    // selected nozzle.
    effects.put("back", backSawdust);
    effects.put("front", frontSawdust);

    planerActor.setParticleEffects(effects);
  }

  @Override
  protected void prepare() {
    planerActor = new PlanerActor(stage, gameState, assets);
    addDisposable(planerActor);
  }

  @Override
  protected String getBackgroundName() {
    return "game-bg2";
  }

  @Override
  public GameActor getInput() {
    return planerActor;
  }

  @Override
  public void render(float delta) {
    super.render(delta);

    // Keeping the old value makes the block below run only on the frame where progress first
    // reaches 1.0. For example, previous 0.97 and now 1.0 runs it, while previous 1.0 and now 1.0
    // skips it.
    float previousProgress = gameState.progress;
    gameState.progress = runway.getProgress();

    if (gameState.progress == 1.0f && previousProgress != 1.0f) {
      System.out.println("DONE: " + gameState.progress);

      planerActor.release();

      // A complete runway counts the log, while an incomplete one relaunches the actor and shows a
      // temporary label.
      if (runway.isComplete()) {
        gameState.logInWork = false;

        ++gameState.logsCompleted;

        // The level is incremented first, so moving from 4 to 5 schedules completion with the
        // plank's coins. Every other level shows the win message.
        if (gameState.logsCompleted % 5 == 0) {
          scheduleCompletion(runway.getCompletionCoins());
        }
        else {
          showWinMessage();
        }
      }
      else {
        planerActor.launch();

        // After one second the runway resets and logInWork turns back on.
        Layout.schedule(1.0f, new Layout.Callback() {
          @Override
          public void run() {
            System.out.println("NEXT called");

            gameState.logInWork = true;

            runway.reset();
          }
        });

        final ScaledLabel label = new ScaledLabel(String.valueOf(0) + "% done!", assets.getFont("done-label"), Color.WHITE, Align.center);
        addActor(label);

        label.setPosition(getWidth() / 4.0f, getHeight() * 0.65f);

        Layout.schedule(2.0f, new Layout.Callback() {
          @Override
          public void run() {
            label.remove();
          }
        });

        // The label is hidden at once, then fades to 0.6 alpha over 0.5 s while rising 0.3 over 1
        // s. A 2 s fade starts at the 1 s mark, and the callback above removes the label at 2 s.
        label.addAction(
            Actions.sequence(
                Actions.fadeOut(0),
                Actions.parallel(Actions.alpha(0.6f, 0.5f), Actions.moveBy(0.0f, 0.3f, 1.0f)),
                Actions.fadeOut(2.0f)
            )
        );
      }

      assets.getSound("log-done").play();
    }

    // Checked every frame, apart from the progress transition above. setReady(false) runs first; a
    // complete runway then centres the actor, and an incomplete one resets and relaunches it,
    // before the coins are awarded.
    if (runway.hasCoinsDue() && planerActor.canLaunch()) {
      planerActor.setReady(false);

      if (runway.isComplete()) {
        planerActor.slideToCenter(true);
      }
      else {
        runway.reset();
        planerActor.launch();
      }

      awardCoins(runway.getCoins());
    }
  }

  protected void onClick() {
    assets.getSound("click").play();

    selectLevel(getLevelSet().getLevelItems().firstElement());
  }

  @Override
  public void show() {
    super.show();

    if (runway != null) {
      runway.setTarget(null);
    }

    // Rebuilds the effects map from the selected nozzle, which can differ from the model's current
    // nozzle that the button visibility below uses.
    updateEffects(planerActor.getModel().getSelectedNozzle());

    refreshCoins();

    getPanel().getBladeSelectButton().setVisible(planerActor.getModel().getNozzle() == Nozzle.Both);

    planerActor.resetPosition(false);
  }

  /**
   * Clears the runway target, places the new one and installs a callback. Acceptance starts the
   * log and launches the actor, and cancellation re-places the same target.
   */
  @Override
  protected void selectLevel(final Dimensions target) {
    runway.setTarget(null);

    hintManager.dismissMaterialHint();

    if (runway.getTarget() != null) {
      runway.detachTarget();
    }
    else {
      runway.setTarget(target);
      runway.attachTarget();
    }

    runway.setCallback(new Runway.Callback() {
      @Override
      public void onAccepted() {
        planerActor.setRunway(runway);
        gameState.logInWork = true;
        gameState.progress = 0;
        planerActor.launch();
      }

      @Override
      public void onCancelled() {
        runway.setTarget(target);
        runway.attachTarget();
      }
    });

    // Resetting progress here means the next render() starts with previous progress 0 rather than
    // 1.0, so a later return to 1.0 counts as a new completion.
    gameState.logInWork = true;
    gameState.progress = 0;

    planerActor.resetPosition(true);
    hintManager.scheduleToolHint(planerActor, "Touch to plane");
  }

  @Override
  protected void onBladeSelectButton() {

  }

  @Override
  protected void onLoaded() {
    runway.setVisible(false);
  }

}
