package app.inject;

/**
 * The uptime source.
 */
public class UptimeClock {
}
