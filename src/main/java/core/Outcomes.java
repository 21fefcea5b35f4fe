/*
 * Creates failed outcomes for callers outside core, since the Failure constructor is
 * package-private.
 */
package core;

public abstract class Outcomes {
  /** The failed outcome of cause. */
  public static Object failure(Throwable cause) {
    return new Outcome.Failure(cause);
  }
}
