/*
 * Checks how CoroutineStartKt starts a block with a receiver. The block runs on the given receiver
 * with the completion as its continuation. Its result or thrown exception goes to the completion,
 * which here appends to results. A thrown exception is also rethrown to the caller, and the
 * cancelled list records what the optional fourth-argument handler receives.
 */
package coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import continuation.Continuation;
import core.Outcome;
import core.UnitValue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import org.junit.Test;

public class CoroutineStartKtTest {
    private final List<Object> results = new ArrayList<>();
    /**
     * Continuation is written as a lambda, so each value it is resumed with, an Outcome.Failure
     * included, is appended to results in order.
     */
    private final Continuation completion = results::add;
    private final List<Object> cancelled = new ArrayList<>();

    @Test
    public void startsTheBlockOnItsReceiver() {
        CoroutineStartKt.startCoroutineCatching((receiver, cont) -> {
            assertSame(completion, cont);
            return "ran on " + receiver;
        }, "saw", completion, null);
        assertEquals(List.of("ran on saw"), results);

        results.clear();
        // Both the block and the completion append to results, yet the list ends with the single
        // entry UnitValue.INSTANCE.
        CoroutineStartKt.startCoroutineUnintercepted(results::add, completion);
        assertEquals(List.of(UnitValue.INSTANCE), results);
    }

    @Test
    public void aThrowingBlockFailsTheCompletionAndRethrows() {
        IllegalStateException cause = new IllegalStateException();
        try {
            CoroutineStartKt.startCoroutineCatching((receiver, cont) -> {
                throw cause;
            }, null, completion, cancelled::add);
            fail();
        } catch (IllegalStateException e) {
            assertSame(cause, e);
        }
        assertSame(cause, ((Outcome.Failure) results.get(0)).exception);
        // An IllegalStateException does not reach the handler; it goes only to the completion, as
        // a failure.
        assertEquals(0, cancelled.size());
    }

    @Test
    public void defaultMaskFourDropsOnCancellation() {
        CancellationException cause = new CancellationException();
        try {
            CoroutineStartKt.startCoroutineCatchingWithDefaults((receiver, cont) -> {
                throw cause;
            }, null, completion, cancelled::add, 4, null);
            fail();
        } catch (CancellationException e) {
            assertSame(cause, e);
        }
        // With 4 as the fifth argument a CancellationException skips the handler; with 0 below,
        // the handler receives it once before the rethrow.
        assertEquals(0, cancelled.size());

        try {
            CoroutineStartKt.startCoroutineCatchingWithDefaults((receiver, cont) -> {
                throw cause;
            }, null, completion, cancelled::add, 0, null);
            fail();
        } catch (CancellationException e) {
            assertEquals(List.of(cause), cancelled);
        }
    }
}
