package app.inject;

/**
 * The client's data store.
 */
public class DataStore {
}
