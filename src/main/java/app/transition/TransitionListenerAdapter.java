/*
 * Both callbacks are empty, so a subclass overrides only the one it needs and the other stays
 * silent.
 */
package app.transition;

/**
 * A TransitionListener that does nothing, for listeners that need only some of the calls.
 */
public class TransitionListenerAdapter implements TransitionListener {
    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }
}
