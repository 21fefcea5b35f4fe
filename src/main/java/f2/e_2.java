package f2;

/**
 * The transport configuration.
 */
public class e_2 {
}
