/*
 * Reads the user's plans, stored as a JSON string under "user_plans" in the "UserPlan"
 * preferences, and turns them into a UserPlans object with Gson.
 */
package com.weldetra.android.freeway.premium.prefs;

import android.content.Context;
import android.text.TextUtils;

import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.freeway.premium.model.UserPlans;
import com.google.gson.Gson;

public class UserPlanPrefs extends BasePrefs {

  public UserPlanPrefs(Context appContext) {
    super(appContext, "UserPlan");
  }

  public final UserPlans loadUserPlans() {
    String payloadStr = getString2("user_plans", null);
    // An absent or empty entry yields null, so callers must handle having no plans.
    if (TextUtils.isEmpty(payloadStr)) {
      return null;
    }
    Gson gson = new Gson();
    return gson.fromJson(payloadStr, UserPlans.class);
  }

  /**
   * Parses the stored JSON again on every call; nothing is cached.
   */
  public final UserPlans getUserPlans() {
    return loadUserPlans();
  }
}
