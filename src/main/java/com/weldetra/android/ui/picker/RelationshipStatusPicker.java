/*
 * Lets the user pick a relationship status from a resource string list. The chosen position is
 * turned into a code and saved in user prefs under "relationshipStatus". The fragment tag and the
 * Train singleton are then handed to StringUtils.postTagEvent.
 */
package com.weldetra.android.ui.picker;

import util.StringUtils;

import com.weldetra.android.R;
import com.weldetra.android.data.RelationshipStatus;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.Train;

public class RelationshipStatusPicker extends ListPickerFragment {

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.relationship_status);
  }

  @Override public final void onItemSelected(int index) {
    UserPrefs prefs = getUserPrefs();
    // The list position indexes CODES directly, so CODES and the relationship_status array must
    // list statuses in the same order.
    int code = RelationshipStatus.CODES[index];
    // Flags the "relationshipStatus" key as modified before its new value is written.
    prefs.markSettingsModified("relationshipStatus");
    prefs.putInt("relationshipStatus", code);
    Train train = Train.getInstance();
    StringUtils.postTagEvent(this.getTag(), train);
  }

  @Override public final int getTitleResId() {
    return R.string.setting_relationship;
  }
}
