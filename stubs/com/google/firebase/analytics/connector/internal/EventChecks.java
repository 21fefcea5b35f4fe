// Stand-in for the Firebase analytics connector's internal checks (Firebase internals, not
// available here): which origins, event names and parameters may pass to the measurement SDK.
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import java.util.regex.Pattern;

public final class EventChecks {
  private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

  private EventChecks() {
  }

  /** An origin is a name of letters, digits and underscores. */
  public static boolean isValidOrigin(String origin) {
    return origin != null && NAME.matcher(origin).matches();
  }

  /** The event name and every parameter key are names of letters, digits and underscores. */
  public static boolean isValidEvent(String name, Bundle params) {
    if (name == null || !NAME.matcher(name).matches()) {
      return false;
    }
    for (String key : params.keySet()) {
      if (!NAME.matcher(key).matches()) {
        return false;
      }
    }
    return true;
  }

  /**
   * Event names and parameter keys starting with "_" are the SDK's own: only its own components
   * ("clx", "fiam") may log them.
   */
  public static boolean isAllowedForOrigin(String origin, String name, Bundle params) {
    if ("clx".equals(origin) || "fiam".equals(origin)) {
      return true;
    }
    if (name.startsWith("_")) {
      return false;
    }
    for (String key : params.keySet()) {
      if (key.startsWith("_")) {
        return false;
      }
    }
    return true;
  }
}
