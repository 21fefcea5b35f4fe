/*
 * Callbacks that a Transition makes from notifyStart and end.
 */
package app.transition;

/**
 * Told when a transition starts and when it ends.
 */
public interface TransitionListener {
    void onTransitionStart(Transition transition);

    void onTransitionEnd(Transition transition);
}
