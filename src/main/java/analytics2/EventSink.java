package analytics2;

import runtime.Context2;

public interface EventSink {
    /**
     * Handles one event in the given context and returns a result.
     */
    Object handle(Event event, Context2 context);
}
