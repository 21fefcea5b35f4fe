// Stand-in for the measurement SDK's internal client (Google Play services internals, not
// available here): records each event it is given in Android's log while data collection is on.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import measurement.MeasurementSdk;

public final class MeasurementClient {
  static final String TAG = "Measurement";

  private final Context context;

  private final boolean collectionEnabled;

  private final MeasurementSdk api;

  private MeasurementClient(Context context, Bundle options) {
    this.context = context;
    this.collectionEnabled = options.getBoolean("dataCollectionDefaultEnabled", true);
    this.api = new MeasurementSdk(this);
  }

  /**
   * Builds a client for the application's context with the given options; the three strings are
   * passed as null by the caller and are not read.
   */
  public static MeasurementClient create(Context context, String s1, String s2, String s3,
      Bundle options) {
    return new MeasurementClient(context.getApplicationContext(), options);
  }

  /** The SDK's API over this client. */
  public MeasurementSdk getApi() {
    return api;
  }

  /** Records the event for the app, unless data collection is off. */
  public void logEvent(String origin, String name, Bundle params) {
    if (collectionEnabled) {
      Log.i(TAG, context.getPackageName() + " " + origin + " " + name + " " + params);
    }
  }
}
