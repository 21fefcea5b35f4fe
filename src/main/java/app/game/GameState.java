/*
 * Holds the player's mutable game state in public fields, which are passed to the screens. It also
 * records which hints were shown for each level kind.
 */
package app.game;

import app.model.ActorHost;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class GameState {

    public boolean privacyAccepted = false;
    public boolean personalizedAds = true;
    public boolean logInWork = false;
    public float progress = 0f;
    public int coins = 0;
    public int logsCompleted = 0;
    public String activeToolType = "";
    public boolean vibrationEnabled = false;
    public boolean adsActive = true;
    /**
     * Maps each level kind to a set of hint types already shown. markHintShown creates the set on
     * first use, and isHintShown answers false for a kind with no set.
     */
    public HashMap shownHints = new HashMap();


    public boolean isHintShown(ActorHost.LevelKind levelKind, HintManager.HintType hintType) {
        if (!shownHints.containsKey(levelKind)) {
            return false;
        }
        Set levelHints = (Set) shownHints.get(levelKind);
        return levelHints.contains(hintType);
    }

    public void markHintShown(ActorHost.LevelKind levelKind, HintManager.HintType hintType) {
        if (!shownHints.containsKey(levelKind)) {
            shownHints.put(levelKind, new HashSet());
        }
        Set levelHints = (Set) shownHints.get(levelKind);
        levelHints.add(hintType);
    }
}
