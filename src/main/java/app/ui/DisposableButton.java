/*
 * Button sized from its up drawable's minimum size times 0.006666667, so a 150-pixel-wide drawable
 * gives a width of 1.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.utils.Disposable;

public class DisposableButton extends Button implements Disposable{
    private Disposables disposables = new Disposables();

    public DisposableButton(ButtonStyle style){
        super(style);
        setWidth(style.up.getMinWidth() * 0.006666667F);
        setHeight(style.up.getMinHeight() * 0.006666667F);
    }

    public void dispose(){ disposables.dispose(); }
}
