// Stand-in for firebase-config's internal com.google.firebase.remoteconfig.internal.ConfigContainer
// (firebase-config is not served here): one set of fetched configs.
package com.google.firebase.remoteconfig.internal;

import org.json.JSONObject;

public class ConfigContainer {
  /** The configs, by key (shortened name, as the app reads it). */
  public final JSONObject b = new JSONObject();
  /** The personalization metadata, by config key (shortened name, as the app reads it). */
  public final JSONObject e = new JSONObject();
}
