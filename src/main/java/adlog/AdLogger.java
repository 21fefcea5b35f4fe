/*
 * Writes error messages, with their throwables, to Android's log under the tag "Ads".
 */
package adlog;

import android.util.Log;

public final class AdLogger {
    private static final String TAG = "Ads";

    private AdLogger() {
    }

    public static void e(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
