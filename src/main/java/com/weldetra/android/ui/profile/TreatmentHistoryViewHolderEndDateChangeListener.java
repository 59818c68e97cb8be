/*
 * Keeps a treatment row's edit draft and date pickers in step when its end date changes.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.ui.InputViewController;

/**
 * End date change: store it, cap the start picker at it, and allow saving.
 */
class TreatmentHistoryViewHolderEndDateChangeListener implements InputViewController.OnValueChangeListener {

  final TreatmentHistoryAdapter$ViewHolder holder;

  TreatmentHistoryViewHolderEndDateChangeListener(TreatmentHistoryAdapter$ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onValueChanged(boolean userInput) {
    this.holder.draft.setEndDate(this.holder.endSelector.selectedDate.toString());
    // Capping the start picker at the new end date keeps start from moving past end. The null
    // check skips the cap when the holder has no start selector.
    if (this.holder.startSelector != null) this.holder.startSelector.maxDate = this.holder.endSelector.selectedDate;
    // Any end date change makes the row savable.
    this.holder.saveButton.setEnabled(true);
  }
}
