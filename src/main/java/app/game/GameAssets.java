/*
 * Declares every font, particle effect, sound, music track and texture the game uses. It fills the
 * BaseAssets queue hooks with key-to-file registrations that other code later fetches by key, such
 * as getSound("click") or getTextureRegion("help-arrow"). Several keys may share one file,
 * registered either by separate calls or by the array forms loadSounds and loadTextures. Model,
 * blade and log textures are registered in numbered runs whose keys and paths follow a fixed
 * pattern.
 */
package app.game;

import com.badlogic.gdx.graphics.Color;

import app.ui.BaseAssets;

public class GameAssets extends BaseAssets {
    
    /**
     * Number of saw models and of planer models; the loops below register keys m1 through this
     * count for each.
     */
    private static final int sawModelCount = 3;
    private static final int planerModelCount = 3;

    @Override
    protected void queueFonts() {
        // Fonts are registered with a tint color. Most are yellow; the score widget, help text,
        // log-select title, well-done score and tool-type labels are white.
        Color defaultColor = Color.YELLOW;
        loadFont("common", "fonts/courier-prime.fnt", defaultColor);
        loadFont("saw-price", "fonts/menu_price.fnt", defaultColor);
        loadFont("blade-price", "fonts/blade_price.fnt", defaultColor);
        Color white = Color.WHITE;
        loadFont("score-widget", "fonts/score_widget.fnt", white);
        loadFont("done-label", "fonts/play_bold.fnt", defaultColor);
        // The help font reuses the courier-prime file of the common font, but with a white tint
        // instead of yellow.
        loadFont("help", "fonts/courier-prime.fnt", white);

        loadFont("dialog-select-log-title", "fonts/dialog_select_log_titles.fnt", white);

        loadFont("welldone-dialog-score", "fonts/welldone_dialog_score.fnt", white);

        loadFont("menu-tool-type", "fonts/menu_tool_type.fnt", white);
        loadFont("dialog-title", "fonts/dialog_title.fnt", defaultColor);
        loadFont("dialog-normal", "fonts/dialog_normal.fnt", defaultColor);
        loadFont("dialog-small", "fonts/dialog_small.fnt", defaultColor);
        loadFont("dialog-very-small", "fonts/dialog_verysmall.fnt", defaultColor);
        loadFont("dialog-button", "fonts/dialog_button.fnt", defaultColor);

    }

    @Override
    protected void queueParticles() {
        loadParticleEffect("planer-sawdust-back", "particle/sawdust_back.particle");
        loadParticleEffect("planer-sawdust-front", "particle/sawdust_front.particle");
    }

    @Override
    protected void queueSounds() {
        loadSound("click", "sfx/click.mp3");
        // The menu preselect click reuses the plain click file under its own key.
        loadSound("menu-preselect-click", "sfx/click.mp3");

        loadSound("wrench", "sfx/socket_wrench.mp3");
        loadSound("move-box", "sfx/move_box.mp3");

        loadSound("blade-locked", "sfx/locked.mp3");
        loadSound("saw-locked", "sfx/locked.mp3");
        // One cash-register file serves both the saw and blade unlock keys; BrataNex.unlockBlade
        // plays the saw-unlocked key.
        loadSounds(new String[]{ "saw-unlocked", "blade-unlocked" }, "sfx/cash_register.mp3");

        loadSound("log-done", "sfx/log_crack.mp3");
        loadSound("log-completed", "sfx/log_completed.mp3");

        loadSound("saw-running", "sfx/saw/gas_running.mp3");
        // The noise and endless coin tracks are loaded as music here in queueSounds, and
        // queueMusic registers nothing.
        loadMusic("saw-noise", "sfx/saw/noise.mp3");
        loadSound("saw-starting", "sfx/saw/starting.mp3");
        loadSound("saw-stopping", "sfx/saw/stopping.mp3");

        // Planer sounds mirror the saw set under planer- keys, but their files live under
        // sfx/planer/running.
        loadSound("planer-running", "sfx/planer/running/gas_running.mp3");
        loadMusic("planer-noise", "sfx/planer/running/noise.mp3");
        loadSound("planer-starting", "sfx/planer/running/starting.mp3");
        loadSound("planer-stopping", "sfx/planer/running/stopping.mp3");

        loadSound("coins", "sfx/coins.mp3");
        loadMusic("coins-endless", "sfx/coins_endless.mp3");
    }

