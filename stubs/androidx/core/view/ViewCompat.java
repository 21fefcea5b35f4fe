// Stand-in for androidx.core's ViewCompat (not on Maven Central): the calls the project makes,
// handed on to android.view.View. j0, p0 and r0 are the names the project's code uses for the
// nested-scrolling calls setNestedScrollingEnabled, startNestedScroll and stopNestedScroll.
package androidx.core.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void j0(View view, boolean enabled) {
        view.setNestedScrollingEnabled(enabled);
    }

    public static boolean p0(View view, int axes) {
        return view.startNestedScroll(axes);
    }

    public static void r0(View view) {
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
