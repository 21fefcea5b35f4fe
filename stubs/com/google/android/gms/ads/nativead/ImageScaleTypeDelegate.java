// Stand-in for the Google Mobile Ads delegate through which a media view hands the image scale
// type it is given on to the native ad view that holds it.
package com.google.android.gms.ads.nativead;

import android.widget.ImageView;

public final class ImageScaleTypeDelegate {
    /** Receives the scale type. */
    public interface Target {
        void setImageScaleType(ImageView.ScaleType scaleType);
    }

    final Target target;

    public ImageScaleTypeDelegate(Target target) {
        this.target = target;
    }
}
