/*
 * Saves and restores game progress in a libGDX Preferences store, acting on the stage inherited
 * from BaseGame. readPreferences copies stored values into stage.gameState, into each level config
 * the level manager lists per kind, and into every purchasable blade. writePreferences puts the
 * same values back under the same keys. Per-level keys are the level id plus a suffix such as
 * "-unlocked", and hint keys carry a kind suffix that is empty for SAW. Reading also falls back to
 * other key shapes, so both methods must keep their key strings in step.
 */
package app.game;

import app.model.ActorHost;
import app.model.BladeItem;
import app.model.Level;
import app.model.LevelModel;
import app.ui.BaseGame;
import app.ui.LegalLinks;
import com.badlogic.gdx.Preferences;

public class GameProgressStorage extends BaseGame {
    public GameProgressStorage(LegalLinks legalLinks) {
        super(legalLinks);
    }

    @Override
    protected void readPreferences(Preferences p) {
        // Keys that were never stored read as false or 0, and the coin count lives under the key
        // "score".
        stage.gameState.privacyAccepted = p.getBoolean("privacyAccepted");
        stage.gameState.personalizedAds = p.getBoolean("personalizedAds");
        stage.gameState.coins = p.getInteger("score");
        stage.gameState.logsCompleted = p.getInteger("logsCompleted");

        for (ActorHost.LevelKind category : ActorHost.LevelKind.values()) {
            for (ActorHost.Config config : stage.getLevelManager().getByKind(category)) {
                String id = config.getId();
                // Each flag defaults to false, so a level with no saved entry comes back locked,
                // not constructed and not unboxed.
                boolean unlocked = p.getBoolean(id + "-unlocked", false);
                boolean constructed = p.getBoolean(id + "-constructed", false);
                boolean unboxed = p.getBoolean(id + "-unboxed", false);

                // Fall back to the values saved under the id without the "saw-" prefix
                if (category == ActorHost.LevelKind.SAW) {
                    // A key saved without the "saw-" prefix is read only when the prefixed key is
                    // absent. For id "saw-m3" a stored "saw-m3-unlocked" wins over "m3-unlocked".
                    unlocked = p.getBoolean(id + "-unlocked", p.getBoolean(id.replace("saw-", "") + "-unlocked", unlocked));
                    constructed = p.getBoolean(id + "-constructed", p.getBoolean(id.replace("saw-", "") + "-constructed", constructed));
                    unboxed = p.getBoolean(id + "-unboxed", p.getBoolean(id.replace("saw-", "") + "-unboxed", unboxed));
                }

                config.setUnlocked(unlocked);
                config.setConstructed(constructed);
                config.setUnboxed(unboxed);
                if (category == ActorHost.LevelKind.SAW) {
                    // SAW configs must be Level instances and PLANER configs LevelModel instances,
                    // or the casts throw ClassCastException.
                    Level level = (Level) config;

                    String selectedBladeId = p.getString(id + "-blade");
                    // Blade ids stored without the word "blade" get the prefix: "m2" becomes
                    // "blade-m2", while "blade-m2" is kept as it is.
                    if (selectedBladeId != null && !selectedBladeId.contains("blade")) selectedBladeId = "blade-" + selectedBladeId;
                    BladeItem selectedBladeItem = stage.getPurchases().find(selectedBladeId);
                    // An unmatched id falls back to the first purchasable blade, which requires
                    // the purchase list to be non-empty.
                    if (selectedBladeItem == null) {
                        selectedBladeItem = stage.getPurchases().getAll().elementAt(0);
                    }
                    level.setBlade(selectedBladeItem);
                } else if (category == ActorHost.LevelKind.PLANER) {
                    LevelModel level = (LevelModel) config;
                    // A missing or unknown nozzle name makes valueOf throw; the catch swallows it
                    // and the level keeps the nozzle it already had.
                    try {
                        level.setNozzle(LevelModel.Nozzle.valueOf(p.getString(id + "-nozzle")));
                    } catch (Exception ex) {}
                }
            }

            // SAW hint keys take no suffix, while other kinds append a dash and the kind's
            // toString(), so for a kind printing as PLANER the key is "ftueLogHintShown-PLANER".
            String kind = category == ActorHost.LevelKind.SAW ? "" : "-" + category.toString();

            boolean ftuePackageHintShown = p.getBoolean("ftuePackageHintShown" + kind, false);
            boolean ftueConstructHintShown = p.getBoolean("ftueConstructHintShown" + kind, false);
            boolean ftueLogHintShown = p.getBoolean("ftueLogHintShown" + kind, false);
            boolean ftueSawHintShown = p.getBoolean("ftueSawHintShown" + kind, false);

            // Fall back to the values saved without a level kind suffix. Those are the SAW keys, so
            // the other kinds keep to their own.
            if (category == ActorHost.LevelKind.SAW) {
                ftuePackageHintShown = p.getBoolean("ftuePackageHintShown", ftuePackageHintShown);
                ftueConstructHintShown = p.getBoolean("ftueConstructHintShown", ftueConstructHintShown);
                ftueLogHintShown = p.getBoolean("ftueLogHintShown", ftueLogHintShown);
                ftueSawHintShown = p.getBoolean("ftueSawHintShown", ftueSawHintShown);
            }

            // A stored false marks nothing, so hints already marked in gameState stay marked.
            if (ftuePackageHintShown) {
                stage.gameState.markHintShown(category, HintManager.HintType.boxHint);
            }
            if (ftueConstructHintShown) {
                stage.gameState.markHintShown(category, HintManager.HintType.constructHint);
            }
            if (ftueLogHintShown) {
                stage.gameState.markHintShown(category, HintManager.HintType.materialHint);
            }
            if (ftueSawHintShown) {
                stage.gameState.markHintShown(category, HintManager.HintType.toolHint);
            }
        }

        for (BladeItem blade : stage.getPurchases().getAll()) {
            // Blades with no saved entry stay locked.
            blade.setLocked(p.getBoolean(blade.getId() + "-locked", true));
        }

        stage.gameState.vibrationEnabled = p.getBoolean("vibration", false);
        stage.gameState.activeToolType = p.getString("activeToolType");
    }

