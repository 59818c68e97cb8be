package com.weldetra.android.ui.profile;

import android.view.View;

/**
 * Starts editing this row by passing its position to the activity as the mode.
 */
class TreatmentHistoryAdapter$ViewHolder$1 implements View.OnClickListener {

  final TreatmentHistoryAdapter$ViewHolder holder;

  TreatmentHistoryAdapter$ViewHolder$1(TreatmentHistoryAdapter$ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    ((TreatmentHistoryActivity)this.holder.adapter.context).setMode(this.holder.position);
  }
}
