// Stand-in for the Google Mobile Ads delegate through which a media view hands the media
// content it is given on to the native ad view that holds it.
package com.google.android.gms.ads.nativead;

import media.MediaSource;

public final class MediaContentDelegate {
    /** Receives the media content. */
    public interface Target {
        void setMediaContent(MediaSource content);
    }

    final Target target;

    public MediaContentDelegate(Target target) {
        this.target = target;
    }
}
