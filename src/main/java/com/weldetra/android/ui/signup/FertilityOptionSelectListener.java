/*
 * Serves two roles for the onboarding screens, chosen by which interface is called. As a spinner
 * listener it maps the picked position to a fertility clinic or treatment code, saves it and logs
 * it, with the mode choosing which. As an Rx Func1 it turns a sign-up JSON body into the sign-up
 * request of a BoardingGate.
 */
package com.weldetra.android.ui.signup;

import android.content.Context;

import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.ui.ft.FertilityTestItem;
import com.weldetra.android.ui.widget.NoDefaultSpinner;
import com.weldetra.log.Blaster;
import com.google.gson.JsonObject;

import rx.functions.Func1;

public final class FertilityOptionSelectListener implements
                                                 NoDefaultSpinner.OnItemSelectedListener, Func1 {
  public final int mode;
  public final Object owner;

  public FertilityOptionSelectListener(Object owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override public final void onItemSelected(int position, boolean setRightAway) {
    int code;
    switch (this.mode) {
      case 0: {
        SetupFtFragment fragment = (SetupFtFragment) this.owner;

        // The position indexes Clinic.values() directly, so the spinner entries must be in enum
        // order; a position past the end throws.
        code = FertilityTestItem.Clinic.values()[position].code;
        fragment.fertilityTestPrefs.updateClinicSetting(code);
        Blaster.logEventWithParam("button_click_ftonboarding_fertility_clinic", "selected_clinic", String.valueOf
            (code));
        break;
      }

      default: {
        SetupFtFragment fragment = (SetupFtFragment) this.owner;

        // As with clinics, the treatment spinner order must match FertilityTreatment.values().
        code = FertilityTreatment.values()[position].code;
        fragment.userPrefs.setFertilityTreatment(code);
        Blaster.logEventWithParam("button_click_onboarding_treatment_type", "treatment_type", String.valueOf(code));
      }
    }
  }

  @Override public final Object call(Object p1) {
    // Used through Func1, the owner must be a BoardingGate rather than a SetupFtFragment.
    BoardingGate gate = (BoardingGate) this.owner;
    JsonObject o = (JsonObject) p1;
    // The device id comes from the "Ads" preferences; when none is stored an empty string is sent.
    String strDeviceId = gate.getSharedPreferences("Ads", Context.MODE_PRIVATE).getString("ads-id", "");

    return gate.userService.signUpV2(strDeviceId, o);
  }
}
