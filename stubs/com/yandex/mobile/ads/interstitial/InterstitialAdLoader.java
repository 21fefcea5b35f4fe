// Stand-in for the Yandex Mobile Ads SDK (see common.MobileAds): loads a blank interstitial once
// the SDK is initialized, and reports a failed load before that.
package com.yandex.mobile.ads.interstitial;

import android.content.Context;

import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;

public class InterstitialAdLoader {
    private final Context context;
    private InterstitialAdLoadListener listener;

    public InterstitialAdLoader(Context context) {
        this.context = context;
    }

    public void setAdLoadListener(InterstitialAdLoadListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestConfiguration configuration) {
        final boolean loaded = MobileAds.isInitialized(context);
        MobileAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (loaded) {
                listener.onAdLoaded(new InterstitialAd());
            } else {
                listener.onAdFailedToLoad(new AdRequestError());
            }
        });
    }
}
