/*
 * Static helpers for centering actors and for scheduling a callback after a delay.
 */
package app.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Timer;

public abstract class Layout {
    public static interface Callback{ public void run(); }

    /**
     * Gives the offset that centers a child in a parent along one axis: a parent of 4 and a child
     * of 1 give 1.5. The offset is negative when the child is larger than the parent.
     */
    public static float centerOffset(float parentSize,float scaledSize){ return (parentSize - scaledSize) * 0.5f; }

    // Labels already carry their scale in their size, so their scale is ignored here
    public static Actor alignInBox(Actor child, float width, float height){
        float childScaleX = child instanceof ScaledLabel ? 1 : child.getScaleX();
        float childScaleY = child instanceof ScaledLabel ? 1 : child.getScaleY();
        child.setX(centerOffset(width, (child.getWidth() * childScaleX)));
        child.setY(centerOffset(height, (child.getHeight()* childScaleY)));

        return child;
    }

    /**
     * Unlike alignInBox, this counts the parent's own scale, so the child is centered within the
     * parent's drawn size.
     */
    public static Actor centerOn(Actor child,Actor parent){
        float childScaleX = child instanceof ScaledLabel ? 1 : child.getScaleX();
        float childScaleY = child instanceof ScaledLabel ? 1 : child.getScaleY();
        child.setX(centerOffset(parent.getWidth() * parent.getScaleX(),child.getWidth()*childScaleX));
        child.setY(centerOffset(parent.getHeight() * parent.getScaleY(),child.getHeight()*childScaleY));

        return child;
    }

    /**
     * Wraps the callback in a Timer task that runs once after delay seconds. A null callback runs
     * nothing, and the returned task can be cancelled.
     */
    public static Timer.Task schedule(float delay,Callback callback){
        class MyTask extends Timer.Task{
            public Callback callback = null;
            public MyTask(Callback callback){
                this.callback = callback;
            }
            @Override
            public void run(){
                if ( this.callback != null ) this.callback.run();
            }
        };
        return Timer.schedule(new MyTask(callback),delay);
    }
}
