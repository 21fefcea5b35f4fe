/*
 * Adapts ErrorHandler callbacks: plain errors go to the owning ErrorMonitor's static reporter,
 * while errors with a message go to ErrorReporter with this listener as source.
 */
package errors;

import reporting.ErrorHandler;
import reporting.ErrorReporter;

public final class ErrorListener implements ErrorHandler {
    public final ErrorMonitor owner;

    public ErrorListener(ErrorMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(Exception error) {
        ErrorMonitor.reportError(this.owner, error);
    }

    @Override
    public void onErrorMessage(Exception error, String message) {
        ErrorReporter.report(this, error, message);
    }
}
