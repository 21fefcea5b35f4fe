// Stand-in for Firebase Analytics (com.google.firebase.analytics, not on Maven Central): records
// each event it is given, with its parameters, in the device log under the tag "FA".
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private FirebaseAnalytics() {
    }

    /**
     * A new object on each call, whereas Firebase's getInstance returns a singleton.
     */
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle params) {
        Log.i("FA", "Logging event: " + name + " " + params);
    }
}
