/*
 * List picker for difficulty with erection. The row index picks a level from Erection.levels,
 * which is saved under erectionDifficulty after the key is marked modified, and listeners are
 * notified with the fragment's tag.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.Erection;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class ErectionPicker extends ListPickerFragment {
  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    // Erection.levels must match the string array's row order and cover every row.
    int level = Erection.levels[index];
    userPrefs.markSettingsModified("erectionDifficulty");
    userPrefs.putInt("erectionDifficulty", level);
    Train train = Train.getInstance();
    StringUtils.notifyChanged(getTag(), train);
  }

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.difficulty_erection);
  }

  @Override public final int getTitleResId() {
    return R.string.profile_health_difficulty_erection;
  }
}
