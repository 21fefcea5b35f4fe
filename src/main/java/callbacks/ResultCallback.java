/*
 * Callback contract that reports each state transition with its event, and a Result on success or
 * failure.
 */
package callbacks;

import event.Event;
import result.Result;
import state.State;

public interface ResultCallback {
    void onStateChanged(State from, State to, Event event);

    void onSuccess(State state, Result result);

    void onFailure(State state, Result result);
}
