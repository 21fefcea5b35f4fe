/*
 * Shows a centred splash image that starts invisible and fades in over two seconds on an exp5
 * curve. It then pulses forever: a one-second pause, a one-second dip to half opacity and a
 * one-second return to full opacity.
 */
package app.screens;

import app.game.GameAssets;
import app.ui.Layout;
import app.ui.ScaledImage;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SplashScreen extends BaseScreen {
    public SplashScreen(GameAssets assets) {
        super(assets);
    }

    @Override
    public void init() {
        final Actor actor = new ScaledImage(getAssets().getTextureRegion("splash-screen"));
        getStage().addActor(actor);
        actor.setX(Layout.centerOffset(getWidth(), actor.getWidth()));
        actor.setY(Layout.centerOffset(getHeight(), actor.getHeight()));
        // fadeOut(0) makes the image transparent at once, so it does not appear at full opacity
        // before the fade-in begins.
        actor.addAction(Actions.fadeOut(0));
        actor.addAction(Actions.sequence(
                Actions.fadeIn(2, Interpolation.exp5),
                Actions.forever(
                        Actions.sequence(
                                Actions.delay(1),
                                Actions.alpha(0.5f, 1),
                                Actions.fadeIn(1)
                        ))
        ));
    }
}
