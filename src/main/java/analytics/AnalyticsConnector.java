/*
 * Two-way link to the measurement SDK. logEvent sends an event under an origin and a name with its
 * parameters, and registerListener subscribes a listener for an app id and returns a handle for
 * that registration.
 */
package analytics;

import android.os.Bundle;

/**
 * Lets other SDK components log events through the measurement SDK and listen to its events.
 */
public interface AnalyticsConnector {
  void logEvent(String origin, String name, Bundle params);

  AnalyticsConnectorHandle registerListener(String appId, AnalyticsConnectorListener listener);

  /** Given back for a listener that was registered. */
  interface AnalyticsConnectorHandle {
  }

  /** Receives each event logged through the measurement SDK after it was registered. */
  interface AnalyticsConnectorListener {
    void onEvent(String origin, String name, Bundle params);
  }
}
