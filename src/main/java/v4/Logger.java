/*
 * Serves one shared instance through getLogger; i writes info-level messages to the Android log
 * under the fixed tag "Logger".
 */
package v4;

import android.util.Log;

/**
 * The process-wide logger, writing to Android's log.
 */
public final class Logger {
    private static final String TAG = "Logger";

    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getLogger() {
        return INSTANCE;
    }

    /** Logs the message at info level. */
    public void i(String message) {
        Log.i(TAG, message);
    }
}
