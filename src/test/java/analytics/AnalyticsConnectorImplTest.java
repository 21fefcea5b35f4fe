/*
 * Robolectric tests of AnalyticsConnectorImpl on a real MeasurementClient built for the test
 * application. record puts a listener on the connector's MeasurementSdk that writes each forwarded
 * event into seen as origin, name and parameter keys, and log entries under the Measurement tag
 * are counted as a second check.
 */
package analytics;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;

import firebase.DataCollectionChange;
import firebase.FirebaseInstance;

import java.util.ArrayList;
import java.util.List;

import measurement.MeasurementSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorImplTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final List<String> seen = new ArrayList<>();

  private AnalyticsConnectorImpl connector() {
    // Builds each connector directly from the client's API instead of through getInstance.
    return new AnalyticsConnectorImpl(
        MeasurementClient.create(context, null, null, null, new Bundle()).getApi());
  }

  private void record(MeasurementSdk sdk) {
    // The key set is copied into a list so the string shows the keys as [a, b].
    sdk.addListener((origin, name, params) ->
        seen.add(origin + " " + name + " " + new ArrayList<>(params.keySet())));
  }

  @Test
  public void getInstanceBuildsOneConnectorWithTheDataCollectionFlag() {
    List<Class<?>> subscribed = new ArrayList<>();
    FirebaseInstance app = new FirebaseInstance() {
      public boolean isDefault() {
        return true;
      }

      public boolean isDataCollectionEnabled() {
        return false;
      }
    };
    events.Subscriber subscriber = new events.Subscriber() {
      public <T> void subscribe(Class<T> type, java.util.concurrent.Executor e,
          java.util.function.Consumer<? super T> h) {
        subscribed.add(type);
      }
    };
    // The second call with the same app must return the first object and subscribe nothing more,
    // leaving one DataCollectionChange subscription.
    AnalyticsConnector first = AnalyticsConnectorImpl.getInstance(app, context, subscriber);
    assertSame(first, AnalyticsConnectorImpl.getInstance(app, context, subscriber));
    assertEquals(List.of(DataCollectionChange.class), subscribed);
    // With data collection disabled for the app, the logged event leaves no Measurement log entry.
    first.logEvent("app", "level_up", null);
    assertTrue(ShadowLog.getLogsForTag("Measurement").isEmpty());
  }

  @Test
  public void logEventForwardsOnlyEventsThatPassTheChecks() {
    AnalyticsConnectorImpl connector = connector();
    record(connector.analytics);
    Bundle params = new Bundle();
    params.putString("level", "3");
    // Trace: clx with _ae passes and gains an _r parameter, app with level_up passes with its
    // level parameter, app with _ae is dropped, so two events and two log entries.
    connector.logEvent("clx", "_ae", null);
    connector.logEvent("app", "level_up", params);
    connector.logEvent("app", "_ae", null);
    assertEquals(List.of("clx _ae [_r]", "app level_up [level]"), seen);
    assertEquals(2, ShadowLog.getLogsForTag("Measurement").size());
  }

  @Test
  public void registerListenerGivesOneRegistrarPerKnownId() {
    AnalyticsConnectorImpl connector = connector();
    AnalyticsConnector.AnalyticsConnectorListener listener =
        (origin, name, params) -> seen.add(origin + " " + name);
    // fiam registers once, a second fiam and the unknown origin app get null, and clx gets its own
    // registrar, so listeners holds two entries.
    assertNotNull(connector.registerListener("fiam", listener));
    assertNull(connector.registerListener("fiam", listener));
    assertNotNull(connector.registerListener("clx", listener));
    assertNull(connector.registerListener("app", listener));
    assertEquals(2, connector.listeners.size());
    connector.logEvent("app", "level_up", null);
    // The same listener was registered for both origins, so one logged event is heard twice.
    assertEquals(List.of("app level_up", "app level_up"), seen);
  }
}
