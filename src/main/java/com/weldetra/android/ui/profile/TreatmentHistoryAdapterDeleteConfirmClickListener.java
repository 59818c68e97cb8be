/*
 * Deletes a confirmed row: it removes the item at the stored position from the adapter's list
 * while holding the adapter's lock, then refreshes the list. It logs the deleted record's fields
 * as an analytics event and asks the activity to save the remaining histories.
 */
package com.weldetra.android.ui.profile;

import android.content.DialogInterface;

import com.weldetra.android.db.StatusHistory;
import com.weldetra.log.Blaster;

import java.util.HashMap;

class TreatmentHistoryAdapterDeleteConfirmClickListener implements DialogInterface.OnClickListener {

  final TreatmentHistoryAdapter adapter;
  final int position;

  TreatmentHistoryAdapterDeleteConfirmClickListener(TreatmentHistoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The item is read before removal so its fields can still be logged afterward.
    StatusHistory item = this.adapter.getItem(this.position);
    synchronized (this.adapter.lock) {
      // The position indexes the list with headers included, the same indexing getItem uses.
      this.adapter.items.remove(this.position);
    }
    this.adapter.notifyDataSetChanged();
    HashMap<String, String> params = new HashMap<String, String>();
    params.put("status", String.valueOf(item.getStatus()));
    params.put("treatment_type", String.valueOf(item.getTreatmentType()));
    params.put("start_date", item.getStartDate());
    params.put("end_date", item.getEndDate());
    Blaster.logEvent("button_click_fthistory_delete", params);
    ((TreatmentHistoryActivity)this.adapter.context).saveHistories();
  }
}
