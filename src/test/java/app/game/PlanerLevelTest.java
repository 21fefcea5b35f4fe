/*
 * Drives the planer levels end to end through GameDriver, which taps, holds and presses keys on
 * the running game and records the sounds played and vibration calls. Each test starts at the
 * menu, opens a level with open, and then acts through the actors returned by panel, planer and
 * runway; reads and writes of game state are wrapped in driver.on and driver.run. Several tests
 * call driver.stop and then toMenu again to check what the saved preferences kept across a
 * restart. The @After method deletes the preferences so no progress reaches the next test.
 */
package app.game;

import static org.junit.Assert.*;

import app.dialog.WellDoneDialog;
import app.model.Dimensions;
import app.model.LevelModel;
import app.model.LevelModel.Nozzle;
import app.planer.PlanerActor;
import app.screens.MenuScreen;
import app.ui.DisposableButton;
import app.ui.GameDriver;
import app.ui.ImageActor;
import app.widgets.LevelButton;
import app.widgets.Runway;
import app.widgets.ToggleButton;
import planer.PlanerScreen;
import planer.SelectNozzleDialog;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.ParticleEffectActor;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;

/**
 * The planer level as a player drives it: build, choose a plank, plane it, nozzles, hints.
 */
public class PlanerLevelTest {
    /**
     * JUnit 4 creates a new test instance for every test method, so each test gets its own driver.
     */
    private GameDriver driver = new GameDriver();

    @After
    public void stop() throws Exception {
        // The game is stopped before its preferences are deleted, so nothing it saves while
        // stopping survives into the next test.
        driver.stop();
        driver.deletePreferences();
    }

    private GameState state() {
        // Looked up on every call rather than cached, so each read goes through whatever
        // driver.brataNex() returns at that moment, including after a restart.
        return driver.brataNex().gameState;
    }

    private LevelModel model(String id) {
        return (LevelModel) driver.brataNex().getLevelManager().getConfig(id);
    }

    /** Opens a model of the kind whose toggle is left (saw) or right (planer). */
    private void open(String id) throws Exception {
        // The boolean t.getX() > 5 picks the right-hand toggle, and comparing it with
        // id.startsWith("planer") chooses which toggle must match: "planer-m1" gives true and taps
        // the toggle with x above 5, while "saw-m1" gives false and taps the other one.
        driver.tap(driver.find(ToggleButton.class, t -> t.getX() > 5 == id.startsWith("planer")));
        driver.tap(driver.find(LevelButton.class, b -> id.equals(b.getLevelId())));
        // If the tap on the level button had left the menu showing, every later lookup would
        // search the menu's actors instead of the level's.
        assertFalse(driver.screen() instanceof MenuScreen);
    }

    private ToolbarPanel panel() throws Exception {
        // The predicate accepts any panel, so the first one found is used; only one is expected on
        // a level screen.
        return driver.find(ToolbarPanel.class, p -> true);
    }

    private PlanerActor planer() throws Exception {
        return driver.find(PlanerActor.class, p -> true);
    }

    private Runway runway() throws Exception {
        return driver.find(Runway.class, r -> true);
    }

    /** Chooses the first log in the log dialog and waits until the planer rests on its plank. */
    private void choosePine() throws Exception {
        driver.tap(panel().getLogSelectButton());
        driver.tap(driver.label("6 inch Pine"));
        PlanerActor planer = planer();
        Runway runway = runway();
        // Two conditions must both hold: the planer reports it can launch, and its x equals the
        // runway's right edge minus the model's anchor x to within 0.01. Example: runway x 10 and
        // width 50 with anchor x 4 needs planer x 56. The wait gives up after 4.
        driver.waitFor("the launch", () -> planer.canLaunch()
                && Math.abs(runway.getX() + runway.getWidth() - planer.getModel().getAnchor().x - planer.getX()) < 0.01f, 4);
    }

