/*
 * Multi-choice picker for diagnosed conditions, stored as a single bit mask under
 * diagnosedCondition. isMale chooses both the row labels and the flag list, so row i always pairs
 * with flag i. The dialog opens from the decoded mask, and each toggle rebuilds the whole mask
 * from storage with that one row changed, then saves it and notifies listeners.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.DiagnosedCondition;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.google.common.base.Preconditions;

public class DiagnosedConditionsPicker extends MutipleChoicePickerFragment {

  @Override public final boolean[] getInitialCheckedItems() {
    long conditionEnable = getUserPrefs().getDiagnosedCondition();
    Integer[] conditionFlags = conditionFlags();
    int n = conditionFlags.length;
    boolean[] isChecked = new boolean[n];
    for (int i = 0; i < n; ++i) {
      // Checked when the row's flag has any bit in common with the stored mask.
      isChecked[i] = (conditionFlags[i] & conditionEnable) > 0;
    }
    return isChecked;
  }

  @Override public final CharSequence[] getItems() {
    int res = getUserPrefs().isMale() ? R.array.diagnosed_conditions_male
        : R.array.diagnosed_conditions;
    return getResources().getStringArray(res);
  }

  @Override public final void setItemChecked(int which, boolean isChecked) {
    // The stored state is re-read rather than kept in the dialog. For flags 1, 2 and 4 with 3
    // stored, unchecking row 0 leaves 2.
    boolean[] isCheckedArr = getInitialCheckedItems();
    isCheckedArr[which] = isChecked;
    UserPrefs userPrefs = getUserPrefs();
    Integer[] conditionFlags = conditionFlags();
    long conditionEnable = 0;
    // The decoded array and the flag list come from the same isMale test, so their lengths agree
    // unless that value changes between the two calls.
    Preconditions.checkArgument(isCheckedArr.length == conditionFlags.length);
    for (int i = 0; i < isCheckedArr.length; ++i) {
      if (isCheckedArr[i]) {
        conditionEnable |= conditionFlags[i];
      }
    }
    userPrefs.markSettingsModified("diagnosedCondition");
    userPrefs.putLong("diagnosedCondition", conditionEnable);
    // Uses the fixed key as the tag, not getTag().
    StringUtils.notifyChanged("diagnosedCondition", Train.getInstance());
  }

  @Override public final int getTitleResId() {
    return R.string.profile_health_diagnosed_conditions;
  }

  private Integer[] conditionFlags() {
    return getUserPrefs().isMale() ?
        DiagnosedCondition.EXTENDED_CONDITION_FLAGS : DiagnosedCondition.CONDITION_FLAGS;
  }
}
