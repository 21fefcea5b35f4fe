/*
 * Collects reported errors in a list; reportError is static and package-private, so adding goes
 * through code in package errors, and size counts everything added.
 */
package errors;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the errors that its listeners report; its size is how many it holds.
 */
public class ErrorMonitor implements Countable {
    private final List<Exception> errors = new ArrayList<>();

    static void reportError(ErrorMonitor owner, Exception error) {
        owner.errors.add(error);
    }

    @Override
    public int size() {
        return errors.size();
    }
}
