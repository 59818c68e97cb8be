/*
 * Lets the user pick how many children they are trying for from a resource list. It saves the
 * count in user prefs, notifies their observers, then posts a tag event with the fragment tag.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class TryingForPicker extends ListPickerFragment {

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.trying_for_children);
  }

  @Override public final void onItemSelected(int index) {
    UserPrefs prefs = getUserPrefs();
    // Counts start at 1, so position 0 stores 1 and position 2 stores 3.
    // ChildCountInformationCreator reads the same array with the same offset.
    prefs.setChildNumber(index + 1);
    prefs.setChanged();
    prefs.notifyObservers();
    Train train = Train.getInstance();
    StringUtils.postTagEvent(this.getTag(), train);
  }

  @Override public final int getTitleResId() {
    return R.string.profile_health_trying_for_children_no;
  }
}
