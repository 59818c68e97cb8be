/*
 * List picker for ethnicity. It saves the row position as an int under the ethnicity key, with no
 * lookup table, and notifies listeners using that key.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class EthnicityPicker extends ListPickerFragment {
  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    userPrefs.markSettingsModified("ethnicity");
    // Stored one-based: the first row saves 1, so this picker never stores 0.
    userPrefs.putInt("ethnicity", index + 1);
    Train train = Train.getInstance();
    StringUtils.notifyChanged("ethnicity", train);
  }

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.health_profile_ethnicity_values);
  }

  @Override public final int getTitleResId() {
    return R.string.health_profile_ethnicity;
  }
}
