/*
 * Group that shows an image scaled by a given factor, with a text label centered over it. The
 * group takes the image's scaled size, so a 1×0.5 image at scale 2 gives a 2×1 group.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class CenteredImageLabel extends Group{
    protected ScaledImage image;
    protected ScaledLabel label;

    public CenteredImageLabel(TextureRegion img, float scale,String text,BitmapFont font,Color color){
        image = new ScaledImage(img);
        addActor(image);
        image.setScale(scale);
        setSize(image.getWidth()*scale,image.getHeight()*scale);

        label = new ScaledLabel(text,font,color);
        addActor(label);
        Layout.centerOn(label,this);
    }

    public void setLabelColor(Color color){ label.setFontColor(color); }
    public void setImage(TextureRegion tr){ image.setRegion(tr); }
}
