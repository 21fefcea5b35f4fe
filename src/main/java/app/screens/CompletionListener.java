/*
 * Handles the well-done dialog of a CompletionTask. Continuing awards the task's coins to its
 * level screen and plays a click. Once the dialog is hidden, every listener is reset and vibration
 * is switched back on.
 */
package app.screens;

import app.dialog.WellDoneDialog;
import app.game.GameListener;

import java.util.Vector;

class CompletionListener implements WellDoneDialog.WellDoneListener {
    final CompletionTask task;

    CompletionListener(CompletionTask task) {
        this.task = task;
    }

    @Override
    public void onContinue() {
        task.levelScreen.awardCoins(task.coins);
        task.levelScreen.assets.getSound("click").play();
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onHidden() {
        for(GameListener listener : (Vector<GameListener>)task.levelScreen.listeners) {
            listener.onReset();
        }

        task.levelScreen.resumeGameListeners();
    }
}
