/*
 * Wraps a libGDX Label in a transformed group scaled by 0.006666667. The label lays out in font
 * pixels, while the group reports the matching scaled size to code such as Layout.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

public class ScaledLabel extends Group {
    Label.LabelStyle style;
    Label label;
    public ScaledLabel(String text,BitmapFont font,Color color){
        this(text,font,color,Align.center);
    }

    public ScaledLabel(String text,BitmapFont font,Color color,int align){
        style = new Label.LabelStyle(font,color);
        label = new Label(text,style);
        setTransform(true);
        setScale(0.006666667F);
        setSize(label.getWidth() * 0.006666667F,label.getHeight() * 0.006666667F);
        addActor(label);
        label.setAlignment(align);
    }

    public void setFontColor(Color color){
        style.fontColor = color;
        // Setting the style again makes the label pick up the changed font color.
        label.setStyle(style);
    }

    public void setDebug(boolean debug){ label.setDebug(debug); }

    public void setText(String text){
        // Null text becomes empty. The label is widened to its preferred width so that the group's
        // size follows the new text.
        if ( text == null ) text = "";
        label.setText(text);
        label.setWidth(label.getPrefWidth());
        setSize(label.getWidth() * 0.006666667F,label.getHeight() * 0.006666667F);
    }
}
