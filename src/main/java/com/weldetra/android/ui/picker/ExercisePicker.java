/*
 * List picker for physical activity. It turns the row into an activity level, saves it under the
 * exercise key after marking that key modified, and notifies listeners with that key.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class ExercisePicker extends ListPickerFragment {
  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.physical_activity_levels);
  }

  @Override public final void onItemSelected(int index) {
    int activeLevel = 0;
    // Rows 0, 1 and 2 map to levels 4, 8 and 16; any other index leaves 0 to be stored.
    switch (index) {
      case 0:
        activeLevel = 4;
        break;
      case 1:
        activeLevel = 8;
        break;
      case 2:
        activeLevel = 16;
        break;
    }
    UserPrefs userPrefs = getUserPrefs();
    userPrefs.markSettingsModified("exercise");
    userPrefs.putInt("exercise", activeLevel);
    Train train = Train.getInstance();
    StringUtils.notifyChanged("exercise", train);
  }

  @Override public final int getTitleResId() {
    return R.string.sign_up_question_physical_activity;
  }
}
