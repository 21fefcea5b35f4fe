package o2;

/**
 * A guard or worker the runtime runs with.
 */
public class a_2 {
}
