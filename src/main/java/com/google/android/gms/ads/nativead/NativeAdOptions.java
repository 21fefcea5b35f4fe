/*
 * Carries nine native-ad settings from a Builder into a read-only object. The Builder's static
 * readers hand its private fields to the package-private constructor, and each getter returns one
 * stored field. Setter, field and getter letters do not line up, so a value must be traced through
 * all three.
 */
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
    private final VideoSettings e;
    private final boolean f;
    private final boolean g;
    private final int h;
    private final int i;

    /**
     * Fields are mapped across letters: builder e goes to d (read by a()), builder d goes to e
     * (read by getVideoSettings()), c is read by d(), a by e(), h by f(), and f by h(). Only b, g
     * and i keep both their letter and their getter.
     */
    NativeAdOptions(Builder builder) {
        a = Builder.o(builder);
        b = Builder.k(builder);
        c = Builder.n(builder);
        d = Builder.i(builder);
        e = Builder.l(builder);
        f = Builder.p(builder);
        g = Builder.m(builder);
        h = Builder.j(builder);
        i = Builder.r(builder);
    }

    public int a() {
        // Set with Builder.c, so new Builder().c(2).build().a() returns 2.
        return d;
    }

    public int b() {
        // Set with Builder.d.
        return b;
    }

    public VideoSettings getVideoSettings() {
        // Set with setVideoSettings.
        return e;
    }

    public boolean d() {
        // Set with Builder.f.
        return c;
    }

    public boolean e() {
        // Set with Builder.g.
        return a;
    }

    public final int f() {
        // Set as the int argument of Builder.b.
        return h;
    }

    public final boolean g() {
        // Set as the boolean argument of Builder.b.
        return g;
    }

    public final boolean h() {
        // Set with Builder.e.
        return f;
    }

    public final int i() {
        // Set with Builder.q.
        return i;
    }

    /**
     * Defaults are false and 0, except e and i, which are 1, and d, which is null. Each setter
     * returns this, and every build() call returns a new snapshot.
     */
    public static final class Builder {
        private VideoSettings d;
        private boolean a = false;
        private int b = 0;
        private boolean c = false;
        private int e = 1;
        private boolean f = false;
        private boolean g = false;
        private int h = 0;
        private int i = 1;

        /**
         * These static readers exist for the constructor to copy the builder's private fields.
         */
        static int i(Builder builder) {
            // No reader's letter matches the field it reads: i returns e, j returns h, k returns
            // b, l returns d, m returns g, n returns c, o returns a, p returns f and r returns i.
            return builder.e;
        }

        static int j(Builder builder) {
            return builder.h;
        }

        static int k(Builder builder) {
            return builder.b;
        }

        static VideoSettings l(Builder builder) {
            return builder.d;
        }

        static boolean m(Builder builder) {
            return builder.g;
        }

        static boolean n(Builder builder) {
            return builder.c;
        }

        static boolean o(Builder builder) {
            return builder.a;
        }

        static boolean p(Builder builder) {
            return builder.f;
        }

        static int r(Builder builder) {
            return builder.i;
        }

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

        public Builder setVideoSettings(VideoSettings d) {
            // Stored by reference, and the constructor copies the reference, not the settings
            // inside it.
            this.d = d;
            return this;
        }

        public final Builder q(int i) {
            this.i = i;
            return this;
        }
    }
}