    @Override
    protected void writePreferences(Preferences p) {
        // Every key written here is one that readPreferences reads back, so renaming a key on one
        // side loses that value on the next load.
        p.putInteger("score", stage.gameState.coins);
        p.putInteger("logsCompleted", stage.gameState.logsCompleted);
        p.putBoolean("vibration", stage.gameState.vibrationEnabled);

        for (ActorHost.LevelKind category: ActorHost.LevelKind.values()) {
            for (ActorHost.Config config : stage.getLevelManager().getByKind(category)) {
                String id = config.getId();
                p.putBoolean(id + "-unlocked", config.isUnlocked());
                p.putBoolean(id + "-constructed", config.isConstructed());
                p.putBoolean(id + "-unboxed", config.isUnboxed());

                if (category == ActorHost.LevelKind.SAW) {
                    Level level = (Level) config;
                    // The level's blade must be set, since its id is read unconditionally.
                    p.putString(id + "-blade", level.getBlade().getId());
                } else if (category == ActorHost.LevelKind.PLANER) {
                    LevelModel level = (LevelModel) config;
                    // This value is read back with Nozzle.valueOf, so the round trip works as long
                    // as toString() yields the constant's name.
                    p.putString(id + "-nozzle", level.getSelectedNozzle().toString());
                }
            }

            String kind = category == ActorHost.LevelKind.SAW ? "" : "-" + category.toString();

            // Only true is ever written for hints, so a hint cleared in gameState keeps its stored
            // true and is marked again on the next read.
            if (stage.gameState.isHintShown(category, HintManager.HintType.boxHint)) {
                p.putBoolean("ftuePackageHintShown" + kind, true);
            }
            if (stage.gameState.isHintShown(category, HintManager.HintType.constructHint)) {
                p.putBoolean("ftueConstructHintShown" + kind, true);
            }
            if (stage.gameState.isHintShown(category, HintManager.HintType.materialHint)) {
                p.putBoolean("ftueLogHintShown" + kind, true);
            }
            if (stage.gameState.isHintShown(category, HintManager.HintType.toolHint)) {
                p.putBoolean("ftueSawHintShown" + kind, true);
            }
        }

        for (BladeItem blade : stage.getPurchases().getAll()) {
            p.putBoolean(blade.getId() + "-locked", blade.isLocked());
        }

        p.putBoolean("privacyAccepted", stage.gameState.privacyAccepted);
        p.putBoolean("personalizedAds", stage.gameState.personalizedAds);
        p.putString("activeToolType", stage.gameState.activeToolType);
    }
}
