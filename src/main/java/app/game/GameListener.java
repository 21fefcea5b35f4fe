package app.game;

/**
 * Callbacks from the screens to the game. BrataNex implements it and registers itself, and
 * addListener attaches any listener to all four screens.
 */
public interface GameListener {

    void openPrivacyPolicy();

    void showMenu();

    void onReset();

    void unlockBlade(String id);

    void setSoundEnabled(boolean enabled);

    void onToolSelected(String id);

    void showDetails(String id);

    void openWebsite();

    void onItemSelected(String itemId);

    void onBackPressed();

    void setVibrationEnabled(boolean enabled);

    void onModelSelected(String selectable);

}
