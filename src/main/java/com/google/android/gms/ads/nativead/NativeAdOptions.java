package com.google.android.gms.ads.nativead;

import media.VideoSettings;

/**
 * Immutable once built: all fields are final and copied from the builder in the constructor, so
 * later builder calls do not change it.
 */
public final class NativeAdOptions {
    private final boolean a;
    private final int b;
    private final boolean c;
    private final int d;
    private final VideoSettings videoSettings;
    private final boolean f;
    private final boolean g;
    private final int h;
    private final int i;

    /**
     * Fields are mapped across letters: builder e goes to d (read by a()), c is read by d(), a by
     * e(), h by f(), and f by h(). Only b, g and i keep both their letter and their getter.
     */
    NativeAdOptions(Builder builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.e;
        videoSettings = builder.videoSettings;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
    }

    public int a() {
        return d;
    }

    public int b() {
        return b;
    }

    public VideoSettings getVideoSettings() {
        return videoSettings;
    }

    public boolean d() {
        return c;
    }

    public boolean e() {
        return a;
    }

    public final int f() {
        return h;
    }

    public final boolean g() {
        return g;
    }

    public final boolean h() {
        return f;
    }

    public final int i() {
        return i;
    }

    /**
     * Defaults are false and 0, except e and i, which are 1, and videoSettings, which is null.
     * Each setter returns this, and every build() call returns a new snapshot.
     */
    public static final class Builder {
        private VideoSettings videoSettings;
        private boolean a = false;
        private int b = 0;
        private boolean c = false;
        private int e = 1;
        private boolean f = false;
        private boolean g = false;
        private int h = 0;
        private int i = 1;

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }

        /**
         * Sets h and g together; neither can be set alone.
         */
        public Builder b(int h, boolean g) {
            this.g = g;
            this.h = h;
            return this;
        }

        public Builder c(int e) {
            this.e = e;
            return this;
        }

        public Builder d(int b) {
            this.b = b;
            return this;
        }

        public Builder e(boolean f) {
            this.f = f;
            return this;
        }

        public Builder f(boolean c) {
            this.c = c;
            return this;
        }

        public Builder g(boolean a) {
            this.a = a;
            return this;
        }

        public Builder setVideoSettings(VideoSettings videoSettings) {
            this.videoSettings = videoSettings;
            return this;
        }

        public final Builder q(int i) {
            this.i = i;
            return this;
        }
    }
}
