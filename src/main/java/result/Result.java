package result;

/**
 * The result of a step, reported with the state it came from.
 */
public interface Result {
}
