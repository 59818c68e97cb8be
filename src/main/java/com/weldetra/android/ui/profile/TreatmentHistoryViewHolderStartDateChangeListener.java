/*
 * Keeps the draft's start date and the end picker's lower bound in step with the start picker.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.ui.InputViewController;

class TreatmentHistoryViewHolderStartDateChangeListener implements InputViewController.OnValueChangeListener {

  final TreatmentHistoryAdapter$ViewHolder holder;

  TreatmentHistoryViewHolderStartDateChangeListener(TreatmentHistoryAdapter$ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onValueChanged(boolean userInput) {
    this.holder.draft.setStartDate(this.holder.startSelector.selectedDate.toString());
    // getView assigns endSelector after startSelector, so on a row's first bind it can still be
    // null here.
    if (this.holder.endSelector != null) this.holder.endSelector.minDate = this.holder.startSelector.selectedDate;
  }
}
