package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.Insurance;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class InsurancePicker extends ListPickerFragment {
  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    int value = Insurance.values[index];
    userPrefs.markSettingsModified("insurance");
    userPrefs.putInt("insurance", value);
    Train train = Train.getInstance();
    StringUtils.notifyChanged("insurance", train);
  }

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.insurance_type);
  }

  @Override public final int getTitleResId() {
    return R.string.profile_health_insurance;
  }
}
