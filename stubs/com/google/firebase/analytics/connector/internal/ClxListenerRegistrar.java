// Stand-in for the Firebase analytics connector's internal registrar for "clx" listeners (Firebase
// internals, not available here): hands every event the measurement SDK logs on to the listener.
package com.google.firebase.analytics.connector.internal;

import analytics.AnalyticsConnector;

import measurement.MeasurementSdk;

public final class ClxListenerRegistrar {
  public ClxListenerRegistrar(MeasurementSdk measurement,
      AnalyticsConnector.AnalyticsConnectorListener listener) {
    measurement.addListener(listener::onEvent);
  }
}
