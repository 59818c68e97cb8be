/*
 * Caches the views of one history row together with the editable copy of its record. The adapter's
 * getView builds a holder only when it inflates a fresh view, then overwrites position, original,
 * draft and both date selectors on every bind. The row's edit, save, cancel, spinner and date
 * listeners all read and write that shared state. Only treatment rows (view type 0) look up the
 * edit widgets; header rows fill in just the title.
 */
package com.weldetra.android.ui.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.db.StatusHistory;
import com.weldetra.android.ui.signup.DateSelector;
import com.weldetra.android.ui.widget.NoDefaultSpinner;

/**
 * Holds a row's views and its edit state. The position is set again each time the row is bound.
 */
class TreatmentHistoryAdapter$ViewHolder {

  final View itemView;
  final TreatmentHistoryAdapter adapter;
  /**
   * Working copy of the bound record; the spinner and date listeners change it, and Save copies it
   * back into the adapter item.
   */
  StatusHistory draft;
  DateSelector endSelector;
  TextView endDateView;
  ImageView editButton;
  View editPanel;
  TextView cancelButton;
  TextView saveButton;
  TextView treatmentLabel;
  NoDefaultSpinner treatmentSpinner;
  TextView startDateView;
  StatusHistory original;
  int position;
  DateSelector startSelector;
  TextView dateRangeText;
  TextView titleText;
  int viewType;

  TreatmentHistoryAdapter$ViewHolder(TreatmentHistoryAdapter adapter, View itemView, int viewType, int position) {
    this.adapter = adapter;
    this.itemView = itemView;
    titleText = (TextView) itemView.findViewById(R.id.title);
    // Only the treatment row layout has edit controls, so on a header holder these fields stay
    // null and no listener may be attached to them.
    if (viewType == 0) {
      dateRangeText = (TextView) itemView.findViewById(R.id.lbl_datetime);
      editButton = (ImageView) itemView.findViewById(R.id.btn_edit);
      editPanel = itemView.findViewById(R.id.edit_layout);
      treatmentSpinner = (NoDefaultSpinner) itemView.findViewById(R.id.treatment_spinner);
      treatmentLabel = (TextView) itemView.findViewById(R.id.lbl_treatment);
      startDateView = (TextView) itemView.findViewById(R.id.btn_start_date);
      endDateView = (TextView) itemView.findViewById(R.id.btn_end_date);
      saveButton = (TextView) itemView.findViewById(R.id.btn_view_save);
      cancelButton = (TextView) itemView.findViewById(R.id.btn_cancel);
      // getView sets this again on every bind, disabling it when the record has no end date.
      saveButton.setEnabled(true);
    }
    this.original = null;
    this.viewType = viewType;
    this.position = position;
  }
}
