/*
 * Starts coroutines so that a failure during creation or the first resume reaches the completion
 * continuation as well as the caller. Each start path intercepts the continuation and resumes it
 * with Unit. On any Throwable, resumeWithException() reports the failure to completion and then
 * rethrows it unchecked.
 */
package coroutines;

import continuation.Continuation;

import core.Outcome;
import core.Outcomes;
import core.UnitValue;

import dispatch.CancellableResume;

import functions.BinaryFunction;
import functions.UnaryFunction;

import intrinsics.CoroutineIntrinsics;

public abstract class CoroutineStartKt {
  public static final void startCoroutineCatching(
      BinaryFunction block,
      Object receiver,
      Continuation completion,
      UnaryFunction onCancellation) {
    try {
      Continuation c = CoroutineIntrinsics.intercepted(
          CoroutineIntrinsics.createUnintercepted(block, receiver, completion));
      CancellableResume.resumeCancellable(c, Outcome.wrap(UnitValue.INSTANCE), onCancellation);
    } catch (Throwable e) {
      resumeWithException(completion, e);
    }
  }

  /** Resumes the completion with the failure, then rethrows it. */
  private static final void resumeWithException(Continuation completion, Throwable cause) {
    // If resumeWith itself throws, that exception is the one rethrown, in place of cause.
    try {
      completion.resumeWith(Outcome.wrap(Outcomes.failure(cause)));
      throw cause;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void startCoroutineCatchingWithDefaults(BinaryFunction block, Object receiver,
      Continuation completion, UnaryFunction onCancellation, int mask, Object marker) {
    // The bit value 4 in mask forces onCancellation to null: mask 6 clears it, while mask 3 keeps
    // the given value; marker is never read.
    if ((mask & 4) != 0) {
      onCancellation = null;
    }

    startCoroutineCatching(block, receiver, completion, onCancellation);
  }

  public static final void startCoroutineUnintercepted(Continuation coroutine,
      Continuation completion) {
    try {
      Continuation c = CoroutineIntrinsics.intercepted(coroutine);
      CancellableResume.resumeCancellableWithDefaults(c, Outcome.wrap(UnitValue.INSTANCE), null, 2,
          null);
    } catch (Throwable e) {
      resumeWithException(completion, e);
    }
  }

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable propagates unchanged; the
    // RuntimeException return type lets callers write throw sneakyThrow(...), though the method
    // never returns.
    throw (T) thrown;
  }
}
