/*
 * Delivers a result to a continuation and reports a cancellation raised during delivery; the
 * defaults variant can drop the callback by a mask bit before delegating.
 */
package dispatch;

import continuation.Continuation;

import functions.UnaryFunction;

import java.util.concurrent.CancellationException;

public abstract class CancellableResume {
  /**
   * Resumes c with result. When the coroutine is cancelled on the way, that is when resuming
   * throws a CancellationException, the result was not delivered: onCancellation, if any, gets
   * the cancellation before it passes on.
   */
  public static void resumeCancellable(Continuation c, Object result, UnaryFunction onCancellation) {
    // Only CancellationException is caught; any other exception from resumeWith passes out without
    // calling onCancellation.
    try {
      c.resumeWith(result);
    } catch (CancellationException e) {
      if (onCancellation != null) {
        onCancellation.invoke(e);
      }
      // Rethrown after the callback, so the caller still sees the cancellation.
      throw e;
    }
  }

  /** resumeCancellable with onCancellation left out (none) when mask has bit value 2 set. */
  public static void resumeCancellableWithDefaults(Continuation c, Object result,
      UnaryFunction onCancellation, int mask, Object marker) {
    // E.g. mask 2 or 3 clears the callback, while mask 0 or 1 keeps it.
    if ((mask & 2) != 0) {
      onCancellation = null;
    }
    resumeCancellable(c, result, onCancellation);
  }
}
