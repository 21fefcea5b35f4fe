// Stand-in for androidx's ViewPager (not on Maven Central): a plain ViewGroup, which is all the
// project's code needs of it (TouchSlopHelper takes one as its view).
package androidx.viewpager.widget;

import android.content.Context;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }

    /**
     * Empty here, whereas ViewPager's own onLayout positions its page children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
