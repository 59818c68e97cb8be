/*
 * Two-choice picker for whether fertility tests were done. It stores the answer in
 * OnboardingUserPrefs under fertility_treatment_test_done, then posts the fragment's tag on the
 * shared Train.
 */
package com.weldetra.android.ui.profile;

import util.StringUtils;

import android.content.res.Resources;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.picker.ListPickerFragment;

public class TreatmentTestDonePicker extends ListPickerFragment {

  @Override public final CharSequence[] getItems() {
    String[] items = new String[2];
    Resources res = getResources();
    items[0] = res.getString(R.string.ft_test_done_no);
    items[1] = res.getString(R.string.ft_test_done_yes);
    return items;
  }

  @Override public final void onItemSelected(int i) {
    FragmentActivity activity = getActivity();
    BasePrefs prefs = new OnboardingUserPrefs(activity);
    // Position 0 ("no") stores 1 and position 1 ("yes") stores 2, leaving 0 for unanswered, which
    // the save listener rejects; a value of 2 leads to the testing workup screen.
    if (i == 0) {
      prefs.putInt("fertility_treatment_test_done", 1);
    } else {
      prefs.putInt("fertility_treatment_test_done", 2);
    }
    Train train = Train.getInstance();
    StringUtils.postTag(getTag(), train);
  }

  @Override public final int getTitleResId() {
    return R.string.sign_up_question_ft_test_done;
  }
}
