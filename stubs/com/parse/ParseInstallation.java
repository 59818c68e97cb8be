// Stand-in for ParseInstallation of the Parse Android SDK (not served by the registry here): there is no
// Parse server on this host, so the installation keeps its fields in memory and a save sends nothing.
package com.parse;

import java.util.HashMap;
import java.util.Map;

public class ParseInstallation {
  private static final ParseInstallation current = new ParseInstallation();

  private final Map<String, Object> values = new HashMap<>();

  public static ParseInstallation getCurrentInstallation() {
    return current;
  }

  public void put(String key, Object value) {
    synchronized (values) {
      values.put(key, value);
    }
  }

  public Object get(String key) {
    synchronized (values) {
      return values.get(key);
    }
  }

  /** Nothing is sent: there is no server to save to. */
  public void saveInBackground() {
  }
}
