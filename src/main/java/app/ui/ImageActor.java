/*
 * A scene2d actor that draws one texture region with all of the actor's transform and tint.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws its region with the actor's position, origin, size, scale, rotation and colour.
 */
public class ImageActor extends Actor {
    protected TextureRegion region;

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // A null region draws nothing, so a subclass can set the region later.
        if (region == null) return;
        Color color = getColor();
        // Alpha is multiplied by parentAlpha, so fading a parent group also fades this actor.
        // Example: alpha 0.5 under a parent alpha of 0.5 draws at 0.25.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(), getScaleY(),
                getRotation());
    }
}
