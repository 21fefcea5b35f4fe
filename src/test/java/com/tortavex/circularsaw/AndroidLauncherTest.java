/*
 * Builds AndroidLauncher as an activity under Robolectric and checks its layout, its analytics log
 * lines, ad consent and loading, when ads are left out, and vibration control. start() builds the
 * activity and uses reflection to take the GameListener that the launcher queued in the game's
 * private pendingActors field, so tests can call its callbacks directly. Results are read from
 * ShadowLog by tag, and idle() runs posted main-looper tasks so asynchronous ad callbacks happen
 * before the assertions.
 */
package com.tortavex.circularsaw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.ads.AdController;
import app.game.BrataNex;
import app.game.GameListener;
import app.game.GameProgressStorage;
import app.game.GameState;
import app.game.PublisherIds;
import app.launcher.BaseLauncher;
import app.ui.BaseGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.surfaceview.GLSurfaceView20;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    static {
        // The JVM has no libgdx.so; the Android backend would load it.
        GdxNativesLoader.disableNativesLoading = true;
    }

    private AndroidLauncher launcher;
    private RelativeLayout layout;
    private GameListener listener;

    private void start() throws Exception {
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // The launcher's RelativeLayout is the first child of the content view.
        layout = (RelativeLayout) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        // The listener is the first actor the launcher queued for the game.
        listener = (GameListener) ((Vector) field(BaseGame.class, "pendingActors").get(launcher.getGame())).get(0);
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        // Needed because the fields read this way are private.
        field.setAccessible(true);
        return field;
    }

    /**
     * Returns the messages logged under this tag, in order.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void idle() {
        // Runs the tasks posted to the main looper, so delayed ad callbacks happen before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLaysOutGameAndBannerAndHandsTheListenerToTheGame() throws Exception {
        start();
        // The game surface comes first and the banner view second.
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView20);
        assertTrue(layout.getChildAt(1) instanceof BannerAdView);
        assertTrue(launcher.getGame() instanceof GameProgressStorage);
        Object ads = field(BaseLauncher.class, "adController").get(launcher);
        assertTrue(field(AdController.class, "adUnitIds").get(ads) instanceof PublisherIds);
        // Kept until the game's create() hands it to the screens.
        assertEquals(1, ((Vector) field(BaseGame.class, "pendingActors").get(launcher.getGame())).size());
    }

    @Test
    public void eachCallbackLogsItsEvent() throws Exception {
        start();
        // Each callback should log one event whose name and bundle match the call, in call order.
        listener.onModelSelected("blade-2");
        listener.unlockBlade("saw-m2");
        listener.onToolSelected("blade-3");
        listener.onItemSelected("4");
        listener.showDetails("planer-m1");
        assertEquals(Arrays.asList("Logging event: blade_selected Bundle[{blade_model=blade-2}]",
                "Logging event: model_unlocked Bundle[{saw_model=saw-m2}]",
                "Logging event: blade_unlocked Bundle[{blade_model=blade-3}]",
                "Logging event: log_selected Bundle[{log_model=4}]",
                "Logging event: saw_model_selected Bundle[{saw_model=planer-m1}]"), logs("FA"));
    }

    @Test
    public void consentStartsAdsOnceAndProgressShowsALoadedInterstitial() throws Exception {
        start();
        View banner = layout.getChildAt(1);
        // onReset alone shows the banner but loads no interstitial.
        listener.onReset();
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertFalse(logs("interstitial").contains("loaded"));

        listener.setSoundEnabled(true);
        listener.setSoundEnabled(false);
        idle();
        // Two setSoundEnabled calls give a single consent entry (true) and a single banner load,
        // so ads start only once.
        assertEquals(Arrays.asList("user consent true"), logs("YandexAds"));
        assertEquals(Arrays.asList("loading", "loaded"), logs("smartbanner"));

        listener.unlockBlade("saw-m2");
        // The banner is hidden while the interstitial shows, and comes back after idle() runs the
        // shown and dismissed callbacks.
        assertEquals(View.GONE, banner.getVisibility());
        idle();
        assertEquals(Arrays.asList("onAdShown", "onAdImpression", "onAdDismissed"), logs("intestitial"));
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The first attempt finds the interstitial not ready, and two load cycles follow.
        assertEquals(Arrays.asList("The interstitial ad wasn't ready yet.", "loading", "loaded", "loading", "loaded"),
                logs("interstitial"));
    }

    @Test
    public void noAdsOnAShortScreenOrWhenTheGameHasThemOff() throws Exception {
        start();
        // The stage as create() (which needs GL) leaves it when no consent is required.
        BrataNex stage = (BrataNex) ((sun.misc.Unsafe) field(sun.misc.Unsafe.class, "theUnsafe").get(null))
                .allocateInstance(BrataNex.class);
        stage.gameState = new GameState();
        // With ads off in the game state, neither consent nor an interstitial is logged.
        stage.gameState.adsActive = false;
        field(BaseGame.class, "stage").set(launcher.getGame(), stage);
        listener.setSoundEnabled(true);
        listener.onReset();
        idle();
        assertTrue(logs("YandexAds").isEmpty());
        assertTrue(logs("interstitial").isEmpty());

        // Height 350dp makes a short screen; the relaunched layout then holds only the game
        // surface, with no banner.
        RuntimeEnvironment.setQualifiers("w600dp-h350dp");
        start();
        assertEquals(1, layout.getChildCount());
    }

    @Test
    public void aDialogStopsVibrationUntilItCloses() throws Exception {
        start();
        ShadowVibrator vibrator = shadowOf((Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE));
        // A pattern with repeat index 0 keeps vibrating until cancelled.
        Gdx.input.vibrate(new long[] {0, 200}, 0);
        assertTrue(vibrator.isVibrating());
        // Disabling cancels the running vibration and blocks new ones until it is enabled again.
        listener.setVibrationEnabled(false);
        assertFalse(vibrator.isVibrating());
        Gdx.input.vibrate(100);
        assertFalse(vibrator.isVibrating());
        listener.setVibrationEnabled(true);
        Gdx.input.vibrate(100);
        assertTrue(vibrator.isVibrating());

        // Without a vibrator the setting is ignored: what runs goes on.
        vibrator.setHasVibrator(false);
        start();
        listener.setVibrationEnabled(false);
        assertTrue(vibrator.isVibrating());
    }
}
