/*
 * Handles the discard button of the medical log's save reminder. onClick records the "medical log
 * back" event with save set to 0, then finishes the activity without calling saveLogs, so
 * MedicalLogActivitySaveTask never runs: no sync, no trigger shot reminders and no period reload
 * follow.
 */
package com.weldetra.android.ui.medicallog;

import android.content.DialogInterface;

import com.weldetra.log.Blaster;

import java.util.HashMap;

/**
 * Negative button of the save reminder: logs the choice with save=0, then closes, dropping every
 * unsaved edit.
 */
class RemindSaveDialogFragmentDiscardClickListener implements DialogInterface.OnClickListener {
  final MedicalLogActivity$RemindSaveDialogFragment fragment;
  final MedicalLogActivity activity;

  RemindSaveDialogFragmentDiscardClickListener(MedicalLogActivity$RemindSaveDialogFragment medicalLogActivity$RemindSaveDialogFragment, MedicalLogActivity activity) {
    super();
    this.fragment = medicalLogActivity$RemindSaveDialogFragment;
    this.activity = activity;
  }

  @Override
  public void onClick(final DialogInterface dialogInterface, final int which) {
    final HashMap<String, String> hashMap = new HashMap<String, String>();
    // The save listener sends the same event name with "1", so this flag alone tells the two
    // choices apart.
    hashMap.put("save", "0");
    Blaster.logEvent("android button clicked - medical log back", hashMap);
    this.activity.finish();
  }
}
