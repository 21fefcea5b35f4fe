package app.inject;

/**
 * The clock the transport runtime reads time from.
 */
public class Clock {
}
