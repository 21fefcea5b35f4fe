package n2;

/**
 * The uptime source.
 */
public class b_2 {
}
