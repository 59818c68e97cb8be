/*
 * List picker for donation. The row index picks an int from Donation.values, which is saved under
 * the donation key after the key is marked modified; listeners are then notified with the
 * fragment's tag.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.Donation;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class DonationPicker extends ListPickerFragment {
  @Override public final void onItemSelected(int index) {
    UserPrefs userPrefs = getUserPrefs();
    // Donation.values must have at least one entry per row, in row order.
    int value = Donation.values[index];
    userPrefs.markSettingsModified("donation");
    userPrefs.putInt("donation", value);
    Train train = Train.getInstance();
    StringUtils.notifyChanged(getTag(), train);
  }

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.donations);
  }

  @Override public final int getTitleResId() {
    return R.string.profile_health_donation;
  }
}
