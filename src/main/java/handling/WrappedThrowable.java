/*
 * Turns any Throwable, including unchecked exceptions and errors, into a checked Exception that
 * keeps it as the cause.
 */
package handling;

/**
 * A checked throwable that carries another one as its cause.
 */
public class WrappedThrowable extends Exception {
    public WrappedThrowable(Throwable cause) {
        super(cause);
    }
}
