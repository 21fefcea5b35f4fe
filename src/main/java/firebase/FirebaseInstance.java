package firebase;

/**
 * The app instance, handed in by the host, that the analytics connector is built for.
 */
public interface FirebaseInstance {
  /** Whether this is the default app. */
  boolean isDefault();

  /** Whether data collection is enabled for this app. */
  boolean isDataCollectionEnabled();
}
