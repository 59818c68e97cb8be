/*
 * Integer picker for cycle length from 22 to 69. The chosen value is saved, a DataChangeEvent
 * carrying the fragment's tag is posted to Train, and a warning dialog is then shown if the
 * fragment still has an activity.
 */
package com.weldetra.android.ui.picker;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.fertility.review.ReviewDialogClickListener;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.profile.health.DataChangeEvent;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class CycleLengthPicker extends IntPickerFragment {
  public static final int DEFAULT_CYCLE_LENGTH = 28;

  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    // Index is an offset from the minimum: index 0 stores 22, and index 6 stores 28, the
    // DEFAULT_CYCLE_LENGTH.
    userPrefs.setCycleLength(index + getMinValue());
    Train train = Train.getInstance();
    String tag = getTag();
    train.post(new DataChangeEvent(tag));
    FragmentActivity activity = getActivity();
    // Without an attached activity there is no context to build the warning, so it is skipped.
    if (activity != null) {
      new MaterialAlertDialogBuilder(activity)
          .setMessage(R.string.cycle_length_change_warning)
          .setPositiveButton(R.string.normal_ok, ReviewDialogClickListener.cycleLengthClick)
          .create()
          .show();
    }
  }

  @Override public final int getMinValue() {
    return 22;
  }

  @Override public final int getMaxValue() {
    return 69;
  }

  @Override public final int getTitleResId() {
    return R.string.setting_cycle_length;
  }
}
