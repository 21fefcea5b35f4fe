package firebase;

/**
 * Published when an app's data-collection setting changes.
 */
public final class DataCollectionChange {
}
