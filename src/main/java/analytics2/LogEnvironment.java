/*
 * Gives each logging environment a fixed integer code through Coded, counting up from unknown at 0
 * to production at 3.
 */
package analytics2;

import coding.Coded;

public enum LogEnvironment implements Coded {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);

    private final int value;

    private LogEnvironment(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
