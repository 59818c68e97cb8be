/*
 * Keeps sync-related attribute strings and the last sync time in the private "attributes"
 * SharedPreferences file, and decides from them whether a sync is due. A sync is needed when any
 * of the six required keys is missing or empty, or when ten hours have passed since the stored
 * last sync time. Writes use apply, so they are saved asynchronously yet visible to later reads
 * through the same preferences.
 */
package com.weldetra.android.sync;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

 public class SyncableAttributes {
  public static final String[] ATTRIBUTE_KEYS = {"todos", "activity_rules", "clinics", "fertile_score_coef", "fertile_score", "predict_rules", "health_rules", "meditations", "symptom_forecast", "review_card_control"};
  /**
   * Subset of ATTRIBUTE_KEYS; clinics, meditations, symptom_forecast and review_card_control may
   * stay empty without forcing a sync.
   */
  public static final String[] REQUIRED_ATTRIBUTE_KEYS = {"todos", "activity_rules", "fertile_score_coef", "fertile_score", "predict_rules", "health_rules"};
  public final Context context;

  public SyncableAttributes(Context context) {
     Objects.requireNonNull(context);
     this.context = context;
  }

  public final long getLastSyncTime() {
     return getPreferences().getLong("lastSyncTime", 0L);
  }

  public final SharedPreferences getPreferences() {
     return this.context.getSharedPreferences("attributes", Context.MODE_PRIVATE);
  }

  public final String getAttributesSummary() {
     String[] entries = new String[ATTRIBUTE_KEYS.length];
     for (int i = 0; i < ATTRIBUTE_KEYS.length; i++) {
        String key = ATTRIBUTE_KEYS[i];
        entries[i] = String.format(Locale.US, "%s:%s", new Object[]{key, getPreferences().getString(key, "")});
    }
     return TextUtils.join("|", entries);
  }

  public final boolean isAnyAttributeMissing() {
     for (int i = 0; i < REQUIRED_ATTRIBUTE_KEYS.length; i++) {
       if (TextUtils.isEmpty(getPreferences().getString(REQUIRED_ATTRIBUTE_KEYS[i], ""))) {
         return true;
       }
    }
     return false;
  }

  public final boolean isSyncNeeded() {
     if (isAnyAttributeMissing()) {
       return true;
     }
     // The last sync time is stored in seconds; a new sync is due ten hours after it.
     return getLastSyncTime() * 1000L + 36000000L < System.currentTimeMillis();
  }

  public final void putAttribute(String key, String value) {
     SharedPreferences.Editor editor = getPreferences().edit();
     editor.putString(key, value);
     editor.apply();
  }

  public final void setLastSyncTime(long lastSyncTime) {
     SharedPreferences.Editor editor = getPreferences().edit();
     editor.putLong("lastSyncTime", lastSyncTime);
     editor.apply();
  }
}
