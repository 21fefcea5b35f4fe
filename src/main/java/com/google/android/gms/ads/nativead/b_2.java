package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adlog.AdLogger;

import binding.ViewWrappers;

import com.google.android.gms.internal.ads.tz;

import media.MediaSource;

/**
 * Remembers the last media content and scale type set, so a delegate attached later still receives
 * them.
 */
public class b_2 extends FrameLayout {
    private MediaSource b;
    private boolean c;
    private ImageView.ScaleType d;
    private boolean e;
    private f_2 f;
    private g_2 g;

    public b_2(Context context) {
        super(context);
    }

    /**
     * The flag c, not b being non-null, decides the replay, so content that was set to null is
     * also replayed.
     */
    protected final synchronized void a(f_2 delegate) {
        f = delegate;
        if (c) {
            MediaSource content = b;
            delegate.a.c(content);
        }

    }

    /**
     * Replays the scale type only if setImageScaleType ran before this delegate was attached.
     */
    protected final synchronized void b(g_2 delegate) {
        g = delegate;
        if (e) {
            ImageView.ScaleType scaleType = d;
            delegate.a.d(scaleType);
        }

    }

    public MediaSource getMediaContent() {
        return b;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        e = true;
        d = scaleType;
        g_2 delegate = g;
        if (delegate != null) {
            delegate.a.d(scaleType);
        }

    }

    /**
     * The flag and field are set before the delegate call, so a delegate attached afterwards gets
     * this value too.
     */
    public void setMediaContent(MediaSource mediaContent) {
        c = true;
        this.b = mediaContent;
        f_2 delegate = f;
        if (delegate != null) {
            delegate.a.c(mediaContent);
        }

        try {
            if (false)
                throw (RemoteException) null;
            // Null content or a null native delegate leaves the child views untouched.
            if (mediaContent != null) {
                tz nativeDelegate = mediaContent.getNativeDelegate();
                if (nativeDelegate != null) {
                    boolean bound;
                    // Primary binding is tried before secondary. With neither, the child views are
                    // cleared and nothing is bound.
                    if (mediaContent.isPrimaryBinding()) {
                        bound = nativeDelegate.m0(ViewWrappers.wrap(this));
                    } else if (mediaContent.isSecondaryBinding()) {
                        bound = nativeDelegate.Y(ViewWrappers.wrap(this));
                    } else {
                        this.removeAllViews();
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
