// Stand-in for the Google Mobile Ads delegate through which a media view hands the media
// content it is given on to the native ad view that holds it.
package com.google.android.gms.ads.nativead;

import media.MediaSource;

public final class f_2 {
    /** Receives the media content. */
    public interface Target {
        void c(MediaSource content);
    }

    final Target a;

    public f_2(Target target) {
        this.a = target;
    }
}
