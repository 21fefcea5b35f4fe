/*
 * Encodes an outcome without a wrapper for success: readers tell failure apart only by instanceof
 * Outcome.Failure, so any other object, null included, counts as a successful value.
 */
package core;

/**
 * The outcome of a step: a successful value is the value itself, a failed one is a
 * {@link Failure} that holds the exception.
 */
public final class Outcome {
  private Outcome() {
  }

  /** The value as an outcome; it needs no box. */
  public static Object wrap(Object value) {
    return value;
  }

  /** A failed outcome. */
  public static final class Failure {
    public final Throwable exception;

    Failure(Throwable exception) {
      this.exception = exception;
    }
  }
}
