/*
 * Two entry points; ErrorReporter.report routes the message form to onError alone.
 */
package reporting;

/**
 * Receives errors, alone or with a message that describes them.
 */
public interface ErrorHandler {
    void onError(Exception error);

    void onErrorMessage(Exception error, String message);
}
