/*
 * List picker for occupation. The row index picks a label from Occupation.labels, which is saved
 * under the occupation key after the key is marked modified; listeners are then notified with that
 * key.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.Occupation;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class OccupationPicker extends ListPickerFragment {
  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    // A String label is stored here, not an int, and Occupation.labels must follow the row order.
    String label = Occupation.labels[index];
    userPrefs.markSettingsModified("occupation");
    userPrefs.putString("occupation", label);
    Train train = Train.getInstance();
    StringUtils.notifyChanged("occupation", train);
  }

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.occupation_type);
  }

  @Override public final int getTitleResId() {
    return R.string.profile_health_occupation;
  }
}
