// Stand-in for the Google Mobile Ads marker type that c_2's builder passes (as null) to c_2's
// constructor; it has no members.
package com.google.android.gms.ads.nativead;

final class e_2 {
    private e_2() {
    }
}
