/*
 * Drives the game headlessly for UI tests. start() builds a HeadlessApplication whose create()
 * first puts proxy Gdx services in place, then builds, sizes and attaches a recording listener to
 * the game. render() first runs the tasks queued by on(), so test threads reach game state only on
 * the game thread between frames. A Throwable from create or render is held in failure and raised
 * by check() after every on() call. Tests call toMenu, find actors with label, image or find, and
 * send input with tap, touchDown, touchUp or key through the processor caught from
 * setInputProcessor; stop() exits and waits for the loop thread to end.
 */
package app.ui;

import app.game.BrataNex;
import app.game.GameListener;
import app.game.GameProgressStorage;
import app.model.ActorHost;
import app.screens.BaseScreen;
import app.screens.MenuScreen;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import desktop.DesktopLauncher;
import headless.GpuStandIn;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Runs GameProgressStorage, as the Android start creates it, on libGDX's headless backend with
 * the GPU stand-in, a 1920 x 1080 screen, touches and keys through the input processor the game
 * installs, and records the sounds, URLs and vibrations the game asks for. Preferences live in a
 * folder of their own, kept across restarts of one driver.
 */
public class GameDriver {
    /**
     * Both the size the graphics proxy reports and the size passed to resize, so stage and screen
     * coordinates agree.
     */
    public static final int WIDTH = 1920, HEIGHT = 1080;

    /**
     * These lists are written on the game thread and read by the test thread, hence synchronized
     * lists.
     */
    public final List<String> played = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> opened = Collections.synchronizedList(new ArrayList<String>());
    public final List<String> vibrations = Collections.synchronizedList(new ArrayList<String>());
    /** What a listener given to the game hears: each call with its arguments. */
    public final List<String> heard = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Set when the game calls exit through the Gdx.app proxy; volatile because the test thread
     * reads it.
     */
    public volatile boolean exited;
    /**
     * Assigned in create() on the game thread and null until then, which is why toMenu checks it
     * for null.
     */
    public GameProgressStorage game;

    /**
     * A random folder per driver, so drivers never share preferences; the field is fixed, so
     * restarts of the same driver reuse it.
     */
    private final String prefsDir = ".prefs-test/" + UUID.randomUUID() + "/";
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<Runnable>();
    /**
     * Holds the last Throwable from create or render; once set, render stops calling the game but
     * still runs queued tasks, so callers waiting in on() get an answer.
     */
    private volatile Throwable failure;
    /**
     * Reported by the isTouched proxy; touchDown and touchUp set it before they dispatch.
     */
    private volatile boolean touched;
    private InputProcessor processor;
    private HeadlessApplication app;

    public GameDriver start() {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = prefsDir;
        app = new HeadlessApplication(new ApplicationAdapter() {
            @Override
            public void create() {
                // Catching here keeps a failure from stopping the loop thread; check() reports it
                // on the test side.
                try {
                    install();
                    // install() runs first so the game is built against the proxies, not the real
                    // services.
                    game = DesktopLauncher.createGame();
                    game.create();
                    game.resize(WIDTH, HEIGHT);
                    // Records the method name plus its arguments: a call onModelSelected("x") is
                    // heard as "onModelSelected[x]", and a call without arguments (a null array)
                    // is heard as just the name.
                    game.addToStage(proxy(GameListener.class, (p, m, a) -> {
                        heard.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                        return null;
                    }));
                } catch (Throwable t) {
                    failure = t;
                }
            }

            @Override
            public void render() {
                // Runs every queued task before the frame, and does so even after a failure, so
                // waiting calls finish.
                for (Runnable task; (task = tasks.poll()) != null; ) task.run();
                // Skips rendering after a failure; if create() failed, game may never have been
                // set.
                if (failure != null) return;
                try {
                    game.render();
                } catch (Throwable t) {
                    failure = t;
                }
            }

            @Override
            public void pause() {
                // The backend calls pause and then dispose when the loop ends after exit.
                game.pause();
            }

            @Override
            public void dispose() {
                game.dispose();
            }
        }, config);
        return this;
    }

    /**
     * Starts the game and waits for its menu; with accept, it accepts the privacy dialog if asked.
     */
    public void toMenu(boolean accept) throws Exception {
        start();
        // The condition is checked on the game thread, for up to 20 seconds.
        waitFor("the menu", () -> game != null && screen() instanceof MenuScreen, 20);
        // Each label lookup is its own search on the game thread; nothing is tapped if no visible
        // ACCEPT label exists.
        if (accept && label("ACCEPT") != null) tap(label("ACCEPT"));
    }

