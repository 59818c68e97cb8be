/*
 * Shows one row with the last period's start and end dates, and opens PeriodSelectorActivity with
 * request code 911 when the row is tapped. The selector is started from the fragment or the
 * activity, depending on which constructor was used. The host that receives the 911 result stores
 * the selection in the same prefs and calls updateText to refresh the row.
 */
package com.weldetra.android.ui.profile;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;

public class LastPeriodInformationCreator implements MissingInformationCreator {

  public final Fragment fragment;
  public final Activity activity;
  public final UserPrefs prefs;
  public View view;
  public TextView valueView;

  public LastPeriodInformationCreator(Fragment fragment, UserPrefs prefs) {
    this.fragment = fragment;
    this.activity = fragment.getActivity();
    this.prefs = prefs;
  }

  public LastPeriodInformationCreator(Activity activity, UserPrefs prefs) {
    this.fragment = null;
    this.activity = activity;
    this.prefs = prefs;
  }

  @Override
  public boolean isComplete() {
    // Complete only once the stored value from getPl0 is positive.
    return prefs.getPl0() > 0;
  }

  @Override
  public View createView(ViewGroup container) {
    LayoutInflater inflater = LayoutInflater.from(activity);
    view = inflater.inflate(R.layout.user_info_last_period, container, false);
    valueView = (TextView) view.findViewById(R.id.picker);
    updateText();

    valueView.setOnClickListener(v -> {
      Intent intent;
      if (fragment != null) {
        // The start date is null when none is stored. Hosts store the length minus one, so adding
        // 1 reopens with the full length: a stored 4 reopens with 5.
        intent = PeriodSelectorActivity.newIntent(activity, TextUtils.isEmpty(prefs.getPb0()) ? null
            : SimpleDate.parse(prefs.getPb0()), prefs.getPl0() + 1);
        // Starting from the fragment sends the result to the fragment's onActivityResult rather
        // than the activity's.
        fragment.startActivityForResult(intent, 911);
      } else {
        intent = PeriodSelectorActivity.newIntent(activity, TextUtils.isEmpty(prefs.getPb0()) ? null
            : SimpleDate.parse(prefs.getPb0()), prefs.getPl0() + 1);
        activity.startActivityForResult(intent, 911);
      }
    });

    return view;
  }

  /**
   * Must run after createView, because it writes to valueView. Clears the text when no start date
   * is stored or the length from getNextPl0 is not positive.
   */
  public void updateText() {
    String pb0 = prefs.getPb0();
    int periodLength = prefs.getNextPl0();
    if (TextUtils.isEmpty(pb0) || periodLength <= 0) {
      valueView.setText(null);
      return;
    }

    SimpleDate startDate = SimpleDate.parse(pb0);
    // length minus 1, because the start day counts too
    SimpleDate endDate = startDate.plusDays(periodLength - 1);
    // Example: a start on the 10th with length 5 ends on the 14th, and the plural form is chosen
    // by 5.
    String displayLength =
        activity.getResources().getQuantityString(R.plurals.days_item, periodLength, periodLength);

    String text = activity.getResources()
        .getString(R.string.last_period, startDate.formatForUi(activity),
            endDate.formatForUi(activity), displayLength);
    text = activity.getResources()
        .getString(R.string.last_period, startDate.formatForUi(activity),
            endDate.formatForUi(activity), displayLength);
    valueView.setText(text);
  }
}
