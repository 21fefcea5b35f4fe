package app.transition;

/**
 * Tells a transition where its epicenter lies. Supplied by the caller and handed on by a
 * TransitionSet to its children.
 */
public abstract class EpicenterCallback {
}
