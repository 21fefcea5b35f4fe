/*
 * Builds a coroutine from a two-argument block and treats every coroutine as already intercepted.
 * The built continuation checks for an Outcome.Failure first, so a failed start only forwards that
 * failure, while a successful start runs block synchronously inside resumeWith.
 */
package intrinsics;

import continuation.Continuation;

import core.Outcome;

import functions.BinaryFunction;

public abstract class CoroutineIntrinsics {
  /**
   * A coroutine that, when resumed with a value, runs block on receiver with completion as its
   * continuation and resumes completion with what block returns. Resumed with a failure, it
   * hands the failure to completion and runs nothing. Whatever block throws passes out of
   * resumeWith.
   */
  public static Continuation createUnintercepted(final BinaryFunction block, final Object receiver,
      final Continuation completion) {
    return new Continuation() {
      @Override
      public void resumeWith(Object result) {
        // The resume value itself never reaches block; only whether it is a Failure matters.
        if (result instanceof Outcome.Failure) {
          completion.resumeWith(result);
          return;
        }
        // Outcome.wrap returns its argument unchanged, so completion gets block's return value as
        // is, null included.
        completion.resumeWith(Outcome.wrap(block.invoke(receiver, completion)));
      }
    };
  }

  /**
   * The coroutine as its interceptor would have it resumed. This program has no dispatcher, so
   * every coroutine runs on the thread that resumes it and is its own intercepted form.
   */
  public static Continuation intercepted(Continuation coroutine) {
    return coroutine;
  }
}
