// Stand-in for the Yandex Mobile Ads SDK (see MobileAds): a loaded ad that failed to show.
package com.yandex.mobile.ads.common;

public class AdError {
}
