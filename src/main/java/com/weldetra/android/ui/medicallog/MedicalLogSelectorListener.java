package com.weldetra.android.ui.medicallog;

import com.weldetra.android.event.MedicalLogUpdateEvent;
import com.weldetra.android.roomdb.entity.MedicalLog;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.InputViewController;
import com.weldetra.android.ui.widget.BooleanSelector;

/**
 * Hands a user's tap on one of the medical log's yes/no selectors to the medical log screen: posts
 * the selector's new status under its log key on the bus the screen listens on while resumed.
 */
final class MedicalLogSelectorListener implements InputViewController.OnValueChangeListener {
  private final BooleanSelector selector;
  private final String key;

  MedicalLogSelectorListener(BooleanSelector selector, String key) {
    this.selector = selector;
    this.key = key;
  }

  @Override public void onValueChanged(boolean fromUser) {
    // Values the screen fills in from the saved logs are not edits.
    if (!fromUser) {
      return;
    }
    Integer status = MedicalLog.booleanToSelectStatus(selector.getSelectedValue());
    Train.getInstance().post(new MedicalLogUpdateEvent(key, String.valueOf(status),
        selector.getSelectedType(), null));
  }
}
