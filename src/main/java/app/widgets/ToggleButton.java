/*
 * Shows a labelled toggle that starts on the inactive image and swaps between active and inactive
 * images, keeping no checked state of its own.
 */
package app.widgets;

import app.game.GameAssets;
import app.ui.CenteredImageLabel;

import com.badlogic.gdx.graphics.Color;

/**
 * A level-kind toggle of the menu: its label on the active or the inactive image.
 */
public class ToggleButton extends CenteredImageLabel {
    /**
     * Kept so images can be swapped after construction.
     */
    private GameAssets assets;

    public ToggleButton(GameAssets assets, boolean checked, String text) {
        super(assets.getTextureRegion("menu-tool-type-button-inactive"), 1f, text, assets.getFont("menu-tool-type"), Color.WHITE);
        this.assets = assets;
        setChecked(checked);
    }

    public void setChecked(boolean checked) {
        setImage(assets.getTextureRegion(checked ? "menu-tool-type-button-active" : "menu-tool-type-button-inactive"));
    }
}
