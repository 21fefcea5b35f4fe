/*
 * Builds the main menu. It has a group of level buttons on a background panel, one toggle per
 * ActorHost.LevelKind, a star bar for coins, a title and a settings button. Choosing a kind
 * updates gameState and actorHost, unchecks the other toggles and refreshes the level buttons.
 * Those buttons are created on the first build and only relabelled from actorHost's configs after
 * that. The settings and privacy dialogs pause listener vibration while they are open, and render
 * copies the coin count into the star bar every frame.
 */
package app.screens;

import app.dialog.Dialog;
import app.dialog.PrivacyDeleteDialog;
import app.dialog.PrivacyPolicyDialog;
import app.dialog.SettingsDialog;
import app.game.GameAssets;
import app.game.GameListener;
import app.model.ActorHost;
import app.ui.LegalLinks;
import app.ui.Layout;
import app.ui.ScaledImage;
import app.widgets.LevelButton;
import app.widgets.StarBar;
import app.widgets.ToggleButton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

public class MenuScreen extends BaseScreen {
    private OrthographicCamera camera2;

    /**
     * Run when the privacy dialog finishes hiding. onAction does nothing unless overridden, and
     * because it is package-private, overrides must live in this package.
     */
    public static abstract class MenuCallback {
        void onAction() {
        }
    }
    protected boolean initialized = false;
    /**
     * Raw set holding one ToggleButton per LevelKind; the click handler casts each element back.
     */
    private Set buttons = new HashSet();
    private Group buttonGroup = new Group();
    /**
     * LevelButton instances in config order; later builds reuse them by index.
     */
    private List levelButtons = new ArrayList();
    private int lastCoins = -1;
    private String coinsText = "";

    protected ActorHost actorHost;
    private StarBar starBar;

    LegalLinks links;

    public MenuScreen(GameAssets assets, ActorHost host, LegalLinks links) {
        super(assets);
        actorHost = host;
        this.links = links;
    }

