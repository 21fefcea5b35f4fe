/*
 * Disposes every added item in the order added, then drops the list. A second dispose() does
 * nothing, and add() afterwards throws.
 */
package app.ui;

import com.badlogic.gdx.utils.Disposable;

import java.util.Iterator;
import java.util.Vector;

public class Disposables implements Disposable {
    private Vector items = new Vector();

    public void add(Disposable item){ items.add(item); }

    public void dispose(){
        if ( items == null ) return;

        Iterator iterator = items.iterator();
        while( iterator.hasNext() ){ ((Disposable)iterator.next()).dispose(); }

        items = null;
    }
}
