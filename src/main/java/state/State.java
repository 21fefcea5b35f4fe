package state;

/**
 * A state that the callbacks report transitions between.
 */
public interface State {
}
