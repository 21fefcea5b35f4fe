/*
 * Checks that ErrorListener passes both onError and onErrorMessage calls to its ErrorMonitor,
 * which Counters.count then reports as two.
 */
package errors;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ErrorListenerTest {
    @Test
    public void errorsWithAndWithoutMessageReachTheOwner() {
        ErrorMonitor owner = new ErrorMonitor();
        ErrorListener listener = new ErrorListener(owner);
        listener.onError(new IllegalStateException());
        listener.onErrorMessage(new RuntimeException(), "while loading");
        assertEquals(2, Counters.count(owner));
    }
}
