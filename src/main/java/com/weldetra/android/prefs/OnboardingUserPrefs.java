/*
 * Holds a separate "onboardingUserPrefs" copy of user prefs for sign-up. copyFrom can fill it from
 * another UserPrefs, and it adds the sign-up journey, stored DBD periods, TTC start, flow step and
 * test type. Sign-up events are sent to analytics with these values attached.
 */
package com.weldetra.android.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldetra.android.roomdb.SimpleDateConverter;
import com.weldetra.android.roomdb.entity.PeriodV2;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class OnboardingUserPrefs extends UserPrefs {
  public static final String PREFS_NAME = "onboardingUserPrefs";

  public OnboardingUserPrefs(Context context) {
    super(context, PREFS_NAME);
  }

  /**
   * Replaces everything stored here with a copy of the given prefs' values. Only flags, numbers
   * and strings are copied; other types, such as string sets, are dropped.
   */
  public final void copyFrom(UserPrefs source) {
    SharedPreferences.Editor editor = prefsSupplier.get().edit();
    editor.clear();
    for (Map.Entry<String, ?> entry : source.prefsSupplier.get().getAll().entrySet()) {
      Object value = entry.getValue();
      String key = entry.getKey();
      if (value instanceof Boolean) {
        editor.putBoolean(key, (Boolean) value);
      } else if (value instanceof Float) {
        editor.putFloat(key, (Float) value);
      } else if (value instanceof Integer) {
        editor.putInt(key, (Integer) value);
      } else if (value instanceof Long) {
        editor.putLong(key, (Long) value);
      } else if (value instanceof String) {
        editor.putString(key, (String) value);
      }
    }
    // commit is synchronous, so the copied values can be read right after.
    editor.commit();
  }

  /** The journey picked at the start of sign-up: 0 TTC, 3 not TTC, 4 TTC with treatment. */
  public final void setUserJourney(int journey) {
    putInt("user_journey", journey);
  }

  /** null until a journey is picked. */
  public final Integer getJourney() {
    int journey = getInt2("user_journey", -1);
    // Any negative stored value also reads as null.
    return journey < 0 ? null : journey;
  }

  public final String getDbdPeriods() {
    return getString2("dbd_periods", "");
  }

  public final JSONArray getPeriodsAsJson() throws JSONException {
    // Only fields marked with @Expose are read, and dates go through the SimpleDate deserializer.
    Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
        .registerTypeAdapter(SimpleDate.class, new SimpleDateConverter.SimpleDateDeserializer())
        .create();
    List<PeriodV2> periodList = gson.fromJson(getDbdPeriods(),
        new TypeToken<List<PeriodV2>>(){}.getType());

    JSONArray jsonArray = new JSONArray();
    // fromJson can give null, for example when nothing usable is stored, and an empty array is
    // returned then.
    if (periodList == null) {
      return jsonArray;
    }
    for (PeriodV2 p : periodList) {
      JSONObject jsonObj = new JSONObject();
      // Each period becomes {"date": "yyyy/MM/dd", "status": ...}.
      jsonObj.put("date", p.getDate().format("yyyy/MM/dd"));
      jsonObj.put("status", p.getStatus());

      jsonArray.put(jsonObj);
    }

    return jsonArray;
  }

  public final int getFertilityTreatmentTestDone() {
    return getInt2("fertility_treatment_test_done", 0);
  }

  public final int getTtcStartCount() {
    // The defaults 6 and 1 apply until setTtcStart stores values; isTtcStartSet tells whether they
    // were stored.
    return getInt2("ttc_start_count", 6);
  }

  public final int getTtcStartUnit() {
    return getInt2("ttc_start_unit", 1);
  }

  public final boolean isTtcStartSet() {
    return getBoolean2("ttc_start_set", false);
  }

  public final void setTtcStart(int unitCount, int unit) {
    putInt("ttc_start_count", unitCount);
    putInt("ttc_start_unit", unit);
    // The count, unit and set flag are written together before observers are told, so an observer
    // sees all three.
    putBoolean("ttc_start_set", true);

    // notify
    setChanged();
    notifyObservers();
  }

  public final int getSignUpFlowStep() {
    return getInt2("sign_up_flow_step", 0);
  }

  public final int getSignUpFlowTestType() {
    // -1 means no test type has been stored.
    return getInt2("sign_up_flow_test_type", -1);
  }

  public final void setSignUpFlowTestType(int signUpFlowTestType) {
    putInt("sign_up_flow_test_type", signUpFlowTestType);
  }

  public final void logSignUpEvent(String eventName, Map<String, String> data) {
    Map<String, String> eventPayload = new HashMap<>();
    // "3" when the app purpose is 3, otherwise "0".
    eventPayload.put("onboarding_status", String.valueOf(getAppPurpose() == 3 ? 3 : 0));
    eventPayload.put("onboarding_step", String.valueOf(getSignUpFlowStep()));

    int chosenJourney;
    // These chosen_journey codes (non-female 4, purpose 3 gives 2, otherwise 1) are worked out
    // from sex and purpose, not read from user_journey.
    if (!isFemale()) {
      chosenJourney = 4;
    } else if (getAppPurpose() == 3) {
      chosenJourney = 2;
    } else {
      chosenJourney = 1;
    }
    eventPayload.put("chosen_journey", String.valueOf(chosenJourney));

    eventPayload.put("ab_test_type", String.valueOf(getSignUpFlowTestType()));
    // Added after the standard keys, so caller data with the same key replaces them.
    eventPayload.putAll(data);

    Blaster.logEvent(eventName, eventPayload);

    String message = "sign-up-logging: " + eventName + ", data: " +
        data.toString() + ", step: " + getSignUpFlowStep();
    Timber.d(message, new Object[0]);
  }
}
