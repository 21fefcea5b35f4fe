/*
 * Drives the saw levels end to end through GameDriver: unboxing and building a saw, choosing logs,
 * holding the blade through cuts, buying blades, hints, pausing and leaving while an animation
 * runs. open taps a level button and then stores the saw actor and toolbar panel in fields, so it
 * must run again after every screen change before saw or panel are used. heard collects callback
 * names reported by the game, such as onItemSelected[3], while played and vibrations record sounds
 * and vibration calls. The @After method deletes the preferences; tests that call stop part way
 * and reopen the menu check what those preferences kept.
 */
package app.game;

import static org.junit.Assert.*;

import app.dialog.BladeSelectDialog;
import app.dialog.LogSelectDialog;
import app.dialog.WellDoneDialog;
import app.model.Level;
import app.ui.GameDriver;
import app.ui.ImageActor;
import app.widgets.LevelButton;
import app.widgets.ToggleButton;
import bratanex.SawScene;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * The saw level as a player drives it: unbox and build, choose a log, saw it, buy and fit blades.
 */
public class SawLevelTest {
    private GameDriver driver = new GameDriver();
    /**
     * Holds the reference to the driver's heard list taken when the test instance is built.
     */
    private List<String> heard = driver.heard;
    private SawScene saw;
    private ToolbarPanel panel;

    @After
    public void stop() throws Exception {
        driver.stop();
        driver.deletePreferences();
    }

    private Level model(String id) {
        return (Level) driver.brataNex().getLevelManager().getConfig(id);
    }

    private void open(String id) throws Exception {
        driver.tap(driver.find(LevelButton.class, b -> id.equals(b.getLevelId())));
        // Taken after the tap so it belongs to the level just opened; after BACK and a new open it
        // is replaced.
        saw = driver.brataNex().sawScreen.sawActor;
        panel = driver.find(ToolbarPanel.class, p -> true);
    }

    private float worldWidth() throws Exception {
        // World width read from the screen; positions below are checked as fractions of it.
        return driver.on(() -> driver.screen().getWidth());
    }

    private void chooseLog(String label) throws Exception {
        // The log button must be visible, so the saw must already be built, as driver.owned
        // arranges.
        driver.tap(panel.getLogSelectButton());
        driver.tap(driver.label(label));
    }

    @Test
    public void aNewSawIsUnboxedThenBuiltAndOpensReadyOnceBuilt() throws Exception {
        driver.toMenu(true);
        open("saw-m1");
        ImageActor box = driver.image("wooden-box");
        assertNotNull(box);
        assertNotNull(driver.label("Touch to unbox"));
        assertFalse(driver.on(() -> panel.getLogSelectButton().isVisible()));
        driver.tap(box);
        assertTrue(driver.played.contains("sfx/move_box.mp3"));
        assertTrue(driver.on(() -> model("saw-m1").isUnboxed()));
        driver.waitFor("the box to go", () -> !box.hasParent(), 4);
        // Once the box is gone the saw sits at half the world width.
        assertEquals(worldWidth() * 0.5f, driver.on(() -> saw.getX()), 0.01f);

        // Tapping the blade of an unboxed saw starts the wrench build; the log button appearing
        // marks its end, allowing up to 10 seconds.
        driver.tap(saw.blade);
        driver.waitFor("the wrench", () -> panel.getLogSelectButton().isVisible(), 10);
        assertTrue(driver.played.contains("sfx/socket_wrench.mp3"));
        assertTrue(driver.on(() -> panel.getBladeSelectButton().isVisible()));
        assertNotNull(driver.label("Select a wood log"));
        assertTrue(driver.on(() -> model("saw-m1").isConstructed()));
        driver.stop();

        // New session: the unboxing and the build were saved, so no box appears and both buttons
        // show.
        driver.toMenu(true);
        open("saw-m1");
        assertNull(driver.image("wooden-box"));
        assertTrue(driver.on(() -> panel.getLogSelectButton().isVisible() && panel.getBladeSelectButton().isVisible()));
    }

