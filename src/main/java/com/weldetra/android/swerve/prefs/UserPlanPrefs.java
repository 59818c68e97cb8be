/*
 * Reads the user's plans, kept as JSON under "user_plans", back into a UserPlans object.
 */
package com.weldetra.android.swerve.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.swerve.rest.response.UserPlans;
import com.google.gson.Gson;

public class UserPlanPrefs extends BasePrefs {

  public UserPlanPrefs(Context context) {
    super(context, "UserPlan");
  }

  public final UserPlans getUserPlans() {
    String planJson = getString2("user_plans", null);
    // A missing or empty string gives null; otherwise Gson parses it and throws on malformed JSON.
    if (!TextUtils.isEmpty(planJson)) {
      return new Gson().fromJson(planJson, UserPlans.class);
    } else {
      return null;
    }
  }

}
