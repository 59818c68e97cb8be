/*
 * List picker that offers each clinic from FertilityTestItem.Clinic by its label string. Choosing
 * one stores that clinic's code in the onboarding fertility test prefs, then posts the fragment's
 * tag on the shared Train. Labels and selection both index Clinic.values(), so the position i
 * picked maps to the same enum constant that produced its label.
 */
package com.weldetra.android.ui.profile;

import util.StringUtils;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.prefs.OnboardingFertilityTestPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.ft.FertilityTestItem;
import com.weldetra.android.ui.picker.ListPickerFragment;

public class TreatmentClinicPicker extends ListPickerFragment {

  @Override public final CharSequence[] getItems() {
    FertilityTestItem.Clinic[] clinics = FertilityTestItem.Clinic.values();
    String[] clinicNames = new String[clinics.length];
    Resources res = getResources();
    for (int i = 0; i < clinicNames.length; i++) {
      clinicNames[i] = res.getString(clinics[i].resId);
    }
    return clinicNames;
  }

  @Override public final void onItemSelected(int i) {
    FertilityTestItem.Clinic[] clinics = FertilityTestItem.Clinic.values();
    FertilityTestItem.Clinic clinic = clinics[i];
    FragmentActivity activity = getActivity();

    int code = clinic.code;
    new OnboardingFertilityTestPrefs(activity).updateClinicSetting(code);
    Train train = Train.getInstance();
    // The tag is posted only after the clinic setting is stored.
    StringUtils.postTag(getTag(), train);
  }

  @Override public final int getTitleResId() {
    return R.string.fertility_testing_and_workup_seeing;
  }
}
