package app.inject;

/**
 * The transport configuration.
 */
public class TransportConfig {
}
