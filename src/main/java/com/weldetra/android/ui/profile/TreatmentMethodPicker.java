/*
 * List picker that offers each FertilityTreatment by its description string. Choosing one stores
 * the treatment code as the draft treatment in OnboardingUserPrefs, which TreatmentChangeActivity
 * reads for its rows and for saving, then posts the fragment's tag on the shared Train. Labels and
 * selection both index FertilityTreatment.values(), so a position maps back to the constant that
 * produced its label.
 */
package com.weldetra.android.ui.profile;

import util.StringUtils;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.picker.ListPickerFragment;

public class TreatmentMethodPicker extends ListPickerFragment {

  @Override public final CharSequence[] getItems() {
    FertilityTreatment[] treatments = FertilityTreatment.values();
    String[] treatmentNames = new String[treatments.length];
    Resources res = getResources();
    for (int i = 0; i < treatmentNames.length; i++) {
      treatmentNames[i] = res.getString(treatments[i].descriptionRes);
    }
    return treatmentNames;
  }

  @Override public final void onItemSelected(int i) {
    FertilityTreatment[] treatments = FertilityTreatment.values();
    FertilityTreatment treatment = treatments[i];
    FragmentActivity activity = getActivity();

    int code = treatment.code;
    new OnboardingUserPrefs(activity).setFertilityTreatment(code);
    Train train = Train.getInstance();
    // The tag is posted only after the draft treatment is stored.
    StringUtils.postTag(getTag(), train);
  }

  @Override public final int getTitleResId() {
    return R.string.fertility_treatment_current_treatment;
  }
}
