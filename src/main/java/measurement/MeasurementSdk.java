/*
 * Sends each logged event to the client first, then to every added listener in adding order. The
 * copy-on-write list lets listeners be added during delivery: the running loop keeps its snapshot,
 * so a new listener hears only later events.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The measurement SDK's API over its client: logs events and tells the added listeners of each.
 */
public class MeasurementSdk {
  private final MeasurementClient client;

  private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();

  public MeasurementSdk(MeasurementClient client) {
    this.client = client;
  }

  public void logEvent(String origin, String name, Bundle params) {
    // If the client throws, no listener is told.
    client.logEvent(origin, name, params);
    for (OnEventListener listener : listeners) {
      listener.onEvent(origin, name, params);
    }
  }

  public void addListener(OnEventListener listener) {
    listeners.add(listener);
  }

  public interface OnEventListener {
    void onEvent(String origin, String name, Bundle params);
  }
}
