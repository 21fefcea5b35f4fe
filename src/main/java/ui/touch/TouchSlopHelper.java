package ui.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

/**
 * Detects horizontal drags on a view and reports them to its parent as nested scrolling.
 */
public class TouchSlopHelper {

    /**
     * The view, for which we're tracking the movements.
     */
    private final View view;

    /**
     * x-coordinate of touch-down.
     */
    private float downX;
    /**
     * y-coordinate of touch-down.
     */
    private float downY;

    /**
     * Distance a touch can wander before we think the user is scrolling
     */
    private final float touchSlop;

    /**
     * Set once a move passes the slop mostly sideways. Cleared on up, cancel or resetDrag, so
     * startNestedScroll runs at most once per gesture.
     */
    private boolean dragging;

    public TouchSlopHelper(View view) {
        this(view, getTouchSlop(view));
    }

    TouchSlopHelper(View view, float touchSlop) {
        this.view = view;
        ViewCompat.setNestedScrollingEnabled(view, true);
        this.touchSlop = touchSlop;
    }

    public TouchSlopHelper(ViewPager view) {
        this(view, getTouchSlop(view));
    }

    /**
     * Scaled touch slop for the view's context, in pixels. The int widens to the float field.
     */
    private static int getTouchSlop(View view) {
        return ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    /**
     * Sends a one-pixel horizontal nested scroll only while a drag is active and interception is
     * being disallowed. Otherwise it does nothing.
     */
    public void setDisallowIntercept(boolean disallow) {
        if (dragging && disallow) {
            ViewCompat.dispatchNestedScroll(view, 0, 0, 1, 0, null);
        }
    }

    public void resetDrag() {
        dragging = false;
    }

    public void onTouchEvent(MotionEvent ev) {
        // getAction, not getActionMasked, so pointer-down and pointer-up events that carry a
        // pointer index fall to default and are ignored.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);

                // Distances are measured from the touch-down point. Example with slop 8: dx=10,
                // dy=4 starts a drag; dx=10, dy=12 does not.
                if (!dragging && (dx >= touchSlop) && (dx > dy)) {
                    dragging = true;
                    ViewCompat.startNestedScroll(view, View.SCROLL_AXIS_HORIZONTAL);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                dragging = false;
                ViewCompat.stopNestedScroll(view);
                break;
            default:
        }
    }

}