    private void awaitLabel(String text, float seconds) throws Exception {
        // Polls every 0.05 s until the label exists; the assertion inside the loop fails once the
        // deadline passes. Example: seconds 2 sets the deadline 2000 ms from now.
        for (long end = System.currentTimeMillis() + (long) (seconds * 1000); driver.label(text) == null; GameDriver.sleep(0.05f)) {
            assertTrue("no " + text, System.currentTimeMillis() < end);
        }
    }

    /** Whether the sawdust effect emits. */
    private boolean runs(String key) throws Exception {
        // Matches by instance: the actor whose effect is the very object the assets return for the
        // key.
        ParticleEffectActor actor = driver.find(ParticleEffectActor.class,
                a -> a.getEffect() == driver.screen().getAssets().getParticleEffect(key));
        // An effect counts as emitting only if its first emitter is continuous and allows more
        // than zero particles, so either a non-continuous emitter or a zero cap reads as stopped.
        return driver.on(() -> actor.getEffect().getEmitters().first().isContinuous()
                && actor.getEffect().getEmitters().first().getMaxParticleCount() > 0);
    }

    @Test
    public void aNewModelIsBuiltWithTheWrenchAndThenShowsTheToolbar() throws Exception {
        driver.toMenu(true);
        open("planer-m1");
        ToolbarPanel panel = panel();
        // Before the build the model is not built and the log button is hidden.
        assertFalse(driver.on(() -> model("planer-m1").isBuilt()));
        assertFalse(panel.getLogSelectButton().isVisible());
        // Waits past the delay before the build hint appears.
        GameDriver.sleep(2.2f);
        assertNotNull(driver.label("Touch to build"));
        driver.tap(planer());
        // The tap on the planer starts the build; the wrench animation is given up to 10 seconds.
        driver.waitFor("the build", () -> model("planer-m1").isBuilt(), 10);
        assertTrue(driver.played.contains("sfx/socket_wrench.mp3"));
        assertTrue(panel.getLogSelectButton().isVisible());
        // planer-m1 never shows the blade button; only a model offering both nozzles does, as the
        // nozzle test checks.
        assertFalse(panel.getBladeSelectButton().isVisible());
        assertNotNull(driver.label("Select a wood log"));
        driver.stop();

        // Second session: the build must have been saved.
        driver.toMenu(false);
        driver.run(() -> model("planer-m2").setUnlocked(true));
        open("planer-m1");
        assertTrue(panel().getLogSelectButton().isVisible());
        PlanerActor planer = planer();
        // A built planer carries no listeners, so a touch no longer starts a build.
        assertTrue(driver.on(() -> planer.getListeners().isEmpty()));
        driver.key(Input.Keys.BACK);
        open("planer-m2");
        GameDriver.sleep(2.2f);
        // The build hint is not shown for a second model once it has been shown for the first.
        assertNull(driver.label("Touch to build"));
    }

    @Test
    public void leavingDuringTheWrenchBuildsTheModelThatWasTouched() throws Exception {
        driver.toMenu(true);
        driver.run(() -> model("planer-m2").setUnlocked(true));
        open("planer-m1");
        // Starting the wrench and leaving at once, the build completes on planer-m1 while
        // planer-m2 stays unbuilt.
        driver.tap(planer());
        driver.key(Input.Keys.BACK);
        open("planer-m2");
        driver.waitFor("the build", () -> model("planer-m1").isBuilt(), 10);
        assertFalse(driver.on(() -> model("planer-m2").isBuilt()));
    }

    @Test
    public void aChosenLogPutsItsPlankOnTheRunwayAndThePlanerLaunches() throws Exception {
        driver.toMenu(true);
        driver.owned("planer-m1");
        open("planer-m1");
        Runway runway = runway();
        choosePine();
        // "6 inch Pine" is the log with id "1"; the runway holds that same Dimensions instance,
        // not a copy.
        Dimensions pine = driver.on(() -> ((PlanerScreen) driver.screen()).getLevelSet().getDimensions("1"));
        assertSame(pine, driver.on(() -> runway.getPlank()));
        assertTrue(driver.on(() -> runway.isVisible() && runway.getProgress() == 0));
        awaitLabel("Touch to plane", 2);
    }

