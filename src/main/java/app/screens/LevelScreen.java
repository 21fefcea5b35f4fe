/*
 * Base for gameplay screens. init builds the toolbar panel, the font, the background and the hint
 * manager around the GameActor that the subclass returns from getInput. touchDown and touchUp
 * convert screen coordinates to stage coordinates and pass them to that actor. updateCoins copies
 * the coin count from gameState to the panel only when it changes, awardCoins records and adds a
 * reward, and scheduleCompletion opens the win dialog after a delay. applyState loads a level
 * config into the input actor and shows or hides the panel buttons to match. show clears progress
 * each time the screen appears.
 */
package app.screens;

import app.dialog.Dialog;
import app.dialog.LogSelectDialog;
import app.game.GameAssets;
import app.game.GameListener;
import app.game.HintManager;
import app.game.ToolbarPanel;
import app.model.ActorHost;
import app.model.Dimensions;
import app.model.GameActor;
import app.model.LevelSet;
import app.ui.Layout;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

import java.util.Vector;

public abstract class LevelScreen extends BaseScreen {
    private boolean winShown = false;
    private ToolbarPanel panel;
    private int lastCoins = -1;
    private BitmapFont font;
    private String coinsText = "";
    private LevelSet levelSet;
    protected HintManager hintManager;

    public LevelScreen(GameAssets assets) {
        super(assets);
    }

    /**
     * Five coins start at a third of the width (plus up to 0.2 of jitter) and mid-height, hidden
     * and at a tenth of full size. Coin i appears after 1 + 0.15*i seconds (1.0, 1.15 … 1.6), then
     * grows to full size while rising 1.3 units. The parallel step ends after 0.5 s, and the coin
     * then removes itself.
     */
    private void spawnCoins() {
        final int maxCoins = 5;
        for (int i = 0; i < maxCoins; i++) {
            final Actor coin = new ScaledImage(assets.getTextureRegion("coin"));
            addActor(coin);
            coin.setPosition(getWidth()/3 + MathUtils.random(0, 0.2f),
                    getHeight() / 2);
            // fadeOut(0) hides the coin at once, so it stays invisible during its delay until the
            // sequence fades it back in.
            coin.addAction(Actions.fadeOut(0));
            coin.setScale(0.1f);
            coin.addAction(Actions.sequence(
                    Actions.delay(1 + i * 0.15f),
                    Actions.sequence(
                            Actions.fadeIn(0),
                            Actions.parallel(
                                Actions.scaleTo(1, 1, 0.3f),
                                Actions.moveBy(0, 1.3f, 0.5f)
                            ),
                    Actions.removeActor()
            )));
        }
        // The coin sound is scheduled at 1, the same delay after which the first coin appears.
        Layout.schedule(1, new Layout.Callback() {
            @Override
            public void run() {
                assets.getSound("coins").play();
            }
        });
    }

    protected void showWinMessage() {
        spawnCoins();
        String[] messages = {
            "Well done!",
            "Perfect!",
            "Amazing!"
        };

        // MathUtils.random(int, int) includes both ends, so each of the three messages can be
        // picked.
        String text = messages[MathUtils.random(0, messages.length - 1)];
        final ScaledLabel label = new ScaledLabel(text, assets.getFont("done-label"), Color.WHITE, Align.center);
        addActor(label);
        label.setPosition(getWidth()/5, getHeight() / 2);

        // The label's actions last 0 + 1 + 1 + 1 + 1 = 4 seconds, matching the 4 passed here, so
        // the label is removed once its last fade has run.
        Layout.schedule(4, new Layout.Callback() {
            @Override
            public void run() {
                label.remove();
            }
        });

        label.addAction(Actions.sequence(
                Actions.fadeOut(0),
                Actions.delay(1),
                Actions.parallel(
                        Actions.alpha(1, 0.5f),
                        Actions.moveBy(0, 0.3f, 1)
                ),
                Actions.delay(1),
                Actions.fadeOut(1)
        ));
    }

    /**
     * The same screen is passed as both dialog host and coin recipient; the dialog opens 1.5
     * seconds after this call.
     */
    protected void scheduleCompletion(int coins) {
        Timer.schedule(new CompletionTask(this, this, coins), 1.5f);
    }

    public void refreshCoins() {
        updateCoins(false);
    }

    /**
     * Acts only when the coin count changes. lastCoins starts at -1, so the first call sets the
     * panel's coins for any non-negative count.
     */
    protected void updateCoins(boolean animate) {
        if (gameState.coins != lastCoins) {
            coinsText = "" + gameState.coins;
            lastCoins = gameState.coins;
            panel.setCoins(lastCoins, animate);
        }
    }

    protected void addActor(Actor actor) {
        stage.addActor(actor);
    }

    @Override
    public void dispose() {
        super.dispose();
    }

    @Override
    public void hide() {
        super.hide();
        // Hints are cleared so none stay up after another screen takes over.
        hintManager.clearHints();
    }

