/*
 * Builds the libGDX game view inside a RelativeLayout, sets up analytics and the ad controller,
 * and hands the activity's lifecycle on to the ad controller. A subclass supplies the game, the ad
 * unit ids and the identifier parts. onCreate creates the game before its view. The ads stay
 * uninitialized until applyAdsConsent is called while the game reports ads active. Every vibration
 * the game asks for goes through the input made in createInput, which checks the Vibration flag.
 */
package app.launcher;

import app.ads.AdController;
import app.ui.BaseGame;

import android.content.Context;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.backends.android.DefaultAndroidInput;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The libGDX activity: lays the game's view and the ad banner in one RelativeLayout, and gives
 * the subclass the game, analytics, ads and the vibrator. Ads are shown only while the game has
 * them active.
 */
public abstract class BaseLauncher extends AndroidApplication {
    /** Null where the device has no vibrator. */
    protected Vibration vibration;
    /**
     * All three are set once in onCreate. The lifecycle methods below use adController without a
     * null check, so they rely on onCreate having run.
     */
    private BaseGame game;
    private FirebaseAnalytics analytics;
    private AdController adController;

    protected abstract AdController.AdUnitIds getAdUnitIds();

    protected abstract String[] getIdentifierParts();

    /**
     * Called once in onCreate, after analytics is set, so a subclass building the game can already
     * use getAnalytics.
     */
    public abstract BaseGame createGame();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSystemService may return null. Both null and a device without a vibrator leave
        // vibration null.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibration = new Vibration(vibrator);
        }
        analytics = FirebaseAnalytics.getInstance(this);
        game = createGame();

        RelativeLayout layout = new RelativeLayout(this);
        // initializeForView needs the game, which is why createGame runs first; the game's view
        // fills the whole layout.
        layout.addView(initializeForView(game, new AndroidApplicationConfiguration()),
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
        // No consent is known before the game reads its settings; it comes with applyAdsConsent.
        adController = new AdController(this, layout, getAdUnitIds(), getResources().getDisplayMetrics(),
                analytics, false);
        setContentView(layout);
    }

    /** The game's vibrations go through this input, and are dropped while vibration is off. */
    @Override
    public AndroidInput createInput(Application app, Context context, Object view,
            AndroidApplicationConfiguration config) {
        // An anonymous input, so single and patterned vibrations pass the same check.
        return new DefaultAndroidInput(app, context, view, config) {
            @Override
            public void vibrate(int milliseconds) {
                // With a null vibration there is no flag to check, so the call goes through; a
                // Vibration object drops the call while it is disabled.
                if (vibration == null || vibration.enabled) super.vibrate(milliseconds);
            }

            @Override
            public void vibrate(long[] pattern, int repeat) {
                if (vibration == null || vibration.enabled) super.vibrate(pattern, repeat);
            }
        };
    }

    public BaseGame getGame() {
        return game;
    }

    protected FirebaseAnalytics getAnalytics() {
        return analytics;
    }

    /** A progress point: an interstitial ad, when one is loaded. */
    protected void onProgressEvent() {
        if (game.isAdsActive()) {
            // Posted to the UI thread, so a progress event may be raised from the render thread.
            // The ads flag is read at each event rather than kept.
            runOnUiThread(adController::showInterstitial);
        }
    }

    /** The personalized-ads consent; the first one starts the ads. */
    protected void applyAdsConsent(boolean consent) {
        if (game.isAdsActive()) {
            // While the game has ads off, the consent is dropped here and the controller is not
            // initialized.
            adController.initialize(consent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        adController.onResume();
    }

    @Override
    protected void onPause() {
        // The controller pauses before the activity does, the reverse of the order in onResume. In
        // onDestroy the banner is likewise destroyed before the activity.
        adController.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adController.destroyBanner();
        super.onDestroy();
    }

    /** The device's vibrator, stopped and kept off while a dialog is open. */
    public static class Vibration {
        private final Vibrator vibrator;
        /**
         * Volatile, because the input's vibrate calls may read it on a different thread from the
         * one calling enable or disable.
         */
        private volatile boolean enabled = true;

        Vibration(Vibrator vibrator) {
            this.vibrator = vibrator;
        }

        public void enable() {
            enabled = true;
        }

        public void disable() {
            enabled = false;
            // The flag only blocks new vibrations; cancel stops one that is already running.
            vibrator.cancel();
        }
    }
}
