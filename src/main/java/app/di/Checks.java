package app.di;

public final class Checks {
    private Checks() {
    }

    /** Returns the reference, or throws a NullPointerException with the message if it is null. */
    public static Object checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }
}
