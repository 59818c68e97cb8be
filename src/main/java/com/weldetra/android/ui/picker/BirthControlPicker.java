/*
 * List picker for birth control. The chosen row's index looks up a BirthControl value, which is
 * saved through UserPrefs and then reported through Train under this fragment's tag.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class BirthControlPicker extends ListPickerFragment {
  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    // BirthControl.values must follow the row order of the string array, or the wrong value is
    // saved.
    userPrefs.setBirthControl(BirthControl.values[index]);
    Train train = Train.getInstance();
    StringUtils.notifyChanged(getTag(), train);
  }

  @Override public final int getTitleResId() {
    return R.string.sign_up_question_birth_control;
  }

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.birth_control_value_array);
  }
}
