/*
 * Lets the user pick a sexual orientation. The labels come from SexualOrientation.getLabels, and
 * the chosen position is mapped through SexualOrientation.selectable to the code saved in user
 * prefs.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.SexualOrientation;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class SexualOrientationPicker extends ListPickerFragment {

  @Override
  public final void onItemSelected(int index) {
    UserPrefs prefs = getUserPrefs();
    // The labels and selectable must line up position for position, because the list index picks
    // the code directly.
    prefs.setSexOrientation(SexualOrientation.selectable[index].code);
    // Uses the fixed tag "sex_orientation" rather than the fragment tag the other pickers pass.
    StringUtils.postTagEvent("sex_orientation", Train.getInstance());
  }

  @Override public final CharSequence[] getItems() {
    return SexualOrientation.getLabels(getContext());
  }

  @Override public final int getTitleResId() {
    return R.string.profile_health_sexual_orientation;
  }
}
