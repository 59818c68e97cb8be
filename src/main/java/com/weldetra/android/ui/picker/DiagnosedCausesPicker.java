/*
 * Multi-choice picker that keeps diagnosed causes as one bit mask in UserPrefs. Each row maps to a
 * flag from the standard or extended list, and isMale chooses both the labels and the flags, so
 * they line up by index. Reading decodes the mask into one boolean per flag. Each check change
 * re-reads the mask, flips one entry and writes the re-encoded mask back.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.DiagnosedCauses;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.google.common.base.Preconditions;

public class DiagnosedCausesPicker extends MutipleChoicePickerFragment {

  @Override public final boolean[] getInitialCheckedItems() {
    long causeEnable = getUserPrefs().getDiagnosedCauses();
    Integer[] causeFlags = causeFlags();
    int n = causeFlags.length;
    boolean[] isChecked = new boolean[n];
    for (int i = 0; i < n; ++i) {
      // A row counts as checked when its flag shares any bit with the stored mask.
      isChecked[i] = (causeFlags[i] & causeEnable) > 0;
    }
    return isChecked;
  }

  @Override public final CharSequence[] getItems() {
    int res = getUserPrefs().isMale() ? R.array.diagnosed_causes_male : R.array.diagnosed_causes;
    return getResources().getStringArray(res);
  }

  @Override public final void setItemChecked(int which, boolean isChecked) {
    // Starts from the stored mask, not from the dialog's checked array, so each call changes one
    // row only. With flags 1, 2 and 4 and a stored 5, checking row 1 saves 7.
    boolean[] isCheckedArr = getInitialCheckedItems();
    isCheckedArr[which] = isChecked;
    UserPrefs userPrefs = getUserPrefs();
    Integer[] causeFlags = causeFlags();
    long causeEnable = 0;
    // Throws IllegalArgumentException if the decoded array and the flag list differ in length, as
    // when isMale changes between the two lookups.
    Preconditions.checkArgument(isCheckedArr.length == causeFlags.length);
    for (int i = 0; i < isCheckedArr.length; ++i) {
      if (isCheckedArr[i]) {
        causeEnable |= causeFlags[i];
      }
    }
    userPrefs.markSettingsModified("diagnosedCauses");
    userPrefs.putLong("diagnosedCauses", causeEnable);
    // Notifies with the fixed key, not the fragment tag.
    StringUtils.notifyChanged("diagnosedCauses", Train.getInstance());
  }

  @Override public final int getTitleResId() {
    return R.string.profile_health_diagnosed_causes;
  }

  private Integer[] causeFlags() {
    return getUserPrefs().isMale() ?
        DiagnosedCauses.EXTENDED_CAUSE_FLAGS : DiagnosedCauses.CAUSE_FLAGS;
  }
}
