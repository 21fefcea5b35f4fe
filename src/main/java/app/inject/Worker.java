package app.inject;

/**
 * A guard or worker the runtime runs with.
 */
public class Worker {
}
