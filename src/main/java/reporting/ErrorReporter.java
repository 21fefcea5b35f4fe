package reporting;

/**
 * report calls only onError with the error; the message is not passed on, and onErrorMessage is
 * never called here.
 */
public abstract class ErrorReporter {
    /**
     * The usual handling of an error with a message: the handler takes the error through onError,
     * as it takes any other.
     */
    public static void report(ErrorHandler handler, Exception error, String message) {
        handler.onError(error);
    }
}
