/*
 * Image actor whose size is its region's pixel size times 0.006666667, recomputed whenever the
 * region changes, so 300×150 pixels gives 2×1.
 */
package app.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ScaledImage extends ImageActor {
    public ScaledImage(TextureRegion img){
        super();
        setRegion(img);
    }

    public void setRegion(TextureRegion img){
        region = img;
        setWidth(region.getRegionWidth() * 0.006666667F);
        setHeight(region.getRegionHeight() * 0.006666667F);
    }
}
