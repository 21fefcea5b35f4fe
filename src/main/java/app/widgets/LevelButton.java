/*
 * Builds a menu button for one model as a scene2d group of a backing, the model image and a lock
 * group holding a label, a coin and a price. Callers set the image and id, call update to show or
 * hide the lock with the current cost, and call shake to nudge the button. The lock group is added
 * last, so it draws over the image.
 */
package app.widgets;

import app.game.GameAssets;
import app.ui.Layout;
import app.ui.ScaledImage;
import app.ui.ScaledLabel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Disposable;

/**
 * A model button of the menu: the model's image on a button, and while locked a lock label with
 * the price.
 */
public class LevelButton extends Group implements Disposable {
    /**
     * Holds the backing's region until setImage replaces it.
     */
    private ScaledImage image;
    private Group lock = new Group();
    private ScaledLabel price;
    private String levelId;

    public LevelButton(GameAssets assets) {
        ScaledImage background = new ScaledImage(assets.getTextureRegion("menu-button"));
        addActor(background);
        // Only the backing sets the group's size, and every later position in the constructor is
        // measured against it.
        setSize(background.getWidth(), background.getHeight());

        image = new ScaledImage(assets.getTextureRegion("menu-button"));
        addActor(image);

        ScaledImage lockLabel = new ScaledImage(assets.getTextureRegion("menu-button-locked-label"));
        lock.addActor(lockLabel);
        // The lock label sits against the button's top edge, while the price backing below keeps y
        // 0, the bottom edge.
        lockLabel.setPosition(Layout.centerOffset(getWidth(), lockLabel.getWidth()), getHeight() - lockLabel.getHeight());
        ScaledImage priceBackground = new ScaledImage(assets.getTextureRegion("menu-button-price-bg"));
        lock.addActor(priceBackground);
        priceBackground.setX(Layout.centerOffset(getWidth(), priceBackground.getWidth()));
        ScaledImage coin = new ScaledImage(assets.getTextureRegion("menu-button-coin"));
        lock.addActor(coin);
        coin.setPosition(priceBackground.getX() + 0.1f, Layout.centerOffset(priceBackground.getHeight(), coin.getHeight()));
        price = new ScaledLabel("0", assets.getFont("saw-price"), Color.YELLOW);
        lock.addActor(price);
        // The text starts 0.1 past the coin's right edge, so coin and number read left to right on
        // the price backing.
        price.setPosition(coin.getX() + coin.getWidth() + 0.1f, Layout.centerOffset(priceBackground.getHeight(), price.getHeight()));
        addActor(lock);
    }

    public void setImage(TextureRegion region) {
        image.setRegion(region);
        // The position is taken after the region is set, so it uses the image size read at that
        // point.
        image.setPosition(Layout.centerOffset(getWidth(), image.getWidth()), Layout.centerOffset(getHeight(), image.getHeight()));
    }

    public void setLevelId(String levelId) {
        this.levelId = levelId;
    }

    public String getLevelId() {
        return levelId;
    }

    /**
     * A locked button shows its lock and price.
     */
    public void update(boolean locked, int cost) {
        lock.setVisible(locked);
        // The cost is written even when the button is unlocked, where it is simply hidden along
        // with the lock group.
        price.setText("" + cost);
    }

    /**
     * A shake already running is left to finish, so the button comes back to its place.
     */
    public void shake() {
        if (hasActions()) return;
        // The four moves sum to zero (0.1 - 0.2 + 0.2 - 0.1) over 0.3 seconds, so a finished shake
        // leaves the button where it started.
        addAction(Actions.sequence(Actions.moveBy(0.1f, 0, 0.05f), Actions.moveBy(-0.2f, 0, 0.1f),
                Actions.moveBy(0.2f, 0, 0.1f), Actions.moveBy(-0.1f, 0, 0.05f)));
    }

    @Override
    public void dispose() {
        // Clearing actions first cancels any shake still running before the group leaves its
        // parent.
        clearActions();
        remove();
    }
}
