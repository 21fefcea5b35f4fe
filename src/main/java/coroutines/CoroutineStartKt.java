package coroutines;

import continuation.Context2;

import core.Outcome;
import core.Outcomes;
import core.UnitValue;

import dispatch.CancellableResume;

import functions.BinaryFunction;
import functions.UnaryFunction;

import intrinsics.CoroutineIntrinsics;

public abstract class CoroutineStartKt {
  /**
   * Creates the coroutine for block on receiver, passes it through its interceptor and resumes it
   * with Unit. onCancellation goes to the cancellable resume.
   */
  public static final void startCoroutineCatching(
      BinaryFunction block,
      Object receiver,
      Context2 completion,
      UnaryFunction onCancellation) {
    try {
      Context2 c = CoroutineIntrinsics.intercepted(
          CoroutineIntrinsics.createUnintercepted(block, receiver, completion));
      Outcome.Companion companion = Outcome.Companion;
      Object result = Outcome.wrap(UnitValue.INSTANCE);
      CancellableResume.resumeCancellable(c, result, onCancellation);
      return;
    } catch (Throwable e) {
      resumeWithException(completion, e);
      return;
    }
  }

  /** Resumes the completion with the failure, then rethrows it. */
  private static final void resumeWithException(Context2 completion, Throwable cause) {
    try {
      Outcome.Companion companion = Outcome.Companion;
      Object value = Outcome.wrap(Outcomes.failure(cause));
      completion.resumeWith(value);
      // Throwing inside the try sends cause through sneakyThrow, so checked throwables escape
      // without being declared.
      throw cause;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public static void startCoroutineCatching$default(BinaryFunction block, Object receiver,
      Context2 completion, UnaryFunction onCancellation, int mask, Object marker) {
    // When the mask has bit value 4 set, onCancellation counts as omitted and becomes null.
    if ((mask & 4) != 0) {
      onCancellation = null;
    }

    startCoroutineCatching(block, receiver, completion, onCancellation);
  }

  public static final void startCoroutineUnintercepted(Context2 coroutine,
      Context2 completion) {
    try {
      Context2 c = CoroutineIntrinsics.intercepted(coroutine);
      Outcome.Companion companion = Outcome.Companion;
      Object result = Outcome.wrap(UnitValue.INSTANCE);
      // Same as above but with no cancellation callback.
      CancellableResume.resumeCancellable$default(c, result, null, 2, null);
      return;
    } catch (Throwable e) {
      resumeWithException(completion, e);
      return;
    }
  }

  /** Rethrows any throwable without declaring it. */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
