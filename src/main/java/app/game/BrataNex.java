/*
 * Runs the game's startup and screen switching. The constructor queues assets, creates the shared
 * viewport and sprite batch, shows the splash screen and builds the menu and both level screens.
 * render then keeps advancing asset loading until three things hold: loading is done, at least
 * 2500 ms have passed since construction, and requestTransition has been called. At that point
 * loadScreens initializes the remaining screens once and the menu is shown. The class is its own
 * GameListener, registered on all four screens, and every setScreen call rebuilds the input
 * routing.
 */
package app.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import app.model.ActorHost;
import app.screen.GameScreen;
import app.screens.BaseScreen;
import app.screens.LevelScreen;
import app.screens.MenuScreen;
import app.screens.SplashScreen;
import app.shop.Purchases;
import app.model.LevelSet;
import app.ui.Disposables;
import app.ui.LegalLinks;
import planer.PlanerScreen;

import java.util.Vector;

/**
 * The main entry point of the game
 */
public class BrataNex extends Game implements GameListener {

    /**
     * Collects the assets, the batch and the screens created here, so dispose can release them in
     * one call.
     */
    private Disposables disposables = new Disposables();
    private LegalLinks links;

    /**
     * Set at the end of loadScreens; once true, render skips the startup checks on every later
     * frame.
     */
    private boolean finished = false;
    private boolean ready = false;
    /**
     * Set only by requestTransition; until then the splash screen stays up, even after loading and
     * the minimum delay.
     */
    private boolean transitionRequested = false;
    private GameAssets assets;
    private Viewport viewport;
    private SpriteBatch batch;

    public SplashScreen splashScreen;
    public MenuScreen menuScreen;
    public GameScreen sawScreen;
    public PlanerScreen planerScreen;

    private ActorHost levelManager = new ActorHost();
    private Purchases purchases = new Purchases();
    private LevelSet logs = new LevelSet();
    public GameState gameState;

    private Vector listeners = new Vector();

    private long startTime;

    public BrataNex(LegalLinks links) {
        this.links = links;

        // Catches the Back key so the system does not handle it and the game can respond itself.
        Gdx.input.setCatchKey(Input.Keys.BACK, true);
        
        assets = new GameAssets();
        assets.queueAssets();
        disposables.add(assets);

        // World size stays between 12.8 x 7.2 and 19.2 x about 10.8 units. The 12.8 x 7.2 minimum
        // area is always visible, and on screens of other shapes the world extends along one axis,
        // up to the maximum.
        viewport = new ExtendViewport(12.8f, 7.2f, 19.2f, 10.799999f);

        batch = new SpriteBatch();
        disposables.add(batch);

        gameState = new GameState();
        levelManager.load();

        splashScreen = new SplashScreen(assets);
        splashScreen.initScreen(viewport, batch, gameState);
        setScreen(splashScreen);
        disposables.add(splashScreen);

        // Ensure splash screen will be displayed no less than specified period of time
        startTime = System.currentTimeMillis();

       purchases.init(assets);

        menuScreen = new MenuScreen(assets, levelManager, links);
        disposables.add(menuScreen);
        sawScreen = new GameScreen(assets);
        registerDisposable(sawScreen);
        planerScreen = new PlanerScreen(assets);
        registerDisposable(planerScreen);

        // Must run after all four screens exist, because addListener registers the listener on
        // each of them.
        addListener(this);
    }

    /**
     * Called once from render when the startup conditions are met. It gives both level screens the
     * same viewport, batch and GameState as the splash, and sets finished so it never runs again.
     */
    private void loadScreens() {
        levelManager.selectKind(gameState.activeToolType);

        menuScreen.initScreen(viewport, batch, gameState);

        sawScreen.initScreen(viewport, batch, gameState);
        sawScreen.setBlades(purchases.getSelectables());
        // Logs are loaded once and the same LevelSet is shared by both level screens.
        logs.load();
        sawScreen.setLevelSet(logs);

        planerScreen.initScreen(viewport, batch, gameState);
        planerScreen.setSelectables(purchases.getSelectables());
        planerScreen.setLevelSet(logs);

        finished = true;
    }

    protected void registerDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    @Override
    public void openPrivacyPolicy() {
        Gdx.net.openURI(links.getPrivacyUrl());
    }

    @Override
    public void showMenu() {
        setScreen(menuScreen);
    }