    /**
     * A model bought, unboxed and built, as setup.
     */
    public void owned(String id) throws Exception {
        run(() -> {
            // Runs on the game thread, so the changes never race a frame.
            ActorHost.Config config = game.stage.getLevelManager().getConfig(id);
            config.setUnlocked(true);
            config.setUnboxed(true);
            config.setConstructed(true);
        });
    }

    /**
     * Ends the run as the device would: pause (which saves), then dispose.
     */
    public void stop() throws InterruptedException {
        // Gdx.app is the proxy here, so exited also becomes true.
        Gdx.app.exit();
        app.getGraphics();
        // Polls up to 100 times at 50 ms, about five seconds, for the thread named
        // "HeadlessApplication" to end.
        for (int i = 0; i < 100 && mainLoopAlive(); i++) Thread.sleep(50);
    }

    private boolean mainLoopAlive() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("HeadlessApplication") && t.isAlive()) return true;
        }
        return false;
    }

    public void deletePreferences() {
        // Resolved under user.home. listFiles gives null if the folder is absent, and then nothing
        // is deleted.
        File dir = new File(System.getProperty("user.home"), prefsDir);
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }

    private void install() {
        final Graphics graphics = Gdx.graphics;
        // Width and height, including the back-buffer ones, are fixed at 1920 x 1080; every other
        // call goes to the real headless graphics.
        Gdx.graphics = proxy(Graphics.class, (p, m, a) -> m.getName().matches("get(BackBuffer)?Width") ? WIDTH
                : m.getName().matches("get(BackBuffer)?Height") ? HEIGHT : call(graphics, m, a));
        final Input input = Gdx.input;
        Gdx.input = proxy(Input.class, (p, m, a) -> {
            switch (m.getName()) {
                // The proxy keeps the processor itself, so touchDown and key can call it directly.
                case "setInputProcessor": processor = (InputProcessor) a[0]; return null;
                case "getInputProcessor": return processor;
                case "isTouched": return touched;
                // A duration is recorded as its number, for example vibrate(100) becomes "100",
                // and a pattern is recorded as "pattern".
                case "vibrate": vibrations.add(a[0] instanceof long[] ? "pattern" : "" + a[0]); return null;
                case "cancelVibrate": vibrations.add("cancel"); return null;
                default: return call(input, m, a);
            }
        });
        final Net net = Gdx.net;
        Gdx.net = proxy(Net.class, (p, m, a) -> {
            // openURI is recorded and reports success without opening anything; every other call
            // goes to the real Net.
            if (!m.getName().equals("openURI")) return call(net, m, a);
            opened.add((String) a[0]);
            return true;
        });
        final Application application = Gdx.app;
        Gdx.app = proxy(Application.class, (p, m, a) -> {
            // Flags the exit and then forwards it, so the loop still stops.
            if (m.getName().equals("exit")) exited = true;
            return call(application, m, a);
        });
        // Replaces audio entirely, with nothing forwarded; the first argument's file path names
        // each sound or music that later plays.
        Gdx.audio = proxy(Audio.class, (p, m, a) -> {
            // Empty when the first argument is not a FileHandle.
            final String path = a != null && a.length > 0 && a[0] instanceof FileHandle ? ((FileHandle) a[0]).path() : "";
            if (m.getName().equals("newSound")) {
                return proxy(Sound.class, (s, sm, sa) -> {
                    if (sm.getName().equals("play") || sm.getName().equals("loop")) played.add(path);
                    // Sound methods return 1 as an id for long results, false for boolean results
                    // and null otherwise.
                    return sm.getReturnType() == long.class ? 1L : sm.getReturnType() == boolean.class ? false : null;
                });
            }
            if (m.getName().equals("newMusic")) {
                // state[0] tracks playing and state[1] tracks looping, so isPlaying and isLooping
                // answer as the game set them.
                final boolean[] state = new boolean[2];
                return proxy(Music.class, (s, sm, sa) -> {
                    switch (sm.getName()) {
                        case "play": state[0] = true; played.add(path); return null;
                        case "stop": case "pause": state[0] = false; return null;
                        case "isPlaying": return state[0];
                        case "setLooping": state[1] = (Boolean) sa[0]; return null;
                        case "isLooping": return state[1];
                        // Other music methods return 0 for float results and null otherwise.
                        default: return sm.getReturnType() == float.class ? 0f : null;
                    }
                });
            }
            return null;
        });
        Gdx.gl = Gdx.gl20 = GpuStandIn.create();
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        // Implements the one interface with the type's own class loader.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    private static Object call(Object target, java.lang.reflect.Method m, Object[] a) throws Throwable {
        try {
            return m.invoke(target, a);
        } catch (InvocationTargetException e) {
            // Unwraps the reflective wrapper, so callers see the exception the real service threw.
            throw e.getCause();
        }
    }

    /**
     * Runs on the game's thread between frames and gives back the result.
     */
    public <T> T on(final Callable<T> task) throws Exception {
        // The future carries the task's result or exception from the game thread back to the
        // caller.
        final CompletableFuture<T> result = new CompletableFuture<T>();
        tasks.add(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable t) {
                result.completeExceptionally(t);
            }
        });
        try {
            // Waits at most 20 seconds for a render pass to run the task. An AssertionError from
            // check() in the finally block replaces any exception thrown here.
            return result.get(20, TimeUnit.SECONDS);
        } finally {
            check();
        }
    }

    public void run(final Runnable task) throws Exception {
        on(() -> {
            task.run();
            return null;
        });
    }

    /**
     * Fails with whatever the game threw.
     */
    public void check() {
        if (failure != null) throw new AssertionError("the game failed", failure);
    }

    public void waitFor(String what, Callable<Boolean> condition, float seconds) throws Exception {
        // For example, 20 seconds gives a deadline 20000 ms from now.
        long end = System.currentTimeMillis() + (long) (seconds * 1000);
        // Each poll runs the condition on the game thread, 50 ms apart, and fails only after the
        // deadline has passed.
        while (!on(condition)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(50);
        }
    }

    public static void sleep(float seconds) throws InterruptedException {
        Thread.sleep((long) (seconds * 1000));
    }

    public BrataNex brataNex() {
        return game.stage;
    }

    public BaseScreen screen() {
        // The cast expects the current screen to be a BaseScreen.
        return (BaseScreen) game.stage.getScreen();
    }

    public <T extends Actor> T find(Class<T> type, Predicate<T> test) throws Exception {
        // The search runs on the game thread, from the root of the current screen's stage.
        return on(() -> find(screen().stage.getRoot(), type, test));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Actor> T find(Group group, Class<T> type, Predicate<T> test) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor) && test.test((T) actor)) return (T) actor;
            if (actor instanceof Group) {
                T found = find((Group) actor, type, test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A visible image that shows the texture of that key.
     */
    public ImageActor image(String key) throws Exception {
        // Regions are compared by identity with the screen's asset for that key.
        return find(ImageActor.class, i -> i.region == screen().getAssets().getTextureRegion(key) && i.isVisible());
    }

    public ScaledLabel label(String text) throws Exception {
        // Needs an exact text match and a visible label.
        return find(ScaledLabel.class, l -> l.label.getText().toString().equals(text) && l.isVisible());
    }

    /**
     * Where the actor's centre is on the screen, in the input's coordinates.
     */
    private Vector2 screenPoint(Actor actor) {
        // A scaled label's size is already its size on screen (see Layout).
        float sx = actor instanceof ScaledLabel ? 1 : actor.getScaleX(), sy = actor instanceof ScaledLabel ? 1 : actor.getScaleY();
        // Finds the centre of the scaled box, which is scaled about its origin, in the parent's
        // coordinates. For x=10, originX=50, width=100 and scale 0.5: 10 + 25 + 25 = 60, the
        // middle of the span from 35 to 85.
        Vector2 point = actor.getParent().localToStageCoordinates(new Vector2(
                actor.getX() + actor.getOriginX() * (1 - sx) + actor.getWidth() * sx / 2,
                actor.getY() + actor.getOriginY() * (1 - sy) + actor.getHeight() * sy / 2));
        // Unprojecting takes one pixel off the flipped y; this puts it back.
        return screen().stage.stageToScreenCoordinates(point).add(0, 1);
    }

    public void tap(Actor actor) throws Exception {
        touchDown(actor);
        touchUp(actor);
    }

    public void touchDown(final Actor actor) throws Exception {
        run(() -> {
            Vector2 p = screenPoint(actor);
            // Set before dispatch, so isTouched is already true while the handlers run.
            touched = true;
            processor.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        });
    }

    public void touchUp(final Actor actor) throws Exception {
        run(() -> {
            Vector2 p = screenPoint(actor);
            // Cleared before dispatch, so the handlers see the touch as over.
            touched = false;
            processor.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        });
    }

    public void key(final int keycode) throws Exception {
        run(() -> {
            // Down and up are sent in the same task, with no frame rendered between them.
            processor.keyDown(keycode);
            processor.keyUp(keycode);
        });
    }
}
