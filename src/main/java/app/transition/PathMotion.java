package app.transition;

/**
 * The path along which a transition moves its views. Supplied by the caller and handed on by a
 * TransitionSet to its children.
 */
public abstract class PathMotion {
}