    @Test
    public void theLogDialogListsSixLogsAndTheChosenOneBringsTheSawToTheStart() throws Exception {
        driver.toMenu(true);
        driver.owned("saw-m1");
        open("saw-m1");
        driver.tap(panel.getLogSelectButton());
        assertNotNull(driver.find(LogSelectDialog.class, d -> d.hasParent()));
        for (String log : new String[] {"6 inch Pine", "8 inch Birch", "10 inch Maple", "12 inch Cherry", "14 inch Walnut", "16 inch Oak"})
            assertNotNull(log, driver.label(log));
        driver.tap(driver.label("10 inch Maple"));
        assertNull(driver.find(LogSelectDialog.class, d -> d.hasParent()));
        // "10 inch Maple" is third in the list and is reported as item 3.
        assertTrue(heard.contains("onItemSelected[3]"));
        // Choosing this log moves the saw to 0.6 of the world width.
        assertEquals(worldWidth() * 0.6f, driver.on(() -> saw.getX()), 0.01f);
        assertNotNull(driver.image("woodlog-saw-l3-1"));
        GameDriver.sleep(2.2f);
        // The touch hint appears after a delay, hence the 2.2 s sleep.
        assertNotNull(driver.label("Touch to saw"));
    }

    /** Holds the blade through the next cut of the pine log, then lets go. */
    private void cut(int n) throws Exception {
        GameState state = driver.brataNex().gameState;
        // Waits until a log is in work with progress below 1, so the previous cut has been reset,
        // then checks the pine log's image for cut n. Holding continues until progress is exactly
        // 1. Requires the pine log to have been chosen.
        driver.waitFor("the next cut", () -> state.logInWork && state.progress < 1, 3);
        assertNotNull(driver.image("woodlog-saw-l1-" + n));
        driver.touchDown(saw.blade);
        driver.waitFor("the cut", () -> state.progress == 1, 5);
        driver.touchUp(saw.blade);
    }

    @Test
    public void holdingTheBladeSawsTheLogCutByCut() throws Exception {
        driver.toMenu(true);
        driver.owned("saw-m3");
        GameState state = driver.brataNex().gameState;
        driver.run(() -> {
            // Fits blade-8, enables vibration so the calls are recorded, and starts logsCompleted
            // at 5.
            model("saw-m3").setBlade(driver.brataNex().getPurchases().find("blade-8"));
            state.vibrationEnabled = true;
            state.logsCompleted = 5;
        });
        open("saw-m3");
        chooseLog("6 inch Pine");
        // The saw must finish moving to its start before its position is taken as the reference.
        driver.waitFor("the saw at the start", () -> !saw.hasActions(), 3);
        float start = driver.on(() -> saw.getX());
        // Cleared so the exact order of the starting sounds can be compared.
        driver.played.clear();
        driver.touchDown(saw.blade);
        GameDriver.sleep(0.3f);
        // While cutting, the saw moves toward smaller x.
        assertTrue(driver.on(() -> saw.blade.cutting && saw.getX() < start));
        assertEquals(Arrays.asList("sfx/saw/starting.mp3", "sfx/saw/gas_running.mp3", "sfx/saw/noise.mp3"), driver.played);
        assertEquals(Arrays.asList("pattern"), driver.vibrations);
        driver.touchUp(saw.blade);
        assertTrue(driver.played.contains("sfx/saw/stopping.mp3"));
        assertEquals(Arrays.asList("pattern", "cancel"), driver.vibrations);
        float stopped = driver.on(() -> saw.getX());
        GameDriver.sleep(0.2f);
        // A zero delta checks that the saw stops exactly on release.
        assertEquals(stopped, driver.on(() -> saw.getX()), 0);

        for (int i = 1; i <= 3; i++) {
            cut(i);
            // Each cut shows i * 30 percent and pays 5 coins: 30% with 5, 60% with 10, 90% with
            // 15.
            assertNotNull(driver.label(i * 30 + "% done!"));
            assertEquals(5 * i, (int) driver.on(() -> state.coins));
        }
        assertTrue(driver.played.contains("sfx/log_crack.mp3"));
        cut(4);
        // The fourth cut finishes the log: logsCompleted goes from 5 to 6 and coins reach 20, four
        // cuts of 5.
        assertEquals(6, (int) driver.on(() -> state.logsCompleted));
        assertEquals(20, (int) driver.on(() -> state.coins));
        assertTrue(driver.label("Well done!") != null || driver.label("Perfect!") != null || driver.label("Amazing!") != null);

        chooseLog("6 inch Pine");
        for (int i = 1; i <= 4; i++) cut(i);
        // The dialog must be the last child of the stage root, which is drawn on top.
        driver.waitFor("the well-done dialog", () -> driver.screen().stage.getRoot().getChildren().peek() instanceof WellDoneDialog, 3);
        assertEquals(7, (int) driver.on(() -> state.logsCompleted));
        // The continue button is found by comparing its up drawable's region with the asset region
        // by identity.
        driver.tap(driver.find(Button.class, b -> ((TextureRegionDrawable) b.getStyle().up).getRegion()
                == driver.screen().getAssets().getTextureRegion("welldone-continue-button")));
        // 40 coins from eight cuts of 5 plus 50 paid on continuing.
        assertEquals(40 + 50, (int) driver.on(() -> state.coins));
        assertTrue(heard.contains("onReset"));
    }

