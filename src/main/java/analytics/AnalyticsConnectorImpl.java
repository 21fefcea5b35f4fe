/*
 * Routes calls to one shared measurement instance. getInstance() lazily builds a single
 * AnalyticsConnectorImpl under double-checked locking, and logEvent() forwards only events that
 * pass EventChecks. registerListener() keeps at most one listener registrar per origin in a
 * concurrent map. Only the origins "fiam" and "clx" can register, and each gets its own registrar
 * type wrapping the shared measurement object.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.firebase.analytics.connector.internal.ClxListenerRegistrar;
import com.google.firebase.analytics.connector.internal.EventChecks;
import com.google.firebase.analytics.connector.internal.FiamListenerRegistrar;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import common.Preconditions;

import events.Subscriber;

import firebase.DataCollectionChange;
import firebase.FirebaseInstance;

import measurement.MeasurementSdk;

public class AnalyticsConnectorImpl implements AnalyticsConnector {
  /**
   * volatile so that a thread seeing a non-null value in the unlocked check also sees the fully
   * built connector.
   */
  private static volatile AnalyticsConnector instance;

  final MeasurementSdk analytics;

  /**
   * Maps an origin string to its registrar object; an entry's presence is what blocks a second
   * registration for that origin.
   */
  final Map listeners;

  AnalyticsConnectorImpl(MeasurementSdk appMeasurement) {
    Preconditions.checkNotNull(appMeasurement);
    this.analytics = appMeasurement;
    this.listeners = new ConcurrentHashMap();
  }

  public static AnalyticsConnector getInstance(FirebaseInstance firebaseApp, Context context,
      Subscriber publisher) {
    Preconditions.checkNotNull(firebaseApp);
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(publisher);
    Preconditions.checkNotNull(context.getApplicationContext());
    // Only the first successful call builds the instance; later calls still null-check their
    // arguments but otherwise ignore them and return the same connector.
    if (instance == null) {
      synchronized (AnalyticsConnectorImpl.class) {
        if (instance == null) {
          Bundle bundle = new Bundle(1);
          // Only the default app subscribes to data-collection changes and copies its
          // data-collection flag into the bundle given to the measurement client.
          if (firebaseApp.isDefault()) {
            publisher.subscribe(DataCollectionChange.class, Runnable::run, event -> {
              throw null;
            });
            bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionEnabled());
          }
          instance = new AnalyticsConnectorImpl(
              MeasurementClient.create(context, null, null, null, bundle).getApi());
        }
      }
    }
    return instance;
  }

  private final boolean hasListener(String appId) {
    boolean registered = false;
    if (!appId.isEmpty() && this.listeners.containsKey(appId)) {
      if (this.listeners.get(appId) != null) {
        registered = true;
      }
    }
    return registered;
  }

  @Override
  public void logEvent(String origin, String name, Bundle params) {
    // A null params becomes an empty Bundle, but a non-null one is used as is, so the "_r" entry
    // below is written into the caller's own Bundle.
    Bundle bundle = params == null ? new Bundle() : params;
    if (EventChecks.isValidOrigin(origin) && EventChecks.isValidEvent(name, bundle)
        && EventChecks.isAllowedForOrigin(origin, name, bundle)) {
      if ("clx".equals(origin) && "_ae".equals(name)) {
        bundle.putLong("_r", 1);
      }
      this.analytics.logEvent(origin, name, bundle);
    }
  }

  @Override
  public AnalyticsConnector.AnalyticsConnectorHandle registerListener(String appId,
      AnalyticsConnector.AnalyticsConnectorListener listener) {
    Object registrar;
    Preconditions.checkNotNull(listener);
    // Returns null for an invalid origin or an origin already registered, and below also for any
    // origin other than "fiam" or "clx".
    if (!EventChecks.isValidOrigin(appId) || hasListener(appId)) {
      return null;
    }
    MeasurementSdk measurement = this.analytics;
    if ("fiam".equals(appId)) {
      registrar = new FiamListenerRegistrar(measurement, listener);
    } else {
      registrar = "clx".equals(appId) ? new ClxListenerRegistrar(measurement, listener) : null;
    }
    if (registrar == null) {
      return null;
    }
    this.listeners.put(appId, registrar);
    // The returned handle has no members and keeps no reference to the registration.
    return new AnalyticsConnector.AnalyticsConnectorHandle() {
    };
  }
}
