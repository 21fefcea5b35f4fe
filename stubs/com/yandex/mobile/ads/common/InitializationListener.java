// Stand-in for the Yandex Mobile Ads SDK (see MobileAds): told when initialize has completed.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
