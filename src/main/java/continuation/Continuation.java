package continuation;

/**
 * A continuation: what runs next with the outcome of a step.
 */
public interface Continuation {
  /** Continues with an outcome: a value, or an {@link core.Outcome.Failure}. */
  void resumeWith(Object result);
}
