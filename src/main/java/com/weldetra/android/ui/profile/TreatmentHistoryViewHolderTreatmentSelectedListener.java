/*
 * Records the treatment chosen in a history row's spinner into that row's draft. The stored item
 * stays unchanged until the save listener copies the draft over.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

/**
 * Spinner choice updates only the draft. The index matches FertilityTreatment.values().
 */
class TreatmentHistoryViewHolderTreatmentSelectedListener implements NoDefaultSpinner.OnItemSelectedListener {

  final TreatmentHistoryAdapter$ViewHolder holder;

  TreatmentHistoryViewHolderTreatmentSelectedListener(TreatmentHistoryAdapter$ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onItemSelected(int position, boolean defaultSelection) {
    // The spinner position indexes the enum, but the draft keeps the treatment's code rather than
    // the position.
    this.holder.draft.setTreatmentType(FertilityTreatment.values()[position].code);
  }
}