    @Test
    public void holdingThePlanerPlanesThePlankPassByPassAndPaysForIt() throws Exception {
        driver.toMenu(true);
        driver.owned("planer-m3");
        driver.run(() -> {
            // Vibration is enabled so the pattern and cancel calls are recorded; starting
            // logsCompleted at 3 brings it to 5 by the end of the second plank.
            state().vibrationEnabled = true;
            state().logsCompleted = 3;
        });
        open("planer-m3");
        choosePine();
        PlanerActor planer = planer();
        Runway runway = runway();
        driver.touchDown(planer);
        GameDriver.sleep(0.1f);
        // Position and time are read together in one driver.on, so each pair describes the same
        // moment; the planer moves toward smaller x, so at minus later gives a positive distance.
        double[] at = driver.on(() -> new double[] {planer.getX(), System.nanoTime() / 1e9});
        GameDriver.sleep(0.4f);
        double[] later = driver.on(() -> new double[] {planer.getX(), System.nanoTime() / 1e9});
        assertTrue(driver.played.containsAll(Arrays.asList("sfx/planer/running/starting.mp3",
                "sfx/planer/running/gas_running.mp3", "sfx/planer/running/noise.mp3")));
        assertTrue(runs("planer-sawdust-front") && runs("planer-sawdust-back"));
        assertEquals("pattern", driver.vibrations.get(0));
        // Model speed 12 on a 3.5 long plank of resistance 1.25: 12 * 0.3 * 2.5 / 4.375 units a second.
        assertEquals(9 / 4.375, (at[0] - later[0]) / (later[1] - at[1]), 0.3);
        driver.touchUp(planer);
        // Releasing ends with a cancel as the most recent vibration call.
        assertEquals("cancel", driver.vibrations.get(driver.vibrations.size() - 1));
        assertTrue(driver.played.contains("sfx/planer/running/stopping.mp3"));
        float x1 = driver.on(() -> planer.getX());
        GameDriver.sleep(0.2f);
        // A zero delta checks that the planer stops exactly on release, with no coasting.
        assertEquals(x1, driver.on(() -> planer.getX()), 0);
        assertFalse(runs("planer-sawdust-front") || runs("planer-sawdust-back"));

        for (int plank = 1; plank <= 2; plank++) {
            if (plank == 2) {
                // Before the second plank the slide back to the centre must finish, since
                // choosePine waits for the planer to rest on the new plank.
                driver.waitFor("the slide to the centre", () -> !planer.hasActions(), 2);
                choosePine();
            }
            for (int pass = 1; pass <= 4; pass++) {
                // The values are copied into finals for the lambdas; every pass is expected to pay
                // exactly 5 coins.
                final int slot = pass, coins = state().coins + 5;
                driver.touchDown(planer);
                // A pass is done when the runway's current slot reaches the pass number, so four
                // passes cover a plank.
                driver.waitFor("pass " + pass, () -> runway.getCurrentSlot() == slot, 6);
                driver.touchUp(planer);
                driver.waitFor("the pass's coins", () -> state().coins == coins, 3);
                // The progress label is checked only after passes 1 to 3.
                if (pass < 4) assertNotNull(driver.label("0% done!"));
            }
            assertEquals(3 + plank, (int) driver.on(() -> state().logsCompleted));
            // The first plank shows one of the rating labels; the second plank, which ends with
            // the well-done dialog, shows none.
            assertEquals(plank == 1, driver.label("Well done!") != null || driver.label("Perfect!") != null
                    || driver.label("Amazing!") != null);
        }
        awaitLabel("+40", 5);
        assertNotNull(driver.find(WellDoneDialog.class, d -> d.hasParent()));
        int coins = driver.on(() -> state().coins);
        // The continue button is taken as the DisposableButton inside the dialog that currently
        // has actions running.
        driver.tap(driver.find(DisposableButton.class, b -> b.getParent() instanceof WellDoneDialog && b.hasActions()));
        // Continuing pays the 40 coins announced by the "+40" label.
        assertEquals(coins + 40, (int) driver.on(() -> state().coins));
    }

