// Stand-in for the Yandex Mobile Ads SDK (see MobileAds): an ad that failed to load.
package com.yandex.mobile.ads.common;

public class AdRequestError {
}