    @Override
    protected void init() {
        // prepare runs before anything here calls getInput, since the panel layout and the back
        // button use the input actor.
        prepare();
        setBackground(assets.getTextureRegion(getBackgroundName()));
        batch = new SpriteBatch();
        font = new BitmapFont(Gdx.files.internal("fonts/bunglee_inline.fnt"));
        disposables.add(font);
        // Linear filtering together with the 1.5 scale keeps the enlarged bitmap font smooth
        // instead of blocky.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        font.getData().setScale(1.5f);
        panel = new ToolbarPanel(assets);
        disposables.add(panel);
        addActor(panel);
        panel.layoutActors(getInput().getState());
        // Back resets and refreshes the input actor before every listener is asked to show the
        // menu.
        panel.getBackButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                assets.getSound("click").play();
                getInput().reset();
                getInput().refresh();
                for(GameListener listener : (Vector<GameListener>)listeners) {
                    listener.showMenu();
                };
            }
        });

        panel.getLogSelectButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                showLogSelectDialog();
            }
        });

        panel.getBladeSelectButton().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                onBladeSelectButton();
                assets.getSound("click").play();
            }
        });

        // The hint manager is created after the panel and extras exist. refreshCoins comes last
        // because it writes to the panel.
        setupExtras();
        hintManager = new HintManager(assets, this, gameState);
        refreshCoins();
    }

    /**
     * The board is given the old total and the reward before gameState changes: with 40 coins and
     * a reward of 10 it records (40, 10), and the total then becomes 50.
     */
    protected void awardCoins(int coins) {
        panel.getBoard().recordCoins(gameState.coins, coins);
        gameState.coins += coins;
    }

    protected abstract void prepare();

    protected String getBackgroundName() {
        return "game-bg";
    }

    public LevelSet getLevelSet() {
        return levelSet;
    }


    @Override
    public void pause() {
        getInput().pause();
    }

    public abstract GameActor getInput();

    protected ToolbarPanel getPanel() {
        return panel;
    }

    @Override
    public void render(float delta) {
        super.render(delta);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
    }

    @Override
    public void resume() {
    }

    /**
     * Before the dialog opens, the input is reset, the material hint is dismissed and vibration is
     * paused; onHidden turns vibration back on. setLevelSet must have been called first, since
     * both the item list and the dimension lookup come from the level set.
     */
    protected void showLogSelectDialog() {
        assets.getSound("click").play();
        getInput().reset();
        hintManager.dismissMaterialHint();
        Dialog dlg = new LogSelectDialog(this, assets, getLevelSet().getLevelItems());
        pauseGameListeners();
        dlg.show();

        dlg.addDialogListener(new LogSelectDialog.LogSelectListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onLogSelected(String logId) {
                assets.getSound("click").play();
                // A picked log's dimensions are applied through selectLevel before every listener
                // hears which item was chosen.
                Dimensions dim = LevelScreen.this.getLevelSet().getDimensions(logId);
                LevelScreen.this.selectLevel(dim);
                for(GameListener listener : (Vector<GameListener>)listeners) {
                    listener.onItemSelected(logId);
                };
            }

            @Override
            public void onHidden() {
                resumeGameListeners();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Progress and the in-work flag are cleared on every show, and the panel shows the input
        // actor's current log item.
        gameState.progress = 0;
        gameState.logInWork = false;
        refreshCoins();
        getPanel().setLogItem(getInput().getState());
    }

    protected abstract void onLoaded();
    protected abstract void onBladeSelectButton();
    protected abstract void selectLevel(Dimensions dim);

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Unless a superclass handles the event, the converted point goes to the input actor and
        // the event is always consumed.
        Vector2 loc = stage.screenToStageCoordinates(new Vector2(x, y));
        if (super.touchDown(x, y, pointer, button)) {
            return true;
        }
        getInput().touchDownAt(loc);
        return true;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        // Drags are not handled, so they are left to other input processors.
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        Vector2 loc = stage.screenToStageCoordinates(new Vector2(x, y));
        if (super.touchUp(x, y, pointer, button)) {
            return true;
        }
        // Unlike touchDown, the result here comes from the input actor, which decides whether the
        // release was consumed.
        return getInput().touchUpAt(loc);
    }

    public void setLevelSet(LevelSet levelSet) {
        this.levelSet = levelSet;
    }

    /**
     * The hint manager learns the level kind before the config is loaded. An unavailable config
     * hides the panel buttons; otherwise the buttons are shown and the material hint points at the
     * log button. onLoaded runs before progress and the in-work flag are cleared.
     */
    public void applyState(ActorHost.Config config, ActorHost.LevelKind kind) {
        hintManager.setLevel(kind);
        getInput().loadConfig(config);
        if (!config.isAvailable()) {
            panel.hideButtons();
        } else {
            panel.showButtons();
            hintManager.showMaterialHint(panel.getLogSelectButton());
        }
        onLoaded();

        gameState.progress = 0;
        gameState.logInWork = false;
    }

    /**
     * Hook called from init after the panel exists and before the hint manager is created; it does
     * nothing by default.
     */
    protected void setupExtras() {
    }
}
