/*
 * Opens the in-app problem reporter filled with the stored user email, the user id parsed as a
 * long, and the premium status. The activity must be a BaseActivity, and the stored id must parse
 * as a long.
 */
package com.weldetra.android.ui.common;

import android.app.Activity;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ratchet.Reporter;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.base.BaseActivity;

public class EmailUSHelper {
  public static void openEmailUs(Activity activity) {
    if (activity == null) return;
    UserPrefs prefs = UserPrefs.Companion.getInstance(activity);
    BaseActivity mActivity = (BaseActivity) activity;
    Reporter.showProblemReporter(mActivity.getSupportFragmentManager(),
        R.array.profile_problems, "Ember Android",
        prefs.getEmail(), Long.parseLong(prefs.getId()), Swerve.getUserPlanManager().isPremium());
  }
}