    @Test
    public void aBladeWithinTheCoinsIsBoughtAndFittedAndOneBeyondThemIsRefused() throws Exception {
        driver.toMenu(true);
        driver.owned("saw-m1");
        GameState state = driver.brataNex().gameState;
        // 120 coins buys the 50 coin blade but not the next one tried.
        driver.run(() -> state.coins = 120);
        open("saw-m1");
        driver.tap(panel.getBladeSelectButton());
        for (String price : "0 50 100 200 400 600 800 1000".split(" ")) assertNotNull(price, driver.label(price));
        driver.played.clear();
        // Buying blade-m2 closes the dialog and takes 50 coins: 120 - 50 = 70.
        driver.tap(driver.image("blade-m2"));
        assertNull(driver.find(BladeSelectDialog.class, d -> d.hasParent()));
        assertEquals(70, (int) driver.on(() -> state.coins));
        assertTrue(driver.played.contains("sfx/cash_register.mp3"));
        assertTrue(heard.containsAll(Arrays.asList("onToolSelected[Steel]", "onModelSelected[Steel]")));
        // The actor named "blade-m2" is the saw's own blade image instance.
        assertSame(saw.getBladeImage(), driver.image("blade-m2"));
        assertEquals("blade-2", driver.on(() -> model("saw-m1").getBlade().getId()));

        driver.tap(panel.getBladeSelectButton());
        driver.played.clear();
        // A blade that the remaining 70 coins cannot buy plays only the locked sound; the dialog
        // stays open and coins and blade are unchanged.
        driver.tap(driver.image("blade-m4"));
        assertEquals(Arrays.asList("sfx/locked.mp3"), driver.played);
        assertNotNull(driver.find(BladeSelectDialog.class, d -> d.hasParent()));
        assertEquals(70, (int) driver.on(() -> state.coins));
        assertEquals("blade-2", driver.on(() -> model("saw-m1").getBlade().getId()));
        driver.stop();

        driver.toMenu(true);
        // After the restart the purchase, the lock states, the fitted blade and the coins were all
        // saved.
        driver.run(() -> {
            assertFalse(driver.brataNex().getPurchases().find("blade-2").isLocked());
            assertTrue(driver.brataNex().getPurchases().find("blade-4").isLocked());
            assertEquals("blade-2", model("saw-m1").getBlade().getId());
            assertEquals(70, driver.brataNex().gameState.coins);
        });
    }

