/*
 * Handles taps on the treatment save button. The draft is checked in a fixed order: treatment
 * type, period info, start date, end date, test-done answer, clinic, then date order. The first
 * failure shows a long toast and stops. A valid draft either starts follow-up screens when leaving
 * pregnancy, or is saved, recorded as a status change, and closes the activity.
 */
package com.weldetra.android.ui.profile;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.roomdb.entity.StatusHistory;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity;

/**
 * The debouncing base class filters rapid repeat taps, so doClick is not run twice for a double
 * tap.
 */
class TreatmentChangeActivitySaveClickListener extends DebouncingOnClickListener {
  public final TreatmentChangeActivity activity;

  @Override
  public final void doClick(View view) {
    int code = activity.onboardingPrefs.getFertilityTreatment();

    // A code with no matching FertilityTreatment counts as no type chosen.
    if (FertilityTreatment.fromCode(code) == null) {
      activity.showMessageRes(R.string.fertility_treatment_change_type_missing, Toast.LENGTH_LONG);
      return;
    }
    // For treatments that need period info, an empty period start or a length equal to NONE (0)
    // counts as missing.
    if (FertilityTreatment.needsPeriodInfo(code) &&
        (TextUtils.isEmpty(activity.onboardingPrefs.getPb0())
            || activity.onboardingPrefs.getPl0() == TreatmentChangeActivity.NONE)) {
      activity.showMessageRes(R.string.fertility_treatment_change_period_missing, Toast.LENGTH_LONG);
      return;
    }
    if (TextUtils.isEmpty(activity.onboardingPrefs.getTreatmentStartDate())) {
      activity.showMessageRes(R.string.fertility_treatment_change_start_date_missing, Toast.LENGTH_LONG);
      return;
    }
    if (TextUtils.isEmpty(activity.onboardingPrefs.getTreatmentEndDate())) {
      activity.showMessageRes(R.string.fertility_treatment_change_end_date_missing, Toast.LENGTH_LONG);
      return;
    }
    // Zero means unanswered; the test-done picker stores 1 for no and 2 for yes.
    if (activity.onboardingPrefs.getFertilityTreatmentTestDone() == 0) {
      activity.showMessageRes(R.string.fertility_treatment_change_test_done_missing, Toast.LENGTH_LONG);
      return;
    }

    int clinicCode = activity.fertilityTestPrefs.getInt("fertility_clinic", 0);
    if (clinicCode == TreatmentChangeActivity.NONE) {
      activity.showMessageRes(R.string.fertility_treatment_change_clinic_missing, Toast.LENGTH_LONG);
      return;
    }
    SimpleDate start = SimpleDate.parse(activity.onboardingPrefs.getTreatmentStartDate());
    SimpleDate end = SimpleDate.parse(activity.onboardingPrefs.getTreatmentEndDate());
    // An end date earlier than the start date is rejected.
    if (end.isBefore(start)) {
      activity.showMessageRes(R.string.fertility_treatment_change_date_range_invalid, Toast.LENGTH_LONG);
      return;
    }

    boolean leavePregnancy = activity.getIntent()
        .getBooleanExtra("TreatmentChangeActivity.isLeavePregnancy", false);

    // Nothing is saved on this path; the activity saves only when request 100 or 101 returns OK.
    if (leavePregnancy) {
      // A "yes" answer sends the user to the testing workup first; otherwise
      // LeavePregnancyActivity is opened with status 4.
      if (activity.onboardingPrefs.getFertilityTreatmentTestDone() == 2) {
        activity.startActivityForResult(
            new Intent(activity, FertilityTestingWorkupActivity.class)
                .putExtra("TreatmentChangeActivity.isLeavePregnancy", true), 100);
      } else {
        // 4 is the fertility treatment status
        activity.startActivityForResult(
            LeavePregnancyActivity.Companion.createIntent(activity, 4), 101);
      }
    } else {
      // Saves first, then records a status-4 history entry with the treatment code and the draft's
      // start and end dates.
      activity.saveTreatment(activity);
      StatusHistory treatment =
          StatusHistory
              .create(4, code, SimpleDate.parse(activity.onboardingPrefs.getTreatmentStartDate()),
                  SimpleDate.parse(activity.onboardingPrefs.getTreatmentEndDate()));
      activity.statusChangeManager.changeStatus(treatment);

      // A "yes" test-done answer also opens the workup screen, while this activity finishes.
      if (activity.onboardingPrefs.getFertilityTreatmentTestDone() == 2) {
        activity.startActivity(new Intent(activity, FertilityTestingWorkupActivity.class));
      }

      activity.setResult(TreatmentChangeActivity.RESULT_OK);
      activity.finish();
    }
  }

  public TreatmentChangeActivitySaveClickListener(TreatmentChangeActivity activity) {
    this.activity = activity;
  }
}
