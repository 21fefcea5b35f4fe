package event;

/**
 * An event that triggers a state transition.
 */
public interface Event {
}