    /** The nozzle whose tile the dialog marks as selected. */
    private Nozzle marked() throws Exception {
        // Finds the tile under the selection mark: for each nozzle it takes the mark's horizontal
        // centre relative to the icon's parent and returns the first nozzle whose parent contains
        // it. Example: mark x 100 and width 20 gives centre 110; a parent at x 90 with width 40
        // gives 20, inside 0 to 40, so that nozzle matches. Returns null when no tile contains the
        // centre.
        ImageActor mark = driver.image("dialog-nozzle-selected");
        for (Nozzle nozzle : Nozzle.values()) {
            // The image name is the nozzle's name in lower case, so Nozzle.Left looks up
            // "dialog-planer-nozzle-left".
            ImageActor icon = driver.image("dialog-planer-nozzle-" + nozzle.toString().toLowerCase());
            float x = mark.getX() + mark.getWidth() / 2 - icon.getParent().getX();
            if (x > 0 && x < icon.getParent().getWidth()) return nozzle;
        }
        return null;
    }

    @Test
    public void theToolButtonChoosesTheNozzleOfAModelThatHasBoth() throws Exception {
        driver.toMenu(true);
        driver.owned("planer-m1");
        driver.owned("planer-m3");
        open("planer-m3");
        assertTrue(panel().getBladeSelectButton().isVisible());
        driver.tap(panel().getBladeSelectButton());
        // With no choice made yet the dialog marks Both.
        assertEquals(Nozzle.Both, marked());
        driver.tap(driver.image("dialog-planer-nozzle-left"));
        assertFalse(driver.vibrations.contains("pattern"));
        // Choosing a nozzle closes the dialog at once and stores the choice on the model.
        assertNull(driver.find(SelectNozzleDialog.class, d -> d.hasParent()));
        assertEquals(Nozzle.Left, driver.on(() -> model("planer-m3").getSelectedNozzle()));
        choosePine();
        driver.touchDown(planer());
        GameDriver.sleep(0.2f);
        // With the Left nozzle only the front sawdust effect emits.
        assertTrue(runs("planer-sawdust-front"));
        assertFalse(runs("planer-sawdust-back"));
        driver.touchUp(planer());
        driver.tap(panel().getBladeSelectButton());
        assertEquals(Nozzle.Left, marked());
        driver.stop();

        driver.toMenu(false);
        open("planer-m3");
        driver.tap(panel().getBladeSelectButton());
        // After the restart the Left choice is still marked, so it was saved.
        assertEquals(Nozzle.Left, marked());
        driver.tap(driver.image("dialog-planer-nozzle-right"));
        choosePine();
        driver.touchDown(planer());
        GameDriver.sleep(0.2f);
        assertFalse(runs("planer-sawdust-front"));
        // With the Right nozzle only the back sawdust effect emits.
        assertTrue(runs("planer-sawdust-back"));
        driver.touchUp(planer());
        driver.key(Input.Keys.BACK);
        open("planer-m1");
        // planer-m1 hides the blade button, as it has no nozzle choice.
        assertFalse(panel().getBladeSelectButton().isVisible());
    }

    @Test
    public void eachPlanerHintShowsOnceAndStaysDismissed() throws Exception {
        driver.toMenu(true);
        driver.owned("planer-m1");
        driver.owned("saw-m1");
        open("planer-m1");
        assertNotNull(driver.label("Select a wood log"));
        choosePine();
        awaitLabel("Touch to plane", 2);
        // A touch on the planer dismisses the touch hint.
        driver.touchDown(planer());
        driver.touchUp(planer());
        driver.stop();

        driver.toMenu(false);
        open("planer-m1");
        // Second session: both planer hints stay dismissed.
        assertNull(driver.label("Select a wood log"));
        choosePine();
        GameDriver.sleep(1.2f);
        assertNull(driver.label("Touch to plane"));
        driver.key(Input.Keys.BACK);
        open("saw-m1");
        // The saw keeps its own log hint, so dismissing the planer's does not dismiss it.
        assertNotNull(driver.label("Select a wood log"));
    }
}
