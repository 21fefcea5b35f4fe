/*
 * Application base that owns the BrataNex stage and the debug overlay and forwards libGDX
 * lifecycle calls to them. create() builds the stage, restores saved state through the subclass's
 * readPreferences, turns ads off when consent is not required, and then attaches listeners that
 * were registered early. Preferences are written on pause and read again on resume.
 */
package app.ui;

import app.game.GameListener;
import app.game.BrataNex;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Timer;
import graphics.overlay.DebugOverlay;

import java.util.Iterator;
import java.util.Vector;

public abstract class BaseGame extends ApplicationAdapter {
    protected DebugOverlay debugOverlay;
    protected BrataNex stage;
    private Timer saveTimer;
    protected Vector pendingActors = new Vector();
    protected boolean ready = false;
    private LegalLinks legal;

    /**
     * The given links are wrapped, so empty URLs fall back to defaults, and a null argument gives
     * all defaults.
     */
    public BaseGame(LegalLinks legal){ this.legal = new LegalLinks(legal); }

    /**
     * Preferences are read before requestTransition so that the stage starts from the restored
     * state.
     */
    private void loadState(){
        Preferences prefs = Gdx.app.getPreferences("AppStatePreferences");
        if ( prefs != null ) readPreferences(prefs);

        stage.requestTransition();
    }

    // Listeners added before create() are kept until the stage exists
    public void addToStage(GameListener listener){
        if ( stage != null )
            stage.addListener(listener);
        else
            pendingActors.add(listener);
    }

    // Before create() there is no stage yet, and ads keep GameState's default: on.
    public boolean isAdsActive(){ return stage == null || stage.gameState.adsActive; }

    protected abstract void readPreferences(Preferences preferences);

    @Override
    public void create(){
        super.create();
        stage = new BrataNex(legal);
        debugOverlay = new DebugOverlay(DebugOverlay.Anchor.bottomLeft);
        loadState();

        if ( !legal.isConsentRequired() ){
            stage.gameState.adsActive = false;
        }

        // Queued listeners are attached in the order they were added. The queue is then emptied so
        // that none is attached twice.
        for(Iterator ai = pendingActors.iterator(); ai.hasNext();){
            stage.addListener((GameListener)ai.next());
        }
        pendingActors.clear();
    }

    public void savePreferences(){
        Preferences prefs = Gdx.app.getPreferences("AppStatePreferences");

        if ( prefs != null ) {
            // flush() writes the values out to storage, so without it the changes made in
            // writePreferences would not persist.
            writePreferences(prefs);
            prefs.flush();
        }
    }

    @Override
    public void dispose(){
        debugOverlay.dispose();
        stage.dispose();
    }

    protected abstract void writePreferences(Preferences preferences);

    @Override
    public void pause(){
        savePreferences();
        stage.pause();
        if ( saveTimer != null ) {
            saveTimer.stop();
            saveTimer = null;
        }
    }

    @Override
    public void render(){
        Gdx.gl.glClearColor(0,0,0,1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.render();
    }

    @Override
    public void resize(int width,int height){
        debugOverlay.resize(width,height);
        stage.resize(width,height);
    }

    @Override
    public void resume(){
        loadState();
        stage.resume();
    }
}
