package com.google.android.gms.ads.nativead;

import media.VideoSettings;

/**
 * Immutable once built: all fields are final and copied from the builder in the constructor, so
 * later builder calls do not change it.
 */
public final class c_2 {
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
     * (read by c()), c is read by d(), a by e(), h by f(), and f by h(). Only b, g and i keep both
     * their letter and their getter.
     */
    c_2(a_2 builder, e_2 ignored) {
        a = a_2.o(builder);
        b = a_2.k(builder);
        c = a_2.n(builder);
        d = a_2.i(builder);
        e = a_2.l(builder);
        f = a_2.p(builder);
        g = a_2.m(builder);
        h = a_2.j(builder);
        i = a_2.r(builder);
    }

    public int a() {
        return d;
    }

    public int b() {
        return b;
    }

    public VideoSettings c() {
        return e;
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
     * Defaults are false and 0, except e and i, which are 1, and d, which is null. Each setter
     * returns this, and every a() call returns a new snapshot.
     */
    public static final class a_2 {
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
        static int i(a_2 builder) {
            return builder.e;
        }

        static int j(a_2 builder) {
            return builder.h;
        }

        static int k(a_2 builder) {
            return builder.b;
        }

        static VideoSettings l(a_2 builder) {
            return builder.d;
        }

        static boolean m(a_2 builder) {
            return builder.g;
        }

        static boolean n(a_2 builder) {
            return builder.c;
        }

        static boolean o(a_2 builder) {
            return builder.a;
        }

        static boolean p(a_2 builder) {
            return builder.f;
        }

        static int r(a_2 builder) {
            return builder.i;
        }

        public c_2 a() {
            return new c_2(this, null);
        }

        /**
         * Sets h and g together; neither can be set alone.
         */
        public a_2 b(int h, boolean g) {
            this.g = g;
            this.h = h;
            return this;
        }

        public a_2 c(int e) {
            this.e = e;
            return this;
        }

        public a_2 d(int b) {
            this.b = b;
            return this;
        }

        public a_2 e(boolean f) {
            this.f = f;
            return this;
        }

        public a_2 f(boolean c) {
            this.c = c;
            return this;
        }

        public a_2 g(boolean a) {
            this.a = a;
            return this;
        }

        public a_2 h(VideoSettings d) {
            this.d = d;
            return this;
        }

        public final a_2 q(int i) {
            this.i = i;
            return this;
        }
    }
}
