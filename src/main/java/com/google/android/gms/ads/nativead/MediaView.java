/*
 * Connects a native ad's media to this frame. Content and scale type are stored and forwarded to
 * their delegates, whichever side arrives first. Setting content also asks the content's own
 * native delegate to bind into this view. The delegate setters and setMediaContent share the
 * stored fields, so whichever call comes later still sees the other's value.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adlog.AdLogger;

import binding.ViewWrappers;

import com.google.android.gms.internal.ads.NativeMediaDelegate;

import media.MediaSource;

/**
 * Remembers the last media content and scale type set, so a delegate attached later still receives
 * them.
 */
public class MediaView extends FrameLayout {
    private MediaSource mediaContent;
    /**
     * Tells "never set" apart from "set to null", which mediaContent alone cannot do.
     */
    private boolean hasMediaContent;
    private ImageView.ScaleType imageScaleType;
    /**
     * Plays the same role for the scale type: false until setImageScaleType first runs.
     */
    private boolean hasImageScaleType;
    private MediaContentDelegate mediaContentDelegate;
    private ImageScaleTypeDelegate imageScaleTypeDelegate;

    public MediaView(Context context) {
        super(context);
    }

    /**
     * The flag hasMediaContent, not mediaContent being non-null, decides the replay, so content
     * that was set to null is also replayed.
     */
    protected final synchronized void setMediaContentDelegate(MediaContentDelegate delegate) {
        mediaContentDelegate = delegate;
        if (hasMediaContent) {
            delegate.target.setMediaContent(mediaContent);
        }

    }

    /**
     * Replays the scale type only if setImageScaleType ran before this delegate was attached.
     */
    protected final synchronized void setImageScaleTypeDelegate(ImageScaleTypeDelegate delegate) {
        imageScaleTypeDelegate = delegate;
        if (hasImageScaleType) {
            delegate.target.setImageScaleType(imageScaleType);
        }

    }

    /**
     * Returns the last content set, which may be null; it is also null when no content was ever
     * set.
     */
    public MediaSource getMediaContent() {
        return mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        hasImageScaleType = true;
        imageScaleType = scaleType;
        // Read once into a local, so the null check and the call use the same delegate.
        ImageScaleTypeDelegate delegate = imageScaleTypeDelegate;
        if (delegate != null) {
            delegate.target.setImageScaleType(scaleType);
        }

    }

    /**
     * The flag and field are set before the delegate call, so a delegate attached afterwards gets
     * this value too.
     */
    public void setMediaContent(MediaSource mediaContent) {
        hasMediaContent = true;
        this.mediaContent = mediaContent;
        MediaContentDelegate delegate = mediaContentDelegate;
        if (delegate != null) {
            delegate.target.setMediaContent(mediaContent);
        }

        try {
            // Null content or a null native delegate leaves the child views untouched.
            if (mediaContent != null) {
                // This binding runs through the content's own native delegate, apart from the
                // media content delegate above, which has already been told.
                NativeMediaDelegate nativeDelegate = mediaContent.getNativeDelegate();
                if (nativeDelegate != null) {
                    boolean bound;
                    // Primary binding is tried before secondary. With neither, the child views are
                    // cleared and nothing is bound.
                    if (mediaContent.isPrimaryBinding()) {
                        // ViewWrappers hands this frame to the delegate, which binds into it and
                        // reports whether that worked.
                        bound = nativeDelegate.bindPrimary(ViewWrappers.wrap(this));
                    } else if (mediaContent.isSecondaryBinding()) {
                        bound = nativeDelegate.bindSecondary(ViewWrappers.wrap(this));
                    } else {
                        this.removeAllViews();
                        // Returning here skips the failure check below, since the views are
                        // already cleared.
                        return;
                    }

                    // A failed binding clears the child views.
                    if (!bound) {
                        this.removeAllViews();
                    }
                }
            }

        } catch (RemoteException exception) {
            // On RemoteException the views are cleared and the error is logged with an empty
            // message.
            this.removeAllViews();
            AdLogger.e("", exception);
        }
    }
}