    @Override
    protected void queueMusic() {
    }

    @Override
    protected void queueSplashScreen() {
        // Registers just the splash image, apart from the main texture list.
        loadTexture("splash-screen", "ui/splash_screen.png");
    }

    @Override
    protected void queueTextures() {
        loadTexture("score-widget", "ui/score_bg.png");
        loadTexture("vibro-button-on", "ui/vibrate_on.png");
        loadTexture("vibro-button-off", "ui/vibrate_off.png");

        // The menu and game backgrounds share bg/bg.png under two keys; game-bg2 below has its own
        // file.
        loadTextures(new String[]{ "menu-bg", "game-bg" }, "bg/bg.png");
        loadTexture("menu-buttons-background", "ui/menu_btn_bg.png");
        loadTexture("menu-tool-type-button-active", "ui/menu_tooltype_button_active.png");
        loadTexture("menu-tool-type-button-inactive", "ui/menu_tooltype_button_inactive.png");
        loadTexture("menu-title", "ui/menu_title.png");
        loadTexture("menu-button", "ui/menu_button.png");
        loadTexture("menu-indicator-active", "ui/menu_indicator_active.png");
        loadTexture("menu-indicator-inactive", "ui/menu_indicator_inactive.png");
        loadTexture("menu-button-locked-label", "ui/locked_label.png");
        loadTexture("menu-button-price-bg", "ui/price_label.png");
        // The menu button coin and the plain coin key share one image.
        loadTextures(new String[] { "menu-button-coin", "coin" }, "ui/coin.png");
        loadTexture("menu-right-button", "ui/select_right_button.png");
        loadTexture("menu-left-button", "ui/select_left_button.png");

        loadTexture("menu-about-button", "ui/about_button.png");
        loadTexture("menu-settings-button", "ui/menu_settings_button.png");

        // With sawModelCount 3 this registers menu-saw-m1 to menu-saw-m3. Saw paths sit directly
        // under model/<i>, so i = 2 gives model/2/img/menu.png. Planer paths add a planer folder,
        // for example model/planer/2/img/menu.png.
        for (int i=1; i<sawModelCount+1; i++) {
            loadTexture("menu-saw-m" + i, "model/" + i + "/img/menu.png");
        }
        for (int i=1; i<planerModelCount+1; i++) {
            loadTexture("menu-planer-m" + i, "model/planer/" + i + "/img/menu.png");
        }

        loadTexture("game-bg2", "bg/bg2.png");
        loadTexture("back-button", "ui/back_button.png");
        loadTexture("log-select-button", "ui/select_log_button.png");
        loadTexture("blade-select-button", "ui/select_blade_button.png");
        loadTexture("wooden-box", "ui/wooden_package.png");
        loadTexture("wrench", "ui/wrench.png");
        loadTexture("saw-shadow", "model/saw/shadow.png");
        loadTexture("planer-shadow", "model/planer/shadow.png");
        loadTexture("spindle", "model/spindle.png");

        // The in-game model images use the same numbering with 465.png in place of menu.png, so
        // model-saw-m1 comes from model/1/img/465.png.
        for (int i=1; i<sawModelCount+1; i++) {
            loadTexture("model-saw-m" + i, "model/" + i + "/img/465.png");
        }
        loadTexture("saw-back-panel", "model/back.png");

        for (int i=1; i<planerModelCount+1; i++) {
            loadTexture("model-planer-m" + i, "model/planer/" + i + "/img/465.png");
        }

        // Eight blade textures, blade-m1 to blade-m8, each from the disk file with the same
        // number.
        loadTexture("blade-m1", "disks/disk1.png");
        loadTexture("blade-m2", "disks/disk2.png");
        loadTexture("blade-m3", "disks/disk3.png");
        loadTexture("blade-m4", "disks/disk4.png");
        loadTexture("blade-m5", "disks/disk5.png");
        loadTexture("blade-m6", "disks/disk6.png");
        loadTexture("blade-m7", "disks/disk7.png");
        loadTexture("blade-m8", "disks/disk8.png");

        loadTexture("dialog-bg", "ui/dialog/dialog_bg.png");
        loadTexture("dialog-general", "ui/dialog/general_dialog.png");
        // The close and x buttons share one image under two keys.
        loadTextures(new String[]{"dialog-close-button", "dialog-x-button" }, "ui/dialog/close_button.png");

        loadTexture("blade-select-dialog", "ui/dialog/blade_select_dialog.png");
        loadTexture("blade-shadow", "ui/dialog/blade_shadow.png");
        loadTexture("blade-price-box", "ui/dialog/blade_price_rect.png");
        loadTexture("log-select-dialog", "ui/dialog/log_select_dialog.png");
        loadTexture("welldone-dialog", "ui/dialog/welldone_window.png");
        loadTexture("welldone-continue-button", "ui/dialog/welldone_continue_button.png");
        loadTexture("welldone-dialog-coins", "ui/dialog/coins.png");
        loadTexture("welldone-dialog-rays", "ui/dialog/rays.png");

        loadTexture("dialog-title", "ui/dialog/dialog_title.png");
        loadTexture("dialog-cancel-button", "ui/dialog/cancel_button.png");
        loadTexture("dialog-secondary-button", "ui/dialog/secondary_button.png");
        loadTexture("dialog-primary-button", "ui/dialog/primary_button.png");

        loadTexture("dialog-nozzle", "ui/dialog/planer_nozzle/nozzle_dialog.png");
        loadTexture("dialog-planer-nozzle-left", "ui/dialog/planer_nozzle/planer_nozzle_left.png");
        loadTexture("dialog-planer-nozzle-right", "ui/dialog/planer_nozzle/planer_nozzle_right.png");
        loadTexture("dialog-planer-nozzle-both", "ui/dialog/planer_nozzle/planer_nozzle_both.png");
        loadTexture("dialog-nozzle-selection", "ui/dialog/planer_nozzle/nozzle_dialog_selection.png");
        loadTexture("dialog-nozzle-selected", "ui/dialog/planer_nozzle/nozzle_dialog_selected.png");
        loadTexture("dialog-nozzle-unselected", "ui/dialog/planer_nozzle/nozzle_dialog_unselected.png");

        loadTexture("dialog-nozzle-x-button", "ui/dialog/planer_nozzle/x_button.png");

        // Six logs, each with four numbered saw images, four numbered planer images and one menu
        // image, give 54 textures. For example, i = 2 and j = 3 yields woodlog-saw-l2-3 from
        // logs/2/saw/3.png. String.format gets no arguments here, so each path is used as built.
        for (int i=1; i<=6; i++) {
            for (int j=1; j<=4; j++) {
                loadTexture("woodlog-saw-l" + i + "-" + j, String.format("logs/" + i + "/saw/" + j + ".png"));
            }
            for (int j=1; j<=4; j++) {
                loadTexture("woodlog-planer-l" + i + "-" + j, String.format("logs/" + i + "/planer/" + j + ".png"));
            }
            loadTexture("woodlog-l" + i + "-menu", "logs/" + i + "/menu.png");
        }
        loadTexture("woodlog-cut-line", "logs/cut.png");

        loadTexture("help-arrow", "ui/help_arrow.png");
        loadTexture("checkbox-on", "ui/checkbox_on.png");
        loadTexture("checkbox-off", "ui/checkbox_off.png");

        loadTexture("dialog-privacy-policy", "ui/dialog/privacy_policy/bg.png");
        loadTexture("dialog-privacy-policy-accept-button", "ui/dialog/privacy_policy/accept_button.png");

        loadTexture("dialog-about", "ui/dialog/about/bg.png");

        loadTexture("dialog-rateme-star", "ui/dialog/rate_star.png");

    }

}
