/*
 * Transition.captureValues calls captureValues only when a propagation has been set on that
 * transition.
 */
package app.transition;

/**
 * Staggers the start of a transition across views. Supplied by the caller; it records what it
 * needs of each view when a transition captures values.
 */
public abstract class TransitionPropagation {
    public abstract void captureValues(TransitionArgs args);
}
