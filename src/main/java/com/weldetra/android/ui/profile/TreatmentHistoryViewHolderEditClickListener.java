/*
 * Starts editing a row by passing the holder's position to the activity's setMode; the position is
 * read at click time, so it reflects the latest bind.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

class TreatmentHistoryViewHolderEditClickListener implements View.OnClickListener {

  final TreatmentHistoryAdapter$ViewHolder holder;

  TreatmentHistoryViewHolderEditClickListener(TreatmentHistoryAdapter$ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    ((TreatmentHistoryActivity)this.holder.adapter.context).setMode(this.holder.position);
  }
}