    @Override
    public void create() {}

    @Override
    public void onReset() {
    }

    @Override
    public void dispose() {
        super.dispose();
        disposables.dispose();
    }

    @Override
    public void unlockBlade(String id) {
        // Subtracts the blade's price from the coins and refreshes the coin display on the menu
        // and both level screens. It then marks the blade unlocked and plays the unlock sound.
        ActorHost.Config config = levelManager.getConfig(id);
        gameState.coins -= config.getPrice();
        menuScreen.refreshCoins();
        sawScreen.refreshCoins();
        planerScreen.refreshCoins();
        config.setUnlocked(true);
        assets.getSound("saw-unlocked").play();
    }

    @Override
    public void setSoundEnabled(boolean enabled) {

    }

    @Override
    public void onToolSelected(String id) {

    }

    @Override
    public void showDetails(String id) {
        LevelScreen levelScreen = null;
        // The level kind selected in levelManager decides which screen receives the config for id
        // before that screen is shown.
        switch (levelManager.getLevelKind()) {
            case SAW:
                levelScreen = sawScreen;
                break;
            case PLANER:
                levelScreen = planerScreen;
                break;
        }

        levelScreen.applyState(levelManager.getConfig(id), levelManager.getLevelKind());
        setScreen(levelScreen);
    }

    @Override
    public void openWebsite() {
        Gdx.net.openURI(links.getLicenseUrl());
    }

    @Override
    public void onItemSelected(String itemId) {

    }

    @Override
    public void onBackPressed() {
        // Back on the menu or splash screen quits the app; on any other screen it plays a click
        // and returns to the menu.
        if (getScreen() == menuScreen || getScreen() == splashScreen) {
            Gdx.app.exit();
        } else {
            assets.getSound("click").play();
            setScreen(menuScreen);
        }
    }

    @Override
    public void setVibrationEnabled(boolean enabled) {

    }

    @Override
    public void onModelSelected(String selectable) {

    }

    public void addListener(GameListener listener) {
        menuScreen.addGameListener(listener);
        sawScreen.addGameListener(listener);
        planerScreen.addGameListener(listener);
        splashScreen.addGameListener(listener);

        listeners.add(listener);
    }

    public Purchases getPurchases() {
        return purchases;
    }

    public ActorHost getLevelManager() {
        return levelManager;
    }

    @Override
    public void pause() {
        super.pause();
        // Stops any running vibration while the app is paused.
        Gdx.input.cancelVibrate();
    }

    public void requestTransition() {
        this.transitionRequested = true;
    }

    @Override
    public void render() {
        // The current screen, which is the splash at startup, renders every frame before the
        // startup checks.
        super.render();

        if (finished) {
            return;
        }

        // assets.update() is evaluated first on every frame, so loading keeps advancing while the
        // 2500 ms minimum or the transition request is still pending. Example: if loading ends at
        // 1200 ms and the transition was already requested, the switch happens on the first frame
        // after 2500 ms.
        if (assets.update() && System.currentTimeMillis() - startTime > 2500 && transitionRequested) {
            loadScreens();
            setScreen(menuScreen);
            // Without accepted privacy terms the menu opens the privacy dialog. Otherwise each
            // registered listener gets setSoundEnabled called with gameState.personalizedAds.
            if (!gameState.privacyAccepted) {
                menuScreen.showPrivacyDialog(true, new MenuScreen.MenuCallback() {
                });
            } else {
                for (Object listenerO : listeners) {
                    GameListener listener = (GameListener) listenerO;
                    listener.setSoundEnabled(gameState.personalizedAds);
                }
            }
        }
    }

    @Override
    public void resize(int width, int height) {
        // false leaves the camera where it is instead of centering it on the world.
        viewport.update(width, height, false);
        super.resize(width, height);
    }

    @Override
    public void setScreen(Screen screen) {
        // Every screen passed in must be a BaseScreen because of the cast below. The multiplexer
        // offers input to the screen's stage first, and to the screen itself only for events the
        // stage does not handle.
        super.setScreen(screen);
        InputMultiplexer inputMultiplexer = new InputMultiplexer();
        BaseScreen base = (BaseScreen) screen;
        inputMultiplexer.addProcessor(base.stage);
        inputMultiplexer.addProcessor(base);
        Gdx.input.setInputProcessor(inputMultiplexer);
    }

}
