/*
 * Shows a bottom-aligned banner ad and full-screen interstitial ads inside a RelativeLayout that
 * the caller supplies, using the mobile ads SDK. The constructor builds the banner view and the
 * interstitial loader but requests nothing; initialize runs once on the UI thread, sets consent,
 * starts the SDK and then requests both ads. Banner visibility follows a nesting counter:
 * disableBanner and enableBanner move it, and showInterstitial hides the banner until the
 * interstitial is dismissed or fails to show. The context is cast to Activity for UI-thread work
 * and for showing ads, so it must be an Activity.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

public class AdController {
	private BannerAdView	banner;
	private Context			context;
	private RelativeLayout	container;
	private DisplayMetrics	displayMetrics;
	private boolean			userConsent;
	protected AdUnitIds		adUnitIds;

	private InterstitialAdLoader interstitialLoader;
	private InterstitialAd interstitial;
	private FirebaseAnalytics analytics;
	private boolean 		initStarted;
	private int bannerBarrier;

	private BannerAdSize createBannerSize() {
		// Pixels are divided by the float density to get dp. For example, 1080x2340 px at density
		// 2.625 gives 411x891 dp, so the size is min(411, 320) = 320 by min(50, 891 / 7 = 127) =
		// 50.
		int widthDp = Math.round((displayMetrics.widthPixels / displayMetrics.density));
		int heightDp = Math.round((displayMetrics.heightPixels / displayMetrics.density));
		int width_limit = 320;
		int height_limit = 50;

		return BannerAdSize.inlineSize(context, Math.min(widthDp, width_limit),
				Math.min(height_limit, heightDp / 7));
	}

	private void addBannerView() {
		// Either early return leaves banner null, which setBannerVisible and destroyBanner check
		// for.
		if (!isConfigured()) {
			return;
		}
		if (!canShowBanner()) {
			return;
		}
		banner = new BannerAdView(context);
		banner.setAdSize(createBannerSize());
		banner.setAdUnitId(adUnitIds.bannerAdUnitId());

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		container.addView(banner, layoutParams);
		banner.setBackgroundColor(Color.TRANSPARENT);
	}

	private void createInterstitialLoader() {
		interstitialLoader = new InterstitialAdLoader(this.context);
		interstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
			@Override
			public void onAdLoaded(final InterstitialAd interstitialAd) {
				// The ad was loaded successfully. Now you can show loaded ad.
				// save link for further usage
				interstitial = interstitialAd;
				Log.d("interstitial", "loaded");
			}

			@Override
			public void onAdFailedToLoad(final AdRequestError error) {
				// Ad failed to load with AdRequestError.
				Log.d("interstitial", "failed to load");
			}
		});

	}

	private void loadBanner() {
		// This is the same test addBannerView used, so passing it means banner was created and is
		// non-null here.
		if (!canShowBanner()) {
			return;
		}
		Log.d("smartbanner", "loading");
		banner.setBannerAdEventListener(new BannerAdEventListener() {
			@Override
			public void onAdLoaded() {
				Log.d("smartbanner", "loaded");
			}

			@Override
			public void onAdFailedToLoad(final AdRequestError adRequestError) {
				Log.d("smartbanner", "failed to loaded");
			}

			@Override
			public void onAdClicked() {
				Log.d("smartbanner", "clicked");
			}

			@Override
			public void onLeftApplication() {
				Log.d("smartbanner", "left app");
			}

			@Override
			public void onReturnedToApplication() {
				Log.d("smartbanner", "returned to app");
			}

			@Override
			public void onImpression(final ImpressionData impressionData) {
				Log.d("smartbanner", "impression");
			}
		});
		AdRequest request = new AdRequest.Builder().build();
		banner.loadAd(request);
		// Re-applies any disable requested before loading so the freshly requested banner stays
		// hidden.
		if(bannerBarrier > 0)
			setBannerVisible(false);
	}

	private void loadInterstitial() {
		if (!isConfigured()) {
			return;
		}
		String id = adUnitIds.interstitialAdUnitId();
		// An absent or empty interstitial id turns off interstitials without affecting the banner.
		if(id == null || id.equals("")) {
			return;
		}
		Log.d("interstitial", "loading");
		if(interstitialLoader != null) {
			AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(id).build();
			interstitialLoader.loadAd(adRequestConfiguration);
		}
	}

	private void setBannerVisible(final boolean visible) {
		if (!isConfigured()) {
			return;
		}

		if (this.banner == null) {
			return;
		}
		// The visibility change is posted to the UI thread because callers such as the SDK
		// callbacks may run elsewhere. GONE also frees the banner's layout space.
		Log.w("MYADS", "Showing/hiding banner - set visibility to " + (visible? "true" : "false"));

		((Activity) this.context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				banner.setVisibility(visible ? View.VISIBLE : View.GONE);
			}

		});
	}

	private boolean canShowBanner() {
		if(!isConfigured()) {
			return false;
		}

		// The same dp conversion as createBannerSize; screens 350 dp tall or less get no banner at
		// all.
		int heightDp = Math.round((displayMetrics.heightPixels / displayMetrics.density));
		return heightDp > 350;
	}

	public AdController(final Context pContext, RelativeLayout adRoot, final AdUnitIds pAdUnitIds,
			final DisplayMetrics pDisplayMetrics, final FirebaseAnalytics analytics, final boolean userConsent) {
		this.interstitialLoader = null;
		this.initStarted = false;
		this.bannerBarrier = 0;
		this.context = pContext;
		this.container = adRoot;
		this.displayMetrics = pDisplayMetrics;
		this.userConsent = userConsent;
		this.adUnitIds = pAdUnitIds;
		this.analytics = analytics;

		// Only builds views and listeners; no ad is requested until initialize runs.
		this.addBannerView();
		this.createInterstitialLoader();
	}

	public boolean isConfigured() {
		return this.adUnitIds != null;
	}

	public void destroyBanner() {
		if(this.banner != null) {
			this.banner.destroy();
		}
	}

	public void disableBanner() {
		// The counter nests. Disable, disable gives 2 (hidden), an enable gives 1 (still hidden),
		// and a second enable gives 0 (shown).
		if(++ this.bannerBarrier <= 0) {
			Log.w("MYADS", "Logic error at disabling banner");
		}
		Log.w("MYADS", "Disable banner request - barrier is " + this.bannerBarrier);
		if(this.bannerBarrier > 0) {
			setBannerVisible(false);
		}
	}

	public void enableBanner() {
		// An unmatched enable is logged and leaves the counter at 0 instead of going negative.
		if(this.bannerBarrier > 0) {
			-- this.bannerBarrier;
		} else {
			Log.w("MYADS", "Logic error at enabling banner");
		}
		Log.w("MYADS", "Enable banner request - barrier is " + this.bannerBarrier);
		if(this.bannerBarrier == 0) {
			setBannerVisible(true);
		}
	}

	public void initialize(final boolean userConsents) {
		if (!isConfigured()) {
			return;
		}
		// Repeated calls are ignored, so consent can only be set by the first call.
		if(initStarted) {
			return;
		}
		initStarted = true;


		if(isConfigured()) {
			Activity activity = (Activity) this.context;
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MobileAds.setUserConsent(userConsents);
					// The loads below are issued right after initialize is started, in the same
					// runnable. The completion callback only logs.
					MobileAds.initialize(AdController.this.context, () -> logInitialized());
					AdController.this.loadBanner();
					AdController.this.loadInterstitial();
				}

				private static void logInitialized() {
					Log.w("MYADS", "INITIALIZED");
				}
			});
		}
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void showInterstitial() {
		if (!isConfigured()) {
			return;
		}
		if (interstitial != null) {
			// The listener is attached before show so that dismissal or failure to show re-enables
			// the banner, balancing the disableBanner call below.
			interstitial.setAdEventListener(new InterstitialAdEventListener() {
				@Override
				public void onAdShown() {
					Log.d("intestitial", "onAdShown");
					// Called when an ad is shown.
				}

				@Override
				public void onAdFailedToShow(final AdError adError) {
					Log.d("intestitial", "onAdFailedToShow");
					// Called if ad failed to show, use AdError to get the error.
					AdController.this.enableBanner();

				}

				@Override
				public void onAdDismissed() {
					Log.d("intestitial", "onAdDismissed");
					// Called when an ad is dismissed.
					// Clean resources after Ad dismissed.
					if (AdController.this.interstitial != null) {

						// Now you can preload the next interstitial ad.
						AdController.this.interstitial.setAdEventListener(null);
						// Only a dismissed ad is dropped and replaced by a new load. After a
						// failure to show, the same ad object stays stored for the next call.
						AdController.this.interstitial = null;
					}
					AdController.this.loadInterstitial();
					AdController.this.enableBanner();
				}

				@Override
				public void onAdClicked() {
					Log.d("intestitial", "onAdClicked");
					// Called when an ad is clicked.

				}

				@Override
				public void onAdImpression(final ImpressionData impressionData) {
					Log.d("intestitial", "onAdImpression");
				}
			});
			disableBanner();
			interstitial.show((Activity) context);
		} else {
			// Nothing changes here, including the banner counter, so callers may retry later.
			Log.d("interstitial", "The interstitial ad wasn't ready yet.");
		}
	}

	/**
	 * Supplies the ad unit ids; a controller built with null here counts as unconfigured.
	 */
	public static abstract class AdUnitIds
	{
		public abstract String bannerAdUnitId();
		public abstract String interstitialAdUnitId();
	}
}