    /**
     * The first call creates one button per config. Later calls reuse the stored buttons by
     * position, so the config list must not have grown since the first build.
     */
    private void buildLevelButtons() {
        if (levelButtons.isEmpty()) {
            int counter = 0;
            for(ActorHost.Config cfg : actorHost.getConfigs()) {
                int total = actorHost.getConfigs().size();
                final LevelButton button = new LevelButton(assets);
                button.setImage(assets.getTextureRegion("menu-" + cfg.getId()));
                disposables.add(button);
                buttonGroup.addActor(button);
                levelButtons.add(button);
                button.setY(Layout.centerOffset(buttonGroup.getHeight(), button.getHeight()));
                // Buttons are spread between margins of 0.9, and the width left over after all
                // buttons is split into total-1 gaps. For a group 10 wide with 3 buttons 2 wide:
                // range = 10 - 1.8 - 6 = 2.2 and dx = 1.1, giving x = 0.9, 4.0 and 7.1.
                float range = buttonGroup.getWidth() - 1.8f - total * button.getWidth();
                float dx = range / (total - 1);
                button.setX(0.9f + (button.getWidth() + dx) * counter);
                button.setLevelId(cfg.getId());
                button.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        onLevelButton(button);
                    }
                });
                // The first argument is the locked flag, the inverse of isUnlocked, and it is
                // passed with the level's cost.
                button.update(!cfg.isUnlocked(), cfg.getCost());
                counter++;
            }
        } else {
            int counter = 0;
            for(ActorHost.Config cfg : actorHost.getConfigs()) {
                LevelButton button = (LevelButton)levelButtons.get(counter);
                button.setImage(assets.getTextureRegion("menu-" + cfg.getId()));
                button.setLevelId(cfg.getId());
                button.update(!cfg.isUnlocked(), cfg.getCost());
                counter++;
            }
        }
    }

    @Override
    public void init() {
        setBackground(assets.getTextureRegion("menu-bg"));
        buttonGroup = new Group();
        ScaledImage buttonGroupBackground = new ScaledImage(assets.getTextureRegion("menu-buttons-background"));
        // The group takes the size of its background image so the buttons can be placed inside it;
        // it is then centred in the world and lowered by 0.2.
        buttonGroup.setSize(buttonGroupBackground.getWidth(), buttonGroupBackground.getHeight());
        buttonGroup.addActor(buttonGroupBackground);
        getStage().addActor(buttonGroup);
        Layout.alignInBox(buttonGroup, getWidth(), getHeight());
        buttonGroup.setY(buttonGroup.getY() - 0.2f);

        for (final ActorHost.LevelKind kind : ActorHost.LevelKind.values()) {
            final ToggleButton toggle = new ToggleButton(
                    getAssets(),
                    actorHost.getLevelKind() == kind,
                    kind.toString()
            );

            buttons.add(toggle);
            buttonGroup.addActor(toggle);
            // Toggles sit in a row at y 3.2 inside the group, 1.5 apart by ordinal: x = 4, 5.5, 7
            // and so on.
            toggle.setPosition(4 + 1.5f * kind.ordinal(), 3.2f);
            toggle.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    getAssets().getSound("click").play();
                    // The kind's name becomes the active tool type and the host's level kind is
                    // switched; this toggle is then checked, every other one is unchecked, and the
                    // level buttons are rebuilt from the host's configs.
                    gameState.activeToolType = kind.toString();
                    actorHost.setLevelKind(kind);
                    toggle.setChecked(true);

                    for(Object obj : buttons) {
                        ToggleButton btn = (ToggleButton) obj;
                        if (btn == toggle) {
                            continue;
                        }
                        btn.setChecked(false);
                    }
                    buildLevelButtons();
                }
            });
        }

        buildLevelButtons();
        starBar = new StarBar(stage, assets);
        stage.addActor(starBar);
        starBar.setPosition(getWidth() * 0.8f, getHeight() * 0.87f);
        starBar.setListener(new StarBar.Listener() {
            @Override
            public void onTap() {
                // Tapping the star bar calls onReady, which BaseScreen leaves empty.
                onReady();
            }
        });

        ScaledImage titleImage = new ScaledImage(assets.getTextureRegion("menu-title"));
        stage.addActor(titleImage);
        titleImage.setPosition(Layout.centerOffset(getWidth(), titleImage.getWidth()), getHeight() * 0.8f);
        float settingsY = stage.getViewport().getWorldHeight() * 0.8f;
        ScaledImage settingsButton = new ScaledImage(getAssets().getTextureRegion("menu-settings-button"));
        stage.addActor(settingsButton);
        settingsButton.setX(stage.getViewport().getWorldWidth() * 0.08f);
        settingsButton.setY(settingsY + 0.23f);
        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                final MenuScreen self = MenuScreen.this;
                self.assets.getSound("click").play();
                final SettingsDialog dlg = new SettingsDialog(self, self.assets, self.gameState, links);
                // Vibration stays paused while settings are open and comes back through onClose;
                // the EULA and privacy entries are passed on to each listener.
                self.pauseGameListeners();
                dlg.show();
                dlg.addDialogListener(new SettingsDialog.SettingsListener() {
                    @Override
                    public void onEula() {
                        for(GameListener listener : (Vector<GameListener>)self.listeners) {
                            listener.openWebsite();
                        }
                    }

                    @Override
                    public void onPrivacyPolicy() {
                        for(GameListener listener : (Vector<GameListener>)self.listeners) {
                            listener.openPrivacyPolicy();
                        }
                    }

                    @Override
                    public void onClose() {
                        self.resumeGameListeners();
                    }

                    @Override
                    public void onHidden() {
                    }

                    @Override
                    public void onRemoveData() {
                        // Data removal hides settings through notifyHidden and opens a delete
                        // confirmation; vibration stays paused until that confirmation is hidden.
                        dlg.notifyHidden();
                        final Dialog deleteConfirm = new PrivacyDeleteDialog(self, self.getAssets());
                        deleteConfirm.show();

                        deleteConfirm.addDialogListener(new Dialog.DialogListener() {
                            @Override
                            public void onClose() {
                            }

                            @Override
                            public void onHidden() {
                                self.resumeGameListeners();
                            }
                        });
                    }
                });
            }
        });

        initialized = true;
    }

    /**
     * There are three outcomes. An unlocked level plays a click and asks listeners for details. A
     * locked level the player can afford is shown unlocked at no cost, then each listener unlocks
     * it and shows details. Otherwise a locked sound plays and the button shakes. With 120 coins
     * and a cost of 100 the second branch runs; with 80 the button shakes. This method itself
     * never changes gameState.coins.
     */
    public void onLevelButton(LevelButton source) {
        String levelId = source.getLevelId();
        ActorHost.Config levelConfig = actorHost.getConfig(levelId);
        if (levelConfig.isUnlocked()) {
            assets.getSound("click").play();
            for(GameListener listener : (Vector<GameListener>)listeners) {
                listener.showDetails(levelId);
            }
        } else if (gameState.coins >= levelConfig.getCost()) {
            source.update(false, 0);
            for(GameListener listener : (Vector<GameListener>)listeners) {
                listener.unlockBlade(levelId);
            }
            for(GameListener listener : (Vector<GameListener>)listeners) {
                listener.showDetails(levelId);
            }
        } else {
            assets.getSound("saw-locked").play();
            source.shake();
        }
    }

    /**
     * firstShow disables the dialog and is passed inverted to its constructor. action must not be
     * null, because onHidden always calls it.
     */
    public void showPrivacyDialog(boolean firstShow, final MenuCallback action) {
        final MenuScreen self = this;
        final PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, !firstShow,
                assets, links);
        dialog.setEnabled(!firstShow);
        dialog.show();
        // Vibration is paused after the dialog shows; onAccept and onClose turn it back on, as
        // does a delete confirmation when it is hidden.
        pauseGameListeners();

        dialog.addDialogListener(new PrivacyPolicyDialog.PrivacyPolicyListener() {
            @Override
            public void onAccept() {
                resumeGameListeners();
                // Accepting records consent before the personalization choice is read from the
                // dialog.
                gameState.privacyAccepted = true;
                // Personalized ads follow the checkbox, and the value is pushed to every
                // listener.
                gameState.personalizedAds = dialog.isPersonalizationChecked();
                for(GameListener listener : (Vector<GameListener>)listeners) {
                    listener.setSoundEnabled(gameState.personalizedAds);
                };
            }

            @Override
            public void onPrivacyPolicy() {
                Gdx.net.openURI("https://games.example/privacy-policy");
            }

            @Override
            public void onEula() {
                Gdx.net.openURI("https://games.example/license-agreement");
            }

            @Override
            public void onClose() {
                resumeGameListeners();
            }

            @Override
            public void onHidden() {
                action.onAction();
            }

            @Override
            public void onDeleteData() {
                final Dialog deleteConfirm = new PrivacyDeleteDialog(self, assets);
                deleteConfirm.show();

                deleteConfirm.addDialogListener(new Dialog.DialogListener() {
                    @Override
                    public void onClose() {
                    }

                    @Override
                    public void onHidden() {
                        resumeGameListeners();
                    }
                });
            }
        });
    }

    /**
     * -1 matches no real count, so the first call always writes to the star bar; after that it
     * writes only on a change, e.g. 50 followed by 50 again does nothing.
     */
    public void refreshCoins() {
        if (gameState.coins != lastCoins) {
            coinsText = "" + gameState.coins;
            lastCoins = gameState.coins;
            starBar.setCoins(lastCoins, false);
        }
    }

    @Override
    public void render(float delta) {
        super.render(delta);
        // Because this runs every frame, any change to gameState.coins reaches the star bar by the
        // next frame.
        refreshCoins();
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);

        // A second pixel camera is built just like the one in BaseScreen.resize and applied to the
        // same batch, so for 1280x720 it is centred at (640,360).
        camera2 = new OrthographicCamera(width, height);
        camera2.translate(width / 2, height / 2);
        camera2.update();
        batch.setProjectionMatrix(camera2.combined);
    }

    @Override
    public void show() {
        super.show();
    }
}
