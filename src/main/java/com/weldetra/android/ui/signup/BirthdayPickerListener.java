/*
 * Hides the soft keyboard when the birthday picker is tapped and, once a date is chosen, stores
 * it, updates the picker's error state and the options menu, and logs the pick. It reads and
 * writes the fields of the UserInformationFragment it is given, so it is only useful while that
 * fragment holds its birthday picker and onboarding preferences.
 */
package com.weldetra.android.ui.signup;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.trion.widget.MaterialDatePicker;
import com.weldetra.android.trion.widget.MaterialPicker;
import com.weldetra.log.Blaster;

public final class BirthdayPickerListener implements MaterialPicker.MaterialPickerClickListener, MaterialDatePicker.OnDateSetListener {
  public final UserInformationFragment fragment;

  public BirthdayPickerListener(UserInformationFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void onClick() {
    SimpleDate defaultBirthday = UserInformationFragment.defaultBirthday;

    // getActivity() is null while the fragment is detached, so the keyboard is left alone then;
    // with no focused view there is no window token to hide from.
    Activity activity = this.fragment.getActivity();
    if (activity != null) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService("input_method");
      View focus = activity.getCurrentFocus();
      if (focus != null) {
        imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
      }
    }
  }

  @Override public final void onDateSet() {
    SimpleDate selectedDate = this.fragment.birthdayPicker.getDate();
    // A null date is stored as an empty string, which is also what marks the date invalid below.
    String selectedValue = selectedDate == null ? "" : selectedDate.toString();
    this.fragment.onboardingPrefs.setBirthday(selectedValue);

    boolean validDate = !TextUtils.isEmpty(selectedValue);
    this.fragment.birthdayPicker.setErrorEnabled(!validDate);
    this.fragment.refreshOptionsMenu();
    // The confirmation toast appears only when this date is set and the rest of the form also
    // passes isFormValid.
    if (validDate && this.fragment.isFormValid()) {
      this.fragment.showMessageRes(R.string.sign_up_done_toast_validated,
          Toast.LENGTH_LONG);
    }

    String chosenJourney =
        String.valueOf(this.fragment.onboardingPrefs.getJourney());
    Blaster.logEventWithParams("button_click_onboarding_picker_done_choosing", "pick_value", selectedValue,
        "picker_type", "onboarding picker birthday", "chosen_journey", chosenJourney);
  }
}
