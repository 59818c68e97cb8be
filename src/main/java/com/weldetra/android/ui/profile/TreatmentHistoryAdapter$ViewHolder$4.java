package com.weldetra.android.ui.profile;

import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

/**
 * Spinner choice updates only the draft. The index matches FertilityTreatment.values().
 */
class TreatmentHistoryAdapter$ViewHolder$4 implements NoDefaultSpinner.OnItemSelectedListener {

  final TreatmentHistoryAdapter$ViewHolder holder;

  TreatmentHistoryAdapter$ViewHolder$4(TreatmentHistoryAdapter$ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onItemSelected(int position, boolean defaultSelection) {
    this.holder.draft.setTreatmentType(FertilityTreatment.values()[position].code);
  }
}
