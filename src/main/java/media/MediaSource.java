/*
 * Immutable holder set once in the constructor and read through getters: the delegate that binds
 * the media, plus one flag for each of its two bindings. Nothing here checks the flags against
 * each other, so both or neither may be set.
 */
package media;

import com.google.android.gms.internal.ads.NativeMediaDelegate;

/**
 * Media content of a native ad: the delegate that binds it into a view, and which of the
 * delegate's two bindings applies to it.
 */
public final class MediaSource {
    private final NativeMediaDelegate nativeDelegate;
    private final boolean primaryBinding;
    private final boolean secondaryBinding;

    public MediaSource(NativeMediaDelegate nativeDelegate, boolean primaryBinding,
            boolean secondaryBinding) {
        this.nativeDelegate = nativeDelegate;
        this.primaryBinding = primaryBinding;
        this.secondaryBinding = secondaryBinding;
    }

    public NativeMediaDelegate getNativeDelegate() {
        return nativeDelegate;
    }

    public boolean isPrimaryBinding() {
        return primaryBinding;
    }

    public boolean isSecondaryBinding() {
        return secondaryBinding;
    }
}
