/*
 * Group that stacks text labels vertically with fixed spacing, and can center each row within the
 * widest one.
 */
package app.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.Iterator;
import java.util.Vector;

public class LabelList extends Group {
    public enum Alignment{Left,Right,Center}

    // Labels are stacked bottom-up, last label at y = 0
    public LabelList(String[] labels,Alignment align,float space,BitmapFont font,Color color){
        Vector rows = new Vector();
        float width = 0;
        float height = 0;
        float y = 0;
        for(int i = labels.length - 1; i > -1;--i){
            String label = labels[i];
            ScaledLabel act = new ScaledLabel(label,font,color);
            addActor(act);
            rows.add(act);
            // Every row uses the height of the first label created. With three labels of height
            // 0.2 and space 0.1, rows sit at 0, 0.3 and 0.6, and the group's height ends at 0.9.
            if ( height == 0 ) height = act.getHeight();
            act.setY(y);
            y += height + space;
            width = Math.max(width,act.getWidth());
        }

        if ( align  == Alignment.Center){
            for(Iterator ai = rows.iterator();ai.hasNext();){
                ScaledLabel act = (ScaledLabel)ai.next();
                act.setX(Layout.centerOffset(width,act.getWidth()));
            }
        }
        setSize(width,y);
    }
}
