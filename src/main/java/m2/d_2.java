package m2;

/**
 * The store of pending events.
 */
public class d_2 {
}
