/*
 * Shows an ActorState as white text inside a group drawn at a small scale, and frees the font it
 * created when it is disposed.
 */
package app.hud;

import app.model.ActorState;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

/**
 * Shows the run state of the level's tool in the toolbar, in libGDX's own font, which it owns.
 */
public class LogPanel extends Group implements Disposable {
    private BitmapFont font = new BitmapFont();
    private Label label;

    public LogPanel(ActorState state) {
        label = new Label("", new Label.LabelStyle(font, Color.WHITE));
        // Transform must be on for the group's scale to reach the label when it is drawn; without
        // it the 1/75 scale would not apply to the children.
        setTransform(true);
        setScale(1f / 75f);
        addActor(label);
        setItem(state);
    }

    public void setItem(ActorState state) {
        // A null state shows empty text; any other state shows the enum constant's name, such as
        // RUNNING.
        label.setText(state == null ? "" : state.toString());
    }

    @Override
    public void dispose() {
        font.dispose();
    }
}
