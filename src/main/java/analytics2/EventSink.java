/*
 * Receives one event with its runtime context and returns an object result.
 */
package analytics2;

import runtime.Context;

public interface EventSink {
    Object handle(Event event, Context context);
}
