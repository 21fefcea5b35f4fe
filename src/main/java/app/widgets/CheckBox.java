/*
 * Lays out a box image and a text label in one group, side by side with a fixed gap, and on each
 * click switches the box between its on and off regions. The group is as wide as box, gap and
 * label together and as tall as the taller of the two. Both children are placed vertically with
 * Layout.centerOffset from the group's height. textOffset records where the label was put, for
 * callers that line up text.
 */
package app.widgets;

import app.ui.BaseAssets;
import app.ui.Layout;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

/**
 * A box and its label. A click flips the box before any listener added later hears of it.
 */
public class CheckBox extends Group {

    public enum TextAlignment {
        LeftToRight, RightToLeft
    }

    /**
     * The horizontal space between box and label, in the same units as the actors' sizes.
     */
    private static final float GAP = 0.15f;

    private BaseAssets assets;
    private ScaledImage box;
    private boolean checked = false;
    private float textOffset;

    public CheckBox(String text, TextAlignment alignment, BitmapFont font, Color color, BaseAssets assets) {
        this.assets = assets;
        box = new ScaledImage(assets.getTextureRegion("checkbox-off"));
        addActor(box);
        ScaledLabel label = new ScaledLabel(text, font, color, Align.left);
        addActor(label);

        // Sized before the children are placed, because their vertical positions are worked out
        // from the group's height.
        setSize(box.getWidth() + GAP + label.getWidth(), Math.max(box.getHeight(), label.getHeight()));
        box.setY(Layout.centerOffset(getHeight(), box.getHeight()));
        label.setY(Layout.centerOffset(getHeight(), label.getHeight()));
        // Example with a box 0.5 wide and a label 2 wide: LeftToRight puts the box at 0 and the
        // label at 0.65, while RightToLeft puts the label at 0 and the box at 2.15. Either way the
        // group is 2.65 wide.
        if (alignment == TextAlignment.LeftToRight) {
            textOffset = box.getWidth() + GAP;
        } else {
            textOffset = 0;
            box.setX(label.getWidth() + GAP);
        }
        label.setX(textOffset);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reads the current field, so each click flips the box whatever its earlier state
                // was.
                setChecked(!checked);
            }
        });
    }

    public void setChecked(boolean checked) {
        // Swaps the region on every call, even when the value is unchanged, and notifies no
        // listener.
        this.checked = checked;
        box.setRegion(assets.getTextureRegion(checked ? "checkbox-on" : "checkbox-off"));
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Where the label starts, from the left edge.
     */
    public float getTextOffset() {
        return textOffset;
    }
}
