/*
 * Gives event kinds fixed integer codes: unknown is 0, session start is 1.
 */
package analytics2;

import coding.Coded;

public enum EventType implements Coded {
    EVENT_TYPE_UNKNOWN(0),
    SESSION_START(1);

    private final int value;

    private EventType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return this.value;
    }
}
