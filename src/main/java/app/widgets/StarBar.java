/*
 * Shows a coin balance in a tappable widget. show sets the label and keeps it right-aligned, and
 * setCoins either shows a value at once or queues a count toward it. recordCoins starts that count
 * from a given balance. shown always holds the value on screen, so a new count starts where the
 * last one stopped.
 */
package app.widgets;

import app.game.GameAssets;
import app.ui.Layout;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * The coin counter: a coin and the balance on a backing. A tap tells the listener.
 */
public class StarBar extends Group {

    public interface Listener {
        void onTap();
    }

    private ScaledLabel label;
    private Listener listener;
    private int shown = 0;

    public StarBar(Stage stage, GameAssets assets) {
        ScaledImage background = new ScaledImage(assets.getTextureRegion("score-widget"));
        addActor(background);
        setSize(background.getWidth(), background.getHeight());

        ScaledImage coin = new ScaledImage(assets.getTextureRegion("coin"));
        addActor(coin);
        coin.setPosition(0.1f, Layout.centerOffset(getHeight(), coin.getHeight()));

        label = new ScaledLabel("0", assets.getFont("score-widget"), Color.WHITE);
        addActor(label);
        placeLabel();

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (listener != null) listener.onTap();
            }
        });
    }

    private void placeLabel() {
        // Run after each text change, because the label's width changes with its digit count and
        // its right edge is kept 0.15 from the backing's edge.
        label.setPosition(getWidth() - label.getWidth() - 0.15f, Layout.centerOffset(getHeight(), label.getHeight()));
    }

    private void show(int coins) {
        shown = coins;
        label.setText("" + coins);
        placeLabel();
    }

    /**
     * Shows the balance; animated, it counts there from the balance shown now.
     */
    public void setCoins(final int coins, boolean animate) {
        // Cancels any count still queued, so two counts never interleave.
        label.clearActions();
        // Equal values skip the count, which would otherwise have zero steps and divide by zero.
        if (!animate || coins == shown) {
            show(coins);
            return;
        }
        final int from = shown;
        // At most 20 steps, 0.05 seconds apart. From 10 to 110 takes 20 steps of 5 over one
        // second; from 10 to 13 takes three steps of 1.
        final int steps = Math.min(Math.abs(coins - from), 20);
        for (int i = 1; i <= steps; i++) {
            // Integer division rounds each step, but the last step, where i equals steps, lands
            // exactly on coins.
            final int value = from + (coins - from) * i / steps;
            label.addAction(Actions.delay(0.05f * i, Actions.run(new Runnable() {
                @Override
                public void run() {
                    show(value);
                }
            })));
        }
    }

    /**
     * Counts up from the balance before an award to the balance after it.
     */
    public void recordCoins(int before, int award) {
        show(before);
        setCoins(before + award, true);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
