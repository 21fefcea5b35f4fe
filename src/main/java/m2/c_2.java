package m2;

/**
 * The client's data store.
 */
public class c_2 {
}
