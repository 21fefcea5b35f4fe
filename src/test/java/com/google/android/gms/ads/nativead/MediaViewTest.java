/*
 * Tests MediaView with a fake NativeMediaDelegate that records each bind call in seen. The fail
 * flag makes the primary bind throw. It checks that settings made before delegates attach are
 * replayed to them, how the flags of each MediaSource choose between binding through the delegate
 * and clearing the children, and that a built NativeAdOptions keeps its values when its builder
 * changes later.
 */
package com.google.android.gms.ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView.ScaleType;

import binding.ViewWrappers;

import com.google.android.gms.internal.ads.NativeMediaDelegate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.MediaSource;
import media.VideoSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaViewTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MediaView view = new MediaView(context);
    private final List<Object> seen = new ArrayList<>();
    private boolean fail;
    /**
     * The primary bind adds a child, so the child count shows it succeeded; the secondary bind
     * adds nothing and returns false.
     */
    private final NativeMediaDelegate delegate = new NativeMediaDelegate() {
        public boolean bindPrimary(ViewWrappers target) throws RemoteException {
            seen.add("primary");
            if (fail) throw new RemoteException();
            ((ViewGroup) target.unwrap()).addView(new View(context));
            return true;
        }

        public boolean bindSecondary(ViewWrappers target) {
            seen.add("secondary");
            return false;
        }
    };

    @Test
    public void settingsMadeBeforeDelegatesAttachAreReplayed() {
        MediaSource content = new MediaSource(null, false, false);
        view.setMediaContent(content);
        view.setImageScaleType(ScaleType.CENTER_CROP);
        // The content and scale type set before any delegate exists are held and passed on as each
        // delegate attaches, in that order.
        view.setMediaContentDelegate(new MediaContentDelegate(seen::add));
        view.setImageScaleTypeDelegate(new ImageScaleTypeDelegate(seen::add));
        // With the delegate attached, this value goes straight to it.
        view.setImageScaleType(ScaleType.FIT_XY);
        assertEquals(Arrays.asList(content, ScaleType.CENTER_CROP, ScaleType.FIT_XY), seen);

        MediaView fresh = new MediaView(context);
        fresh.setMediaContentDelegate(new MediaContentDelegate(seen::add));
        fresh.setImageScaleTypeDelegate(new ImageScaleTypeDelegate(seen::add));
        // A fresh view with nothing set replays nothing, so seen still has three entries.
        assertEquals(3, seen.size());
    }

    @Test
    public void contentBindsThroughDelegateOrClearsChildren() {
        // This source binds through the primary call, which adds the one child.
        view.setMediaContent(new MediaSource(delegate, true, true));
        assertEquals(Arrays.asList("primary"), seen);
        assertEquals(1, view.getChildCount());

        // This source makes no delegate call and clears the existing child.
        view.setMediaContent(new MediaSource(delegate, false, true));
        assertEquals(0, view.getChildCount());

        view.addView(new View(context));
        view.setMediaContent(new MediaSource(delegate, false, false));
        assertEquals(0, view.getChildCount());

        view.addView(new View(context));
        fail = true;
        // The primary bind is recorded and then throws; the secondary bind is tried next and
        // returns false, and the view ends with no children.
        view.setMediaContent(new MediaSource(delegate, true, false));
        assertEquals(0, view.getChildCount());
        assertEquals(Arrays.asList("primary", "secondary", "primary"), seen);
    }

    @Test
    public void optionsSnapshotHasDefaultsAndIgnoresLaterBuilderCalls() {
        NativeAdOptions.Builder builder = new NativeAdOptions.Builder();
        // Built before any setter, so it holds the defaults.
        NativeAdOptions defaults = builder.build();
        VideoSettings video = new VideoSettings();
        NativeAdOptions options = builder.b(3, false).c(2).d(4).e(true).f(false).g(true)
                .setVideoSettings(video).q(5).build();
        // These changes come after build(), and the assertions expect neither built object to see
        // them.
        builder.b(7, true).c(8).d(9).e(false).f(true).g(false).setVideoSettings(null).q(6);

        assertEquals(Arrays.asList(1, 0, 0, 1), Arrays.asList(defaults.a(), defaults.b(), defaults.f(), defaults.i()));
        assertNull(defaults.getVideoSettings());
        assertFalse(defaults.d() || defaults.e() || defaults.g() || defaults.h());

        // The assertions tie each builder call to a getter: c feeds a, d feeds b, the first
        // argument of b feeds f, and q feeds i.
        assertEquals(Arrays.asList(2, 4, 3, 5), Arrays.asList(options.a(), options.b(), options.f(), options.i()));
        assertSame(video, options.getVideoSettings());
        assertTrue(options.e() && options.h());
        assertFalse(options.d() || options.g());
    }
}
