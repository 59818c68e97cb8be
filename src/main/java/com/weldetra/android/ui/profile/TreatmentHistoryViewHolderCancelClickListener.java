/*
 * Ends editing by switching the activity back to MODE_DEFAULT; nothing is copied into the item, so
 * the draft's changes are dropped.
 */
package com.weldetra.android.ui.profile;

import android.view.View;

class TreatmentHistoryViewHolderCancelClickListener implements View.OnClickListener {

  final TreatmentHistoryAdapter$ViewHolder holder;

  TreatmentHistoryViewHolderCancelClickListener(TreatmentHistoryAdapter$ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    ((TreatmentHistoryActivity)this.holder.adapter.context).setMode(TreatmentHistoryActivity.MODE_DEFAULT);
  }
}
