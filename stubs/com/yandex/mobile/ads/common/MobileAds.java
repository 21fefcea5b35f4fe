// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads), an ad service that cannot be
// had here: a blank ad service. Ads load only in an app where initialize has run; the SDK's
// answers come on the main thread, as the real one's do.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class MobileAds {
    private static Context initializedApp;

    private MobileAds() {
    }

    /**
     * This only logs the consent, whereas the Yandex SDK keeps it and applies it to the ad
     * requests that follow.
     */
    public static void setUserConsent(boolean consent) {
        Log.i("YandexAds", "user consent " + consent);
    }

    public static void initialize(Context context, InitializationListener listener) {
        initializedApp = context.getApplicationContext();
        post(listener::onInitializationCompleted);
    }

    public static boolean isInitialized(Context context) {
        return initializedApp != null && initializedApp == context.getApplicationContext();
    }

    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
