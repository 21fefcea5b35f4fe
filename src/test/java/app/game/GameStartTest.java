/*
 * Drives the whole game through GameDriver: it starts and stops the game, taps actors, sends keys,
 * and records heard calls, opened links, played sounds and whether the game exited. Game objects
 * are read through driver.on and changed through driver.run. After each test the preferences are
 * deleted, so every test starts from a first run, and anything it expects to persist must survive
 * a stop and a start within that test.
 */
package app.game;

import static org.junit.Assert.*;

import app.dialog.PrivacyDeleteDialog;
import app.dialog.PrivacyPolicyDialog;
import app.dialog.SettingsDialog;
import app.model.ActorHost;
import app.model.Level;
import app.model.LevelModel;
import app.screen.GameScreen;
import app.screens.MenuScreen;
import app.screens.SplashScreen;
import app.ui.GameDriver;
import app.ui.ImageActor;
import app.widgets.LevelButton;
import app.widgets.ToggleButton;
import planer.PlanerScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The game as GameProgressStorage runs it: start, first run, menu, settings, back and progress.
 */
public class GameStartTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own driver.
     */
    private GameDriver driver = new GameDriver();
    /**
     * The same list object as driver.heard, so heard.clear() empties what the driver records.
     */
    private List<String> heard = driver.heard;

    @After
    public void stop() throws Exception {
        // Stop comes first, so anything the game saves on stopping is deleted as well.
        driver.stop();
        driver.deletePreferences();
    }

    private PrivacyPolicyDialog privacyDialog() throws Exception {
        // Only a dialog still attached counts, so a closed or never-shown dialog gives null.
        return driver.find(PrivacyPolicyDialog.class, d -> d.hasParent());
    }

    private LevelButton button(String id) throws Exception {
        // Gives null when the shown kind has no button with that id, as for saw-m3 after switching
        // to planers.
        return driver.find(LevelButton.class, b -> id.equals(b.getLevelId()));
    }

    @Test
    public void splashFadesInThenEveryAssetLoadsAndTheMenuFollows() throws Exception {
        long started = System.currentTimeMillis();
        driver.start();
        driver.waitFor("the splash", () -> driver.game != null && driver.screen() instanceof SplashScreen, 10);
        ImageActor splash = driver.image("splash-screen");
        // Alpha read before and one second after must grow while the splash is still showing: it
        // fades in.
        float before = driver.on(() -> splash.getColor().a);
        GameDriver.sleep(1);
        assertTrue(driver.on(() -> splash.getColor().a) > before);
        assertTrue(driver.screen() instanceof SplashScreen);
        driver.waitFor("the menu", () -> driver.screen() instanceof MenuScreen, 20);
        // Reaching the menu in 2.5 s or less from start fails the check.
        assertTrue(System.currentTimeMillis() - started > 2500);
        GameAssets assets = driver.screen().getAssets();
        // One asset of each kind, font, particle effect and texture region, must be loaded once
        // the menu shows.
        assertNotNull(driver.on(() -> assets.getFont("dialog-button")));
        assertNotNull(driver.on(() -> assets.getParticleEffect("planer-sawdust-front")));
        assertNotNull(driver.on(() -> assets.getTextureRegion("model-planer-m3")));
    }

    @Test
    public void firstRunAsksForPrivacyConsentOnce() throws Exception {
        driver.toMenu(false);
        PrivacyPolicyDialog dialog = privacyDialog();
        assertNotNull(dialog);
        // BACK neither closes the consent dialog nor exits the game.
        driver.key(Input.Keys.BACK);
        assertTrue(dialog.hasParent());
        assertFalse(driver.exited);
        driver.tap(driver.label("EULA"));
        driver.tap(driver.label("Privacy Policy"));
        // Each link tap opens one link, in tap order.
        assertEquals(Arrays.asList("https://games.example/license-agreement", "https://games.example/privacy-policy"), driver.opened);
        // This tap turns personalized ads off, as the state read after the restart shows.
        driver.tap(driver.label("Personalization for advertising"));
        driver.tap(driver.label("ACCEPT"));
        assertFalse(dialog.hasParent());
        assertTrue(heard.contains("setSoundEnabled[false]"));
        driver.stop();

        // Same preferences on restart: consent and the ads choice come back and the dialog no
        // longer shows.
        driver.start();
        driver.waitFor("the menu", () -> driver.screen() instanceof MenuScreen, 20);
        assertTrue(driver.on(() -> driver.brataNex().gameState.privacyAccepted));
        assertFalse(driver.on(() -> driver.brataNex().gameState.personalizedAds));
        assertNull(privacyDialog());
    }

    @Test
    public void menuSwitchesKindsBuysAndOpensModels() throws Exception {
        driver.toMenu(true);
        // A fresh game shows the coin label 0 and the saw kind, with the saw-m3 button present.
        assertNotNull(driver.label("0"));
        assertNotNull(button("saw-m3"));
        assertNotNull(driver.label("1000"));
        // The toggle right of x = 5 switches the list to planers; the one left of it switches
        // back.
        driver.tap(driver.find(ToggleButton.class, t -> t.getX() > 5));
        assertNotNull(button("planer-m3"));
        assertNull(button("saw-m3"));
        driver.tap(driver.find(ToggleButton.class, t -> t.getX() < 5));

        driver.run(() -> driver.brataNex().gameState.coins = 500);
        // Trace: 500 coins minus the price of saw-m2 leave 200, so it cost 300; it unlocks and its
        // level opens at once.
        driver.tap(button("saw-m2"));
        assertTrue(driver.screen() instanceof GameScreen);
        assertEquals(200, (int) driver.on(() -> driver.brataNex().gameState.coins));
        assertTrue(driver.on(() -> driver.brataNex().getLevelManager().getConfig("saw-m2").isUnlocked()));
        driver.key(Input.Keys.BACK);
        assertTrue(driver.screen() instanceof MenuScreen);
        assertNotNull(driver.label("200"));

        driver.played.clear();
        // At 200 coins saw-m3 is not bought: the menu stays, only the locked sound plays and the
        // button gets actions.
        LevelButton dear = button("saw-m3");
        driver.tap(dear);
        assertTrue(driver.screen() instanceof MenuScreen);
        assertEquals(Arrays.asList("sfx/locked.mp3"), driver.played);
        assertTrue(driver.on(() -> dear.hasActions()));

        // The bought saw-m2 opens again, and its unlock survives a stop and start.
        driver.tap(button("saw-m2"));
        assertTrue(driver.screen() instanceof GameScreen);
        driver.stop();
        driver.start();
        driver.waitFor("the menu", () -> driver.screen() instanceof MenuScreen, 20);
        assertTrue(driver.on(() -> driver.brataNex().getLevelManager().getConfig("saw-m2").isUnlocked()));
    }

    @Test
    public void settingsChangeVibrationAndPersonalizationAndOpenTheLinks() throws Exception {
        driver.toMenu(true);
        heard.clear();
        driver.tap(driver.image("menu-settings-button"));
        assertNotNull(driver.find(SettingsDialog.class, d -> d.hasParent()));
        // Opening settings produces exactly one heard call, with vibration false.
        assertEquals(Arrays.asList("setVibrationEnabled[false]"), heard);
        boolean vibration = driver.on(() -> driver.brataNex().gameState.vibrationEnabled);
        // Vibration flips from whatever it was, while personalization ends up off.
        driver.tap(driver.label("Vibration effect"));
        driver.tap(driver.label("Personalization for advertising"));
        assertEquals(!vibration, driver.on(() -> driver.brataNex().gameState.vibrationEnabled));
        assertFalse(driver.on(() -> driver.brataNex().gameState.personalizedAds));
        driver.tap(driver.label("EULA"));
        driver.tap(driver.label("Privacy Policy"));
        // Settings open their own pair of links, not those of the consent dialog.
        assertEquals(Arrays.asList("https://legal.example/license-agreement", "https://legal.example/privacy-policy"), driver.opened);
        // Remove My Data swaps the settings dialog for the delete dialog.
        driver.tap(driver.label("Remove My Data"));
        assertNull(driver.find(SettingsDialog.class, d -> d.hasParent()));
        assertNotNull(driver.find(PrivacyDeleteDialog.class, d -> d.hasParent()));
        // The matching call with true is heard only once the delete dialog is closed, as its last
        // call.
        assertFalse(heard.contains("setVibrationEnabled[true]"));
        driver.tap(driver.label("Close"));
        assertNull(driver.find(PrivacyDeleteDialog.class, d -> d.hasParent()));
        assertEquals("setVibrationEnabled[true]", heard.get(heard.size() - 1));
    }

    @Test
    public void backClosesDialogsLeavesLevelsAndExitsFromTheMenu() throws Exception {
        driver.toMenu(true);
        driver.tap(driver.image("menu-settings-button"));
        // BACK closes the open settings dialog first, without exiting.
        driver.key(Input.Keys.BACK);
        assertNull(driver.find(SettingsDialog.class, d -> d.hasParent()));
        assertFalse(driver.exited);
        driver.tap(button("saw-m1"));
        assertTrue(driver.screen() instanceof GameScreen);
        driver.played.clear();
        // Leaving a level with BACK plays only the click sound.
        driver.key(Input.Keys.BACK);
        assertTrue(driver.screen() instanceof MenuScreen);
        assertEquals(Arrays.asList("sfx/click.mp3"), driver.played);
        driver.tap(driver.find(ToggleButton.class, t -> t.getX() > 5));
        driver.tap(button("planer-m1"));
        // Planer levels open a PlanerScreen, which BACK also leaves for the menu.
        assertTrue(driver.screen() instanceof PlanerScreen);
        driver.key(Input.Keys.BACK);
        assertTrue(driver.screen() instanceof MenuScreen);
        // BACK on the menu with no dialog open exits.
        driver.key(Input.Keys.BACK);
        assertTrue(driver.exited);
    }

    @Test
    public void pauseSavesProgressThatTheNextStartReadsBack() throws Exception {
        driver.toMenu(true);
        // Sets one value of each saved kind: coins and logs, two flags, the tool type, a hint for
        // one kind, saw-m2's level flags and blade, and a planer nozzle.
        driver.run(() -> {
            BrataNex game = driver.brataNex();
            GameState state = game.gameState;
            state.coins = 123;
            state.logsCompleted = 4;
            state.vibrationEnabled = true;
            state.personalizedAds = false;
            state.activeToolType = "PLANER";
            state.markHintShown(ActorHost.LevelKind.PLANER, HintManager.HintType.toolHint);
            ActorHost.Config saw = game.getLevelManager().getConfig("saw-m2");
            saw.setUnlocked(true);
            saw.setConstructed(true);
            saw.setUnboxed(true);
            game.getPurchases().find("blade-3").setLocked(false);
            ((Level) saw).setBlade(game.getPurchases().find("blade-3"));
            ((LevelModel) game.getLevelManager().getConfig("planer-m3")).setNozzle(LevelModel.Nozzle.Right);
        });
        // The stop must save it all, since the next start reads it back.
        driver.stop();

        driver.start();
        driver.waitFor("the menu", () -> driver.screen() instanceof MenuScreen, 20);
        driver.run(() -> {
            BrataNex game = driver.brataNex();
            GameState state = game.gameState;
            assertEquals(123, state.coins);
            assertEquals(4, state.logsCompleted);
            assertTrue(state.vibrationEnabled && state.privacyAccepted && !state.personalizedAds);
            // The saved tool type PLANER returns as the level manager's kind.
            assertEquals(ActorHost.LevelKind.PLANER, game.getLevelManager().getLevelKind());
            assertTrue(state.isHintShown(ActorHost.LevelKind.PLANER, HintManager.HintType.toolHint));
            assertFalse(state.isHintShown(ActorHost.LevelKind.SAW, HintManager.HintType.toolHint));
            Level saw = (Level) game.getLevelManager().getConfig("saw-m2");
            assertTrue(saw.isUnlocked() && saw.isConstructed() && saw.isUnboxed());
            // saw-m3 was left alone and stays locked, so the flags are kept per level.
            assertFalse(game.getLevelManager().getConfig("saw-m3").isUnlocked());
            assertEquals("blade-3", saw.getBlade().getId());
            assertFalse(game.getPurchases().find("blade-3").isLocked());
            // Only blade-3 was unlocked; blade-4 stays locked.
            assertTrue(game.getPurchases().find("blade-4").isLocked());
            assertEquals(LevelModel.Nozzle.Right, ((LevelModel) game.getLevelManager().getConfig("planer-m3")).getSelectedNozzle());

            // The older key forms: a saw id without "saw-", a blade number, hints without a kind.
            // An older key is read only where the saved one is absent.
            Preferences p = Gdx.app.getPreferences("AppStatePreferences");
            // Trace: removing saw-m3-unlocked lets m3-unlocked apply, while m2-constructed false
            // loses to the saw-m2 flag saved by the stop above.
            p.remove("saw-m3-unlocked");
            p.putBoolean("m3-unlocked", true);
            p.putBoolean("m2-constructed", false);
            p.putString("saw-m3-blade", "5");
            p.putBoolean("ftueSawHintShown", true);
            p.flush();
            // resume makes the game read the preferences again, which the checks below rely on.
            driver.game.resume();
            assertTrue(game.getLevelManager().getConfig("saw-m3").isUnlocked());
            assertTrue(saw.isConstructed());
            // The blade number 5 becomes the id blade-5.
            assertEquals("blade-5", ((Level) game.getLevelManager().getConfig("saw-m3")).getBlade().getId());
            // The hint key without a kind marks the saw's tool hint.
            assertTrue(state.isHintShown(ActorHost.LevelKind.SAW, HintManager.HintType.toolHint));
        });
    }
}
