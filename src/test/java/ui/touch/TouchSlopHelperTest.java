/*
 * Drives TouchSlopHelper with synthetic touch events on a View whose nested-scroll callbacks only
 * count calls and sum unconsumed x. The tests check when a drag starts and ends. With slop 8, a
 * 7px move and a move to 10 across and 12 down start nothing. A move 10 left and 4 down starts one
 * nested scroll. Cancel and up each stop it, and a fresh gesture 9 across starts another.
 */
package ui.touch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TouchSlopHelperTest {
    private int started;
    private int stopped;
    private int scrolledX;
    private final View view = new View(RuntimeEnvironment.getApplication()) {
        @Override
        public boolean startNestedScroll(int axes) {
            started++;
            return true;
        }

        @Override
        public void stopNestedScroll() {
            stopped++;
        }

        @Override
        public boolean dispatchNestedScroll(int dxC, int dyC, int dxU, int dyU, int[] offset) {
            scrolledX += dxU;
            return true;
        }
    };

    private void touch(TouchSlopHelper helper, int action, float x, float y) {
        // Each event gets zero times and meta state, so only action and position vary.
        helper.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void sidewaysMovePastSlopStartsOneDragUntilUpOrCancel() {
        TouchSlopHelper helper = new TouchSlopHelper(view, 8);
        // Constructing the helper turns on nested scrolling for its view.
        assertTrue(view.isNestedScrollingEnabled());
        touch(helper, MotionEvent.ACTION_DOWN, 100, 100);
        touch(helper, MotionEvent.ACTION_MOVE, 107, 100);
        touch(helper, MotionEvent.ACTION_MOVE, 110, 112);
        // Before any drag, disallowing intercept dispatches no scroll.
        helper.setDisallowIntercept(true);
        assertEquals(0, started);
        assertEquals(0, scrolledX);

        touch(helper, MotionEvent.ACTION_MOVE, 90, 104);
        touch(helper, MotionEvent.ACTION_MOVE, 60, 104);
        assertEquals(1, started);
        helper.setDisallowIntercept(false);
        helper.setDisallowIntercept(true);
        // With a drag under way, the toggle sends nested scrolling whose unconsumed x totals 1.
        assertEquals(1, scrolledX);

        touch(helper, MotionEvent.ACTION_CANCEL, 60, 104);
        assertEquals(1, stopped);
        helper.setDisallowIntercept(true);
        // After cancel no drag is active, so disallowing again adds nothing.
        assertEquals(1, scrolledX);

        touch(helper, MotionEvent.ACTION_DOWN, 0, 0);
        touch(helper, MotionEvent.ACTION_MOVE, 9, 0);
        touch(helper, MotionEvent.ACTION_UP, 9, 0);
        assertEquals(2, started);
        assertEquals(2, stopped);
    }
}