    @Test
    public void eachSawHintShowsOnceAndStaysDismissedAfterARestart() throws Exception {
        driver.toMenu(true);
        driver.owned("saw-m2");
        open("saw-m1");
        // saw-m1 is not owned here, so it still shows its box; unboxing and a tap on the blade
        // show the early hints for the saw kind.
        driver.tap(driver.image("wooden-box"));
        GameDriver.sleep(1.2f);
        driver.tap(saw.blade);
        driver.key(Input.Keys.BACK);
        open("saw-m2");
        // saw-m2 is owned, so it opens built and shows the log hint.
        assertNotNull(driver.label("Select a wood log"));
        chooseLog("6 inch Pine");
        GameDriver.sleep(2.2f);
        assertNotNull(driver.label("Touch to saw"));
        // A tap on the blade dismisses the touch hint.
        driver.tap(saw.blade);
        driver.stop();

        driver.toMenu(true);
        driver.run(() -> driver.brataNex().gameState.coins = 1000);
        open("saw-m3");
        assertNotNull(driver.image("wooden-box"));
        // Second session: the box shows on saw-m3, but its hint stays dismissed, as do the build,
        // log and touch hints that follow.
        assertNull(driver.label("Touch to unbox"));
        driver.tap(driver.image("wooden-box"));
        GameDriver.sleep(2.2f);
        assertNull(driver.label("Touch to build"));
        driver.key(Input.Keys.BACK);
        open("saw-m2");
        assertNull(driver.label("Select a wood log"));
        chooseLog("6 inch Pine");
        GameDriver.sleep(2.2f);
        assertNull(driver.label("Touch to saw"));
        driver.key(Input.Keys.BACK);
        driver.owned("planer-m1");
        // The toggle with x above 5 switches the menu to the planer models.
        driver.tap(driver.find(ToggleButton.class, t -> t.getX() > 5));
        open("planer-m1");
        // The planer's log hint is tracked apart from the saw's and still shows.
        assertNotNull(driver.label("Select a wood log"));
    }

    @Test
    public void pausingWhileSawingStopsTheRunLoopSoTheNextHoldStartsIt() throws Exception {
        driver.toMenu(true);
        driver.owned("saw-m1");
        open("saw-m1");
        driver.touchDown(saw.blade);
        // The game is paused while the blade is held and released while paused.
        driver.run(() -> driver.game.pause());
        driver.touchUp(saw.blade);
        driver.run(() -> driver.game.resume());
        driver.played.clear();
        driver.touchDown(saw.blade);
        // After resuming, a new hold plays the running sound again, showing that the run loop
        // restarted.
        assertTrue(driver.played.contains("sfx/saw/gas_running.mp3"));
    }

    @Test
    public void leavingWhileABoxOrTheWrenchIsBusyLeavesTheNextSawAsItWas() throws Exception {
        driver.toMenu(true);
        driver.run(() -> model("saw-m2").setUnlocked(true));
        open("saw-m1");
        // Starts the unboxing on saw-m1 and leaves at once.
        driver.tap(driver.image("wooden-box"));
        driver.key(Input.Keys.BACK);
        open("saw-m2");
        GameDriver.sleep(3.5f);
        assertNotNull(driver.image("wooden-box"));
        // Even after 3.5 s the box is still on saw-m2 and the model is not unboxed, so the
        // unboxing begun on saw-m1 did not act on it.
        assertFalse(driver.on(() -> model("saw-m2").isUnboxed()));

        driver.tap(driver.image("wooden-box"));
        GameDriver.sleep(1.2f);
        // Starts the wrench on saw-m2 and leaves for saw-m1; the build completes on saw-m2 only.
        driver.tap(saw.blade);
        driver.key(Input.Keys.BACK);
        open("saw-m1");
        driver.waitFor("the build", () -> model("saw-m2").isConstructed(), 10);
        assertFalse(driver.on(() -> model("saw-m1").isConstructed()));
    }
}
