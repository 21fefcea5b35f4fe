/*
 * Timer task that, when it fires, opens a well-done dialog for a coin reward. It also pauses
 * listener vibration, plays the completion sound and attaches a CompletionListener to pay out and
 * reset.
 */
package app.screens;

import app.dialog.Dialog;
import app.dialog.WellDoneDialog;

import com.badlogic.gdx.utils.Timer;

class CompletionTask extends Timer.Task {
    final LevelScreen levelScreen;
    final int coins;
    private BaseScreen screen;

    /**
     * screen hosts the dialog and levelScreen receives the coins; scheduleCompletion passes the
     * same screen for both.
     */
    CompletionTask(LevelScreen screen, BaseScreen baseScreen, int coins) {
        this.levelScreen = screen;
        this.coins = coins;
        this.screen = baseScreen;
    }

    @Override
    public void run() {
        Dialog dlg = new WellDoneDialog(coins, screen, levelScreen.assets);
        levelScreen.pauseGameListeners();
        dlg.show();

        levelScreen.assets.getSound("log-completed").play();

        dlg.addDialogListener(new CompletionListener(this));
    }
}
