// Stand-in for androidx.core's ViewCompat (not on Maven Central): the calls the project makes,
// handed on to android.view.View.
package androidx.core.view;

import android.view.View;

/**
 * Forwards each call straight to the View method of the same name, so it needs an API level where
 * View has that method.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setNestedScrollingEnabled(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }

    public static boolean startNestedScroll(View view, int axes) {
        return view.startNestedScroll(axes);
    }

    public static void stopNestedScroll(View view) {
        view.stopNestedScroll();
    }

    public static boolean dispatchNestedScroll(View view, int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return view.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    public static int generateViewId() {
        return View.generateViewId();
    }
}
