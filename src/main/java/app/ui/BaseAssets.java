/*
 * Loads and serves a game's textures, fonts, sounds, particle effects and music by string key, and
 * subclasses choose what to load through the abstract queue methods. Construction queues the
 * splash screen and textures, blocks until they load, and wraps each texture in a TextureRegion.
 * Callers then call queueAssets() and poll update(). When the AssetManager first reports that
 * everything is done, font textures get linear filtering and any textures queued since then become
 * regions.
 */
package app.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseAssets implements Disposable {
    private AssetManager assets = new AssetManager();
    private Disposables disposables = new Disposables();
    private HashMap textures = new HashMap();
    private HashMap musics = new HashMap();
    private HashMap fonts = new HashMap();
    private HashMap unusedMap = new HashMap();
    private HashMap texturePaths = new HashMap();
    private HashMap soundPaths = new HashMap();
    private HashMap fontPaths = new HashMap();
    private HashMap textureRegions = new HashMap();
    private HashMap particlePaths = new HashMap();

    boolean loaded = false;

    /**
     * The queue methods called from here run before any subclass field initializers, so
     * implementations must not depend on subclass instance fields.
     */
    public BaseAssets(){
        disposables.add(assets);
        finishLoading();
    }

    /**
     * Keys that already have a region are skipped, so this can run after construction and again on
     * load completion without building a region twice.
     */
    private void buildTextureRegions() {
        for ( Map.Entry<String,String> tex : (Set<Map.Entry<String,String>>)texturePaths.entrySet() ){
            String key = tex.getKey();
            String path = tex.getValue();

            if ( textureRegions.containsKey(key) ) continue;

            Texture t = assets.get(path, Texture.class);
            t.setFilter(Texture.TextureFilter.Linear,Texture.TextureFilter.Linear);
            disposables.add(t);

            TextureRegion tr = new TextureRegion(t);
            textureRegions.put(key,tr);
        }
    }

    // Textures are loaded synchronously; everything else is queued for update()
    private void finishLoading(){
        queueSplashScreen();
        queueTextures();
        assets.finishLoading();
        buildTextureRegions();
    }

    private void onLoadComplete() {
        for ( String path : (Collection<String>)fontPaths.values() ) {
            BitmapFont font = assets.get(path);
            GLTexture t = font.getRegion().getTexture();
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }

        buildTextureRegions();
    }

    /**
     * These lookups depend on the key having been queued through loadFont or loadSound and on the
     * file having finished loading.
     */
    public BitmapFont getFont(String key){ return assets.get((String)fontPaths.get(key)); }
    public ParticleEffect getParticleEffect(String key){return assets.get((String)particlePaths.get(key), ParticleEffect.class); }
    /**
     * Returns null for a key whose texture was never queued or has not yet been turned into a
     * region.
     */
    public TextureRegion getTextureRegion(String key){ return (TextureRegion)textureRegions.get(key); }
    @Override
    public void dispose(){ disposables.dispose(); }

    /**
     * Call this before the first update(). If nothing is queued, update() finishes at once and the
     * one-time completion step runs without these fonts.
     */
    public void queueAssets() {
        queueFonts();
        queueSounds();
        queueParticles();
        queueMusic();
    }

    protected BitmapFont loadFont(String key, String path, Color color) {
        assets.load(path, BitmapFont.class);

        fontPaths.put(key, path);
        return null;
    }

    protected abstract void queueFonts();

    /**
     * Music is created straight from the internal file rather than through the AssetManager, so it
     * is usable at once and is released by dispose().
     */
    protected Music loadMusic(String key, String path){
        Music mus = Gdx.audio.newMusic(Gdx.files.internal(path));
        disposables.add(mus);
        musics.put(key, mus);
        return mus;
    }

    protected void loadParticleEffect(String key,String path){
        assets.load(path, ParticleEffect.class);
        particlePaths.put(key,path);
    }

    protected abstract void queueMusic();

    protected void loadSound(String key, String path){
        assets.load(path, Sound.class);
        soundPaths.put(key,path);
    }

    /**
     * Every key is registered against the same path, so all of them resolve to the same loaded
     * sound.
     */
    protected void loadSounds(String[] keys, String path){
        for( String name : keys ) loadSound(name, path);
    }

    protected abstract void queueSounds();

    protected abstract void queueTextures();

    protected abstract void queueSplashScreen();

    protected void loadTexture(String key,String path){
        assets.load(path,Texture.class);
        texturePaths.put(key,path);
    }

    protected abstract void queueParticles();

    /**
     * Each key gets its own TextureRegion, and all of those regions wrap the same loaded texture.
     */
    protected void loadTextures(String[] keys, String path){
        for(String name : keys) loadTexture(name, path);
    }

    public Music getMusic(String key){ return (Music)musics.get(key); }
    public Sound getSound(String key){ return assets.get((String)soundPaths.get(key), Sound.class); }

    /**
     * Call this once per frame. It returns true once all queued assets are loaded, and the loaded
     * flag limits the completion step to the first such call.
     */
    public boolean update(){
        boolean completed = assets.update();

        if (completed && !loaded) {
            loaded = true;
            onLoadComplete();
        }

        return completed;
    }
}
