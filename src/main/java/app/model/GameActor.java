/*
 * Base for a level's tool actor: a scene2d group that owns one Controller holding its ActorState,
 * with abstract hooks for loading a model config, for touches and for the release, reset and pause
 * steps. Subclasses read and write the controller's state, getState reports it, and refresh
 * returns it to IDLE.
 */
package app.model;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * The tool a level screen plays with. Touches arrive in stage coordinates; its controller holds
 * the run state.
 */
public abstract class GameActor extends Group {

    /**
     * The run state of the actor: set by touches, stopped by stop().
     */
    public static class Controller {
        /**
         * A public field that subclasses and refresh set directly, with no check on the order of
         * states.
         */
        public ActorState state = ActorState.IDLE;

        public boolean isRunning() {
            return state == ActorState.RUNNING;
        }

        public boolean isIdle() {
            return state == ActorState.IDLE;
        }

        public boolean isFinished() {
            return state == ActorState.FINISHED;
        }

        /**
         * Sets STOPPED, not IDLE; in the code shown, only refresh returns the state to IDLE.
         */
        public void stop() {
            state = ActorState.STOPPED;
        }

        /**
         * The state changes only on touches and stop(); nothing in it advances with time.
         */
        public void update(float delta) {
        }
    }

    /**
     * One controller lasts for the actor's whole life; refresh resets its state rather than
     * replacing it.
     */
    private Controller controller = new Controller();

    public Controller getController() {
        return controller;
    }

    /**
     * The run state of the controller, as the toolbar's panel shows it.
     */
    public ActorState getState() {
        return controller.state;
    }

    /**
     * Back to idle, as when the level is left.
     */
    public void refresh() {
        controller.state = ActorState.IDLE;
    }

    public abstract void loadConfig(ActorHost.Config config);

    public abstract boolean touchDownAt(Vector2 position);

    public abstract boolean touchUpAt(Vector2 position);

    public abstract void release();

    public abstract void reset();

    public abstract void pause();
}
