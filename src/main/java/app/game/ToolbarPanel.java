/*
 * Builds a toolbar group whose constructor creates the back, log-select and blade-select buttons,
 * and whose layoutActors positions them and adds a star bar and log panel, all at fractions of the
 * stage viewport's world size. layoutActors needs the group to be on a stage, because it calls
 * getStage(). It must also run before hideButtons, showButtons, setLogItem, setCoins or getBoard,
 * which use the board and log panel it creates. Only objects added to resources are released by
 * dispose.
 */
package app.game;

import app.model.ActorState;
import app.hud.LogPanel;
import app.widgets.StarBar;
import app.ui.DisposableButton;
import app.ui.Disposables;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class ToolbarPanel extends Group implements com.badlogic.gdx.utils.Disposable {
    private GameAssets assets;
    private DisposableButton backButton;
    private DisposableButton logButton;
    private DisposableButton bladeButton;
    /**
     * Only the log panel is registered here, in layoutActors.
     */
    private Disposables resources = new Disposables();

    private StarBar board;
    private LogPanel logPanel;

    public ToolbarPanel(GameAssets assets) {
        this.assets = assets;

        Button.ButtonStyle backStyle = new Button.ButtonStyle();
        // Up and checked share one region, so the button looks the same when toggled.
        backStyle.up = new TextureRegionDrawable(assets.getTextureRegion("back-button"));
        backStyle.checked = new TextureRegionDrawable(assets.getTextureRegion("back-button"));
        backButton = new DisposableButton(backStyle);
        this.addActor(backButton);

        Button.ButtonStyle logButtonStyle = new Button.ButtonStyle();
        logButtonStyle.up = new TextureRegionDrawable(assets.getTextureRegion("log-select-button"));
        logButtonStyle.checked = new TextureRegionDrawable(assets.getTextureRegion("log-select-button"));
        logButton = new DisposableButton(logButtonStyle);
        this.addActor(logButton);

        Button.ButtonStyle bladeButtonStyle = new Button.ButtonStyle();
        bladeButtonStyle.up = new TextureRegionDrawable(assets.getTextureRegion("blade-select-button"));
        bladeButtonStyle.checked = new TextureRegionDrawable(assets.getTextureRegion("blade-select-button"));
        bladeButton = new DisposableButton(bladeButtonStyle);
        this.addActor(bladeButton);
    }

    public Button getBackButton() {
        return backButton;
    }
    public Button getBladeSelectButton() {
        return bladeButton;
    }

    public void hideButtons() {
        // fadeOut(0) drops alpha to zero at once, so a later showButtons fades in from fully
        // transparent.
        logButton.addAction(Actions.fadeOut(0));
        bladeButton.addAction(Actions.fadeOut(0));
        logPanel.addAction(Actions.fadeOut(0));
        logButton.setVisible(false);
        bladeButton.setVisible(false);
        logPanel.setVisible(false);
    }

    /**
     * Each call adds a fresh StarBar and LogPanel without removing earlier ones; on a 720-wide
     * world the back button lands at x = 14.4.
     */
    public void layoutActors(ActorState state) {
        backButton.setX(getStage().getViewport().getWorldWidth() * 0.02f);
        backButton.setY(getStage().getViewport().getWorldHeight() * 0.86f);

        logButton.setX(getStage().getViewport().getWorldWidth() * 0.22f);
        logButton.setY(getStage().getViewport().getWorldHeight() * 0.87f);

        bladeButton.setX(getStage().getViewport().getWorldWidth() * 0.67f);
        bladeButton.setY(getStage().getViewport().getWorldHeight() * 0.87f);

        board = new StarBar(getStage(), assets);
        this.addActor(board);
        board.setX(getStage().getViewport().getWorldWidth() * 0.8f);
        board.setY(getStage().getViewport().getWorldHeight() * 0.87f);

        logPanel = new LogPanel(state);
        logPanel.setX(getStage().getViewport().getWorldWidth() * 0.38f);
        logPanel.setY(getStage().getViewport().getWorldHeight() * 0.9f);
        this.addActor(logPanel);
        resources.add(logPanel);
    }

    @Override
    public void dispose() {
        resources.dispose();
    }

    public Button getLogSelectButton() {
        return logButton;
    }

    public StarBar getBoard() {
        return board;
    }

    public void setLogItem(ActorState state) {
        logPanel.setItem(state);
    }

    public void setCoins(int coins, boolean animate) {
        // Forwards to the star bar, so layoutActors must have created it.
        board.setCoins(coins, animate);
    }

    public void showButtons() {
        // Visibility is restored first so the fades show: the log button starts at once, the panel
        // after 0.3 s and the blade button after 0.6 s, each fading in over one second.
        logButton.setVisible(true);
        bladeButton.setVisible(true);
        logPanel.setVisible(true);
        logButton.addAction(Actions.fadeIn(1));
        logPanel.addAction(Actions.sequence(Actions.delay(.3f), Actions.fadeIn(1)));
        bladeButton.addAction(Actions.sequence(Actions.delay(.6f), Actions.fadeIn(1)));
    }
}
