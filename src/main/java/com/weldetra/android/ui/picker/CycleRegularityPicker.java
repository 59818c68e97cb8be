/*
 * List picker for cycle regularity. The row index selects an int from CycleRegularity.values,
 * which is stored under the cycleRegularity key after the key is marked modified; listeners are
 * then notified with the fragment's tag.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.CycleRegularity;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class CycleRegularityPicker extends ListPickerFragment {
  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    // CycleRegularity.values needs at least as many entries as the string array has rows.
    int value = CycleRegularity.values[index];
    userPrefs.markSettingsModified("cycleRegularity");
    userPrefs.putInt("cycleRegularity", value);
    Train train = Train.getInstance();
    StringUtils.notifyChanged(getTag(), train);
  }

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.cycle_regularity);
  }

  @Override public final int getTitleResId() {
    return R.string.setting_cycle_regularity;
  }
}
