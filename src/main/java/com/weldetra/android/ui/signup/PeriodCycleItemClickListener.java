/*
 * Saves the cycle length picked from a dialog list, closes the dialog, updates the fragment's
 * text, logs the pick and refreshes the fragment.
 */
package com.weldetra.android.ui.signup;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public final class PeriodCycleItemClickListener implements AdapterView.OnItemClickListener {
  public final PeriodInfoFragment fragment;
  public final Dialog dialog;

  public PeriodCycleItemClickListener(PeriodInfoFragment fragment, Dialog dialog) {
    this.fragment = fragment;
    this.dialog = dialog;
  }

  @Override public final void onItemClick(AdapterView p1, View p2, int p3, long p4) {
    // The first list entry stands for a 22-day cycle
    this.fragment.userPrefs.setCycleLength(p3 + 22);
    this.dialog.dismiss();
    this.fragment.updateCycleLengthText();
    // The logged value is read back from preferences after saving, so it matches what was stored,
    // such as "28 days".
    String pickDone = this.fragment.userPrefs.getCycleLength() + " days";
    String pickType = "onboarding picker cycle length";
    OnboardingPickerSaveLogging.logPickerDone(this.fragment.getActivity(), pickDone, pickType);
    this.fragment.refreshAfterChange();
  }
}
