/*
 * Runs the game on the desktop: main configures an LWJGL3 window and hands it the
 * GameProgressStorage from createGame, whose LegalLinks answers true to both isEnabled and
 * isConsentRequired.
 */
package desktop;

import app.game.GameProgressStorage;
import app.ui.LegalLinks;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the game in a window on this machine (see README).
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Circular Saw");
        config.setWindowedMode(1280, 720);
        // The Lwjgl3Application constructor runs the game loop on this thread, so anything placed
        // after it would run only once the window closes.
        new Lwjgl3Application(createGame(), config);
    }

    /**
     * The game as AndroidLauncher.createGame builds it: links enabled and consent required. The
     * window stands in for the device alone.
     */
    public static GameProgressStorage createGame() {
        return new GameProgressStorage(new LegalLinks() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean isConsentRequired() {
                return true;
            }
        });
    }
}
