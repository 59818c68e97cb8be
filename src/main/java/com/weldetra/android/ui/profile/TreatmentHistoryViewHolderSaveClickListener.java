/*
 * Commits a row's edit. It checks the picked dates against the other treatment rows and against
 * each other, showing a toast on failure. When the dates pass, it leaves edit mode, copies the
 * draft into the adapter item, logs the saved fields and has the activity save the histories.
 */
package com.weldetra.android.ui.profile;

import android.view.View;
import android.widget.Toast;

import com.weldetra.android.db.StatusHistory;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.log.Blaster;

import java.util.HashMap;

class TreatmentHistoryViewHolderSaveClickListener implements View.OnClickListener {

  final TreatmentHistoryAdapter$ViewHolder holder;

  TreatmentHistoryViewHolderSaveClickListener(TreatmentHistoryAdapter$ViewHolder holder) {
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    // Saving only works while the edit panel is open.
    if (this.holder.editPanel.getVisibility() == View.VISIBLE) {
      // The checks use the pickers' dates, while the item receives the draft's date strings; the
      // date change listeners keep the two in step.
      SimpleDate startDate = this.holder.startSelector.selectedDate;
      SimpleDate endDate = this.holder.endSelector.selectedDate;
      // The row itself is excluded by position, so a row saved with unchanged dates does not clash
      // with itself.
      if (this.holder.adapter.hasOverlappingTreatment(startDate, endDate, this.holder.position)) {
        Toast.makeText(this.holder.adapter.context, 2131298252, Toast.LENGTH_LONG).show();
      } else if (endDate.isBefore(startDate)) {
        Toast.makeText(this.holder.adapter.context, 2131296773, Toast.LENGTH_LONG).show();
      } else {
        ((TreatmentHistoryActivity)this.holder.adapter.context).setMode(TreatmentHistoryActivity.MODE_DEFAULT);
        // The status is not copied because the edit panel cannot change it.
        StatusHistory item = this.holder.adapter.getItem(this.holder.position);
        item.setTreatmentType(this.holder.draft.getTreatmentType());
        item.setStartDate(this.holder.draft.getStartDate());
        item.setEndDate(this.holder.draft.getEndDate());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("status", String.valueOf(this.holder.draft.getStatus()));
        params.put("treatment_type", String.valueOf(this.holder.draft.getTreatmentType()));
        params.put("start_date", this.holder.draft.getStartDate());
        params.put("end_date", this.holder.draft.getEndDate());
        Blaster.logEvent("button_click_fthistory_save", params);
        ((TreatmentHistoryActivity) this.holder.adapter.context).saveHistories();
      }
    }
  }
}
