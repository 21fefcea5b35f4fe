/*
 * Provides the shared base for libGDX screens: a scene2d stage, a sprite batch for the background,
 * a list of game listeners and a registry of disposables. initScreen must run before render,
 * resize, getWidth or getHeight, because it creates the stage and batch they use. It also calls
 * the subclass's init in between. Each frame draws the optional background across the whole
 * screen, then advances and draws the stage. At most one popup dialog is tracked at a time, and
 * the back key either closes it or is passed to the listeners.
 */
package app.screens;

import app.dialog.Dialog;
import app.game.GameAssets;
import app.game.GameListener;
import app.game.GameState;
import app.ui.Disposables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.Viewport;

import java.util.Vector;

public abstract class BaseScreen extends InputAdapter implements Disposable, Screen {
    private TextureRegion background;
    private OrthographicCamera camera;
    protected SpriteBatch batch;
    protected GameState gameState;
    /**
     * Raw Vector of GameListener objects; every loop casts it to Vector<GameListener>, so only
     * GameListener instances may be put in it, as addGameListener does.
     */
    protected Vector listeners = new Vector();
    public Stage stage;
    /**
     * Everything registered here is released together by dispose; initScreen registers the stage
     * and the batch.
     */
    protected Disposables disposables = new Disposables();
    /**
     * The dialog currently on the stage, or null; showPopup, keyDown, show and the dialog's own
     * onHidden keep this field in step with the stage.
     */
    protected Dialog popup;
    protected GameAssets assets;

    public BaseScreen(GameAssets assets) {
        this.assets = assets;
    }

    public void addDisposable(Disposable resource) {
        disposables.add(resource);
    }

    public void addGameListener(GameListener listener) {
        listeners.add(listener);
    }

    /**
     * Only vibration is switched off, and listeners still get their other callbacks; dialogs call
     * this on opening and resumeGameListeners when they close or hide.
     */
    public void pauseGameListeners() {
        for (GameListener listener : (Vector<GameListener>) listeners) {
            listener.setVibrationEnabled(false);
        }
    }

    public void resumeGameListeners() {
        for (GameListener listener : (Vector<GameListener>) listeners) {
            listener.setVibrationEnabled(true);
        }
    }

    @Override
    public void dispose() {
        disposables.dispose();
    }

    public GameAssets getAssets() {
        return assets;
    }

    public Stage getStage() {
        return stage;
    }

    public float getHeight() {
        return stage.getViewport().getWorldHeight();
    }

    public float getWidth() {
        return stage.getViewport().getWorldWidth();
    }

    @Override
    public void hide() {
    }

    /**
     * Order matters: the stage and game state exist before init runs, so subclasses can add actors
     * and read state there, while this method's batch is created only after init returns.
     */
    public void initScreen(Viewport viewport, Batch batch, GameState gameState) {
        stage = new Stage(viewport, batch);
        disposables.add(stage);
        this.gameState = gameState;
        init();
        this.batch = new SpriteBatch();
        disposables.add(this.batch);
    }

    protected abstract void init();

    public void setBackground(TextureRegion region) {
        background = region;
    }

    /**
     * Any earlier popup is removed first, so only one is ever shown. When the dialog finishes
     * hiding, its listener removes it and clears the field; the null check skips that work if
     * keyDown or show already cleared it.
     */
    public void showPopup(Dialog dlg) {
        if (popup != null)
            popup.remove();


        popup = dlg;
        getStage().addActor(popup);
        popup.addDialogListener(new Dialog.DialogListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onHidden() {
                if (popup == null)
                    return;

                popup.remove();
                popup = null;
            }
        });
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back is always consumed: a disabled popup swallows it, an enabled popup is closed and
        // forgotten, and with no popup each listener gets onBackPressed.
        if (keycode == Input.Keys.BACK) {
            if (popup != null) {
                if (!popup.isEnabled()) {
                    return true;
                }
                popup.close();
                popup = null;
                return true;
            }
            for (GameListener listener : (Vector<GameListener>) listeners) {
                listener.onBackPressed();
            }
            return true;
        }
        return false;
    }

    protected void onReady() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void render(float delta) {
        if (background != null) {
            batch.begin();
            // The region is drawn from the origin, stretched to the backbuffer size in pixels,
            // using the pixel projection that resize sets on this batch.
            batch.draw(background, 0, 0, 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), 1, 1, 0);
            batch.end();
        }

        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Translating by half the size puts pixel (0,0) at the lower-left corner; for 800x480 the
        // camera moves to (400,240). Integer division drops the half pixel on odd sizes.
        camera = new OrthographicCamera(width, height);
        camera.translate(width / 2, height / 2);
        camera.update();
        batch.setProjectionMatrix(camera.combined);
    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
        // A popup left over from an earlier visit is dropped when the screen is shown again.
        if (popup != null) {
            popup.remove();
            popup = null;
        }
    }
}
