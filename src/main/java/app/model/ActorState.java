/*
 * Four run states; a new GameActor.Controller starts in IDLE.
 */
package app.model;

/**
 * The run state of a game actor's controller.
 */
public enum ActorState {
    IDLE, RUNNING, STOPPED, FINISHED
}
