/*
 * Actor that fills its bounds with a solid color using its own ShapeRenderer, ending the stage's
 * sprite batch around the fill and restarting it afterwards.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ColorRect extends Actor {
    private Color color;
    private ShapeRenderer renderer;
    private boolean initialized;

    public ColorRect(Color color){
        this.color = color;
        renderer = new ShapeRenderer();
        initialized = false;
    }

    // The batch is paused while the shape renderer fills the rectangle
    @Override
    public void draw(Batch batch, float alpha){
        batch.end();

        // Blending lets the color's alpha show what lies behind. The renderer takes the batch's
        // projection so the rectangle lands in the same coordinates as the other actors.
        if ( !initialized ){
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            renderer.setProjectionMatrix(batch.getProjectionMatrix());
        }

        Color origColor = batch.getColor();
        float r = origColor.r;
        float g = origColor.g;
        float b = origColor.b;
        float a = origColor.a;

        Color newColor = color;
        batch.setColor(newColor.r, newColor.g, newColor.b, newColor.a * alpha);
        renderer.begin(ShapeRenderer.ShapeType.Filled);
        renderer.setColor(newColor);
        renderer.rect(getX(), getY(), getWidth(), getHeight());
        renderer.end();

        Gdx.gl.glDisable(GL20.GL_BLEND);
        // The batch gets its earlier color back and is begun again, because the stage expects it
        // to still be drawing when draw returns.
        batch.setColor(r, g, b, a);
        batch.begin();
    }

    /**
     * Copies into the Color object that was passed to the constructor, so the caller's object
     * changes too.
     */
    public void setColor(Color color){ this.color.set(color); }
}
