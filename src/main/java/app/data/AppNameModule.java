/*
 * A static helper that cannot be instantiated; it reads the application's display label through
 * the package manager.
 */
package app.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class AppNameModule {
    private AppNameModule() {
    }

    /** The application's label, as the manifest gives it; the package name where it has none. */
    public static String provideAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // loadLabel returns a CharSequence, so it is turned into a String here.
        return info.loadLabel(context.getPackageManager()).toString();
    }
}
