/*
 * Guards deletion of treatment history rows. A long press counts the adapter's treatment rows.
 * With one row or none left it refuses with a short toast. Otherwise it opens a confirm dialog
 * whose buttons are wired to the confirm and cancel listeners for this position.
 */
package com.weldetra.android.ui.profile;

import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.db.StatusHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Long press asks to delete a treatment row.
 */
class TreatmentHistoryAdapterDeleteLongClickListener implements View.OnLongClickListener {

  final TreatmentHistoryAdapter adapter;
  final int position;

  TreatmentHistoryAdapterDeleteLongClickListener(TreatmentHistoryAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
  }

  @Override
  public boolean onLongClick(View view) {
    // View type 0 means a treatment row; headers are skipped when counting.
    List<StatusHistory> treatments = new ArrayList<StatusHistory>();
    // Every adapter position is scanned, so the count reflects the whole list rather than just the
    // pressed row.
    for (int i = 0; i < this.adapter.getCount(); i++) {
      if (this.adapter.getItemViewType(i) == 0) {
        treatments.add(this.adapter.getItem(i));
      }
    }
    // the last remaining treatment cannot be deleted
    if (treatments.size() <= 1) {
      Toast.makeText(this.adapter.context, 2131297452, Toast.LENGTH_SHORT).show();
    } else {
      AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
      builder.setTitle(2131296298);
      builder.setMessage(2131298277);
      // The confirm listener captures this row's position now and removes the item at that index
      // when the button is pressed.
      builder.setPositiveButton(2131296298, new TreatmentHistoryAdapterDeleteConfirmClickListener(this.adapter, this.position));
      builder.setNegativeButton(2131296329, new TreatmentHistoryAdapterDeleteCancelClickListener(this.adapter));
      builder.show();
    }
    // Returning true consumes the long press in both branches, so no ordinary click follows it.
    return true;
  }
}
