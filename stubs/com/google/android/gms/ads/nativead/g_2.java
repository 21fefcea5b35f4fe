// Stand-in for the Google Mobile Ads delegate through which a media view hands the image scale
// type it is given on to the native ad view that holds it.
package com.google.android.gms.ads.nativead;

import android.widget.ImageView;

public final class g_2 {
    /** Receives the scale type. */
    public interface Target {
        void d(ImageView.ScaleType scaleType);
    }

    final Target a;

    public g_2(Target target) {
        this.a = target;
    }
}
