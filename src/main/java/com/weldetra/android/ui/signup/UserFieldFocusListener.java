/*
 * Validates a sign-up field when it loses focus and shows or clears that field's error. The mode
 * chosen at construction picks the field: 0 for e-mail, 1 for first name, anything else for
 * password. Each branch also sets the fragment's matching flag so later checks know the error may
 * now be shown.
 */
package com.weldetra.android.ui.signup;

import android.text.TextUtils;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.trion.utils.ErrorMsgHelper;
import com.weldetra.android.utils.EmailAddressUtil;
import com.weldetra.android.utils.PasswordChecker;

public final class UserFieldFocusListener implements View.OnFocusChangeListener {
  public final int mode;
  public final UserInformationFragment fragment;

  public UserFieldFocusListener(UserInformationFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override public final void onFocusChange(View p1, boolean p2) {
    switch (this.mode) {
      case 0: {
        SimpleDate defaultBirthday = UserInformationFragment.defaultBirthday;

        // Checking only on focus loss keeps errors from appearing while the user is still typing.
        if (!p2) {
          // The e-mail is read from the onboarding preferences, so it must be saved there before
          // focus leaves the field.
          boolean emailValid = EmailAddressUtil.isValidEmail(this.fragment.onboardingPrefs.getEmail());
          this.fragment.emailErrorShown = true;
          String emailErrorMsg = this.fragment.getString(R.string.sign_up_user_email_error);
          ErrorMsgHelper.updateErrorState(this.fragment.emailSection, emailValid, emailErrorMsg);
        }
        break;
      }

      case 1: {
        SimpleDate defaultBirthday = UserInformationFragment.defaultBirthday;

        if (!p2) {
          // Any non-empty first name counts as valid.
          boolean nameValid = !TextUtils.isEmpty(this.fragment.onboardingPrefs.getFirstName());
          this.fragment.nameErrorShown = true;
          String nameErrorMsg = this.fragment.getString(R.string.sign_up_user_name_error);
          ErrorMsgHelper.updateErrorState(this.fragment.nameSection, nameValid, nameErrorMsg);
        }
        break;
      }

      default: {
        SimpleDate defaultBirthday = UserInformationFragment.defaultBirthday;

        if (!p2) {
          // The password is taken from the fragment's passwordText field rather than from
          // preferences, so that field must be kept current as the user types.
          boolean passwordValid = PasswordChecker.isValidPassword(this.fragment.passwordText);
          this.fragment.passwordErrorShown = true;
          String passwordErrorMsg = this.fragment.getString(R.string.sign_up_user_password_error);
          ErrorMsgHelper.updateErrorState(this.fragment.passwordSection, passwordValid,
              passwordErrorMsg);
        }
      }
    }
  }
}
