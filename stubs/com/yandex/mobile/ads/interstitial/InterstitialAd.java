// Stand-in for the Yandex Mobile Ads SDK (see common.MobileAds): a blank interstitial. Shown, it
// reports its impression and, having nothing to show, is dismissed at once; an ad shows only once.
package com.yandex.mobile.ads.interstitial;

import android.app.Activity;

import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;

public class InterstitialAd {
    private InterstitialAdEventListener listener;
    private boolean shown;

    InterstitialAd() {
    }

    public void setAdEventListener(InterstitialAdEventListener listener) {
        this.listener = listener;
    }

    public void show(Activity activity) {
        if (shown) {
            MobileAds.post(() -> {
                if (listener != null) {
                    listener.onAdFailedToShow(new AdError());
                }
            });
            return;
        }
        shown = true;
        MobileAds.post(() -> {
            if (listener != null) {
                listener.onAdShown();
                listener.onAdImpression(new ImpressionData() {
                });
                listener.onAdDismissed();
            }
        });
    }
}
