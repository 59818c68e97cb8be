/*
 * Links the fertility treatment start and end date selectors when either changes, so each bounds
 * the other and sits one year apart by default. The mode chosen at construction says which
 * selector this listener watches; the new date is then saved in user preferences and the pick is
 * logged.
 */
package com.weldetra.android.ui.signup;

import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.InputViewController.OnValueChangeListener;

public final class FertilityDateChangeListener implements OnValueChangeListener {
  public final int mode;
  public final SetupFtFragment fragment;

  public FertilityDateChangeListener(SetupFtFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override public final void onValueChanged(boolean fromUser) {
    SetupFtFragment fragment;
    String pickDone;
    String pickType;
    switch (this.mode) {
      // Mode 0 reacts to a new start date: the end selector may not go before it, opens one year
      // after it, and its upper limit is cleared.
      case 0:
        fragment = this.fragment;
        DateSelector endDateSelector = fragment.endDateSelector;
        // The chained assignment sets minDate first, then derives initialDate from that same start
        // date.
        endDateSelector.initialDate = (endDateSelector.minDate = fragment.startDateSelector.selectedDate).plusYears(1);
        fragment.endDateSelector.maxDate = null;
        fragment.userPrefs.setTreatmentStartDate(fragment.startDateSelector.selectedDate.toString());
        pickDone = fragment.startDateSelector.selectedDate.toString();
        pickType = "onboarding picker fertility treatment start date";
        break;

      default:
        // Any other mode reacts to a new end date: the start selector may not go past it and opens
        // one year before it.
        fragment = this.fragment;
        fragment.startDateSelector.initialDate = fragment.endDateSelector.selectedDate.plusYears(-1);
        SimpleDate date = fragment.startDateSelector.maxDate = fragment.endDateSelector.selectedDate;
        fragment.userPrefs.setTreatmentEndDate(date.toString());
        pickDone = fragment.endDateSelector.selectedDate.toString();
        pickType = "onboarding picker fertility treatment end date";
        break;
    }
    // Both branches fill pickDone and pickType, so a single logging call serves either selector.
    OnboardingPickerSaveLogging.logPickerDone(fragment.getActivity(), pickDone, pickType);
  }
}
