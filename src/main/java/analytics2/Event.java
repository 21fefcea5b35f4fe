package analytics2;

/**
 * One analytics event, as an EventSink handles it.
 */
public interface Event {
}
