package app.inject;

/**
 * The store of pending events.
 */
public class EventStore {
}
