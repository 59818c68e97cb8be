/*
 * Holds the first two JSON objects of a links array as the primary and secondary notification
 * actions.
 */
package com.weldetra.android.notification;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationActions {
  public final JSONObject primaryAction;
  public final JSONObject secondaryAction;

  public NotificationActions(JSONArray actionsJson) {
    if (actionsJson == null) {
      primaryAction = secondaryAction = null;
      return;
    }

    if (actionsJson.length() > 0) {
      // A non-object entry gives null here, so a field may be null even when the array is long
      // enough.
      primaryAction = actionsJson.optJSONObject(0);
    } else {
      primaryAction = null;
    }
    if (actionsJson.length() > 1) {
      secondaryAction = actionsJson.optJSONObject(1);
    } else {
      secondaryAction = null;
    }
  }
}
