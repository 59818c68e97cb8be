/*
 * Handles taps on UserHomeFragment's stop-contribution control, dropping rapid repeat taps through
 * ButterKnife's debouncing base class. Depending on the stored app purpose it either shows the
 * stop-contribution dialog or starts the pregnancy switch screen for a result, then logs a click
 * event.
 */
package com.weldetra.android.ui.gf;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.ui.pregnant.StopContributionDialogFragment;
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity;
import com.weldetra.log.Blaster;

class UserHomeFragmentStopContributionClickListener extends DebouncingOnClickListener {
  public final UserHomeFragment fragment;

  public UserHomeFragmentStopContributionClickListener(UserHomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    FragmentActivity activity = fragment.getActivity();
    // Without an activity the tap is dropped entirely, including the log event at the end.
    if (activity == null) {
      return;
    }

    FragmentManager fm = activity.getSupportFragmentManager();

    UserPrefs userPrefs = UserPrefs.Companion.from(activity);
    int appPurpose = userPrefs.getAppPurpose();
    // already in pregnancy mode
    if (appPurpose == 2) {
      StopContributionDialogFragment.showDialog(fm);
    } else {
      FragmentActivity activity1 = fragment.getActivity();
      appPurpose = userPrefs.getAppPurpose();

      // The request code 100 matches UserHomeFragment's REQUEST_CODE, which its onActivityResult
      // checks before starting the status change.
      fragment.startActivityForResult(
          SwitchToPregnancyActivity.Companion.createIntent(activity1, appPurpose),
          100);
    }



    Blaster.e("button_click_fund_pregnant", null);
  }
}
