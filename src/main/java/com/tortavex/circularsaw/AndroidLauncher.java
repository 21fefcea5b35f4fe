/*
 * Android entry point that supplies ad unit ids and identifier strings, and builds the game as a
 * GameProgressStorage with legal-link settings. After the base setup in onCreate, it registers a
 * GameListener on that game. The listener turns UI callbacks into analytics events, reports
 * progress changes, passes a flag to ad consent and toggles vibration. The cast in onCreate holds
 * only while getGame returns the object built by createGame.
 */
package com.tortavex.circularsaw;

import app.ads.AdController;
import app.game.GameListener;
import app.game.GameProgressStorage;
import app.game.PublisherIds;
import app.launcher.BaseLauncher;
import app.ui.BaseGame;
import app.ui.LegalLinks;

import android.os.Bundle;

public class AndroidLauncher extends BaseLauncher {

    @Override
    protected AdController.AdUnitIds getAdUnitIds() {
        return new PublisherIds();
    }

    /**
     * Each call returns a new array holding these three fixed strings in this order.
     */
    @Override
    protected String[] getIdentifierParts() {
        return new String[] {"mid", "sfaralucric", "saw"};
    }

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Methods with empty bodies ignore their callbacks; the rest log analytics, report
        // progress, set ad consent or switch vibration.
        GameListener listener = new GameListener() {
            @Override
            public void onModelSelected(String bladeName) {
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putString("blade_model", bladeName);
                getAnalytics().logEvent("blade_selected", bundle);
            }

            @Override
            public void showMenu() {

            }

            @Override
            public void openWebsite() {

            }

            @Override
            public void openPrivacyPolicy() {

            }

            @Override
            public void onReset() {
                // Reset and unlock both call onProgressEvent; unlock first logs the unlocked
                // model.
                onProgressEvent();
            }

            @Override
            public void unlockBlade(String modelId) {
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putString("saw_model", modelId);
                getAnalytics().logEvent("model_unlocked", bundle);
                onProgressEvent();
            }

            @Override
            public void onToolSelected(String bladeName) {
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putString("blade_model", bladeName);
                // Logs under the name blade_unlocked with key blade_model, while onModelSelected
                // logs blade_selected with the same key.
                getAnalytics().logEvent("blade_unlocked", bundle);
            }

            @Override
            public void onItemSelected(String logId) {
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putString("log_model", logId);
                getAnalytics().logEvent("log_selected", bundle);
            }

            @Override
            public void showDetails(String modelId) {
                android.os.Bundle bundle = new Bundle();
                bundle.putString("saw_model", modelId);
                getAnalytics().logEvent("saw_model_selected", bundle);
            }

            @Override
            public void setSoundEnabled(boolean personalizedAds) {
                // The boolean goes straight to applyAdsConsent; nothing else is changed here.
                applyAdsConsent(personalizedAds);
            }

            @Override
            public void setVibrationEnabled(boolean enabled) {
                // When vibration is null the call does nothing.
                if(vibration != null) {
                    if (enabled)
                        vibration.enable();
                    else
                        vibration.disable();
                }
            }

            @Override
            public void onBackPressed() {

            }
        };
        ((GameProgressStorage) getGame())
                .addToStage(listener);
    }

    @Override
    public BaseGame createGame() {
        // Both methods return true unconditionally, so the game is always built with links enabled
        // and consent required.
        LegalLinks legalLinks = new LegalLinks() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean isConsentRequired() {
                return true;
            }
        };
        return new GameProgressStorage(legalLinks);
    }
}
