/*
 * Integer picker for period length, bounded by 3 and 6. The chosen index becomes a value that is
 * passed to setPl0, then listeners are notified under the fragment's tag.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class PeriodLengthPicker extends IntPickerFragment {
  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    userPrefs.setPl0(index + getMinValue() - 1);
    Train train = Train.getInstance();
    StringUtils.notifyChanged(getTag(), train);
  }

  @Override public final int getMinValue() {
    return 3;
  }

  @Override public final int getMaxValue() {
    return 6;
  }

  @Override public final int getTitleResId() {
    return R.string.setting_period_length;
  }
}
