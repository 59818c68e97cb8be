/*
 * Handles the outcome of the sign-up request for a BoardingGate. Mode 0 takes the JSON response:
 * on success it stores the account and either continues onboarding or shows a warning dialog; on a
 * known error code it shows the matching message. Any other mode takes a Throwable from the
 * request. Every path that reports an error ends by calling onOnboardingFailed, so the gate can
 * leave its waiting state.
 */
package com.weldetra.android.ui.signup;

import android.text.TextUtils;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.ui.signup.BoardingGate;
import com.weldetra.log.Blaster;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.JsonObject;

import app.ui.listeners.DialogClickListener;
import rx.functions.Action1;

public final class SignUpResponseHandler implements Action1 {
  public final int mode;
  public final BoardingGate gate;

  public SignUpResponseHandler(BoardingGate gate, int mode) {
    this.mode = mode;
    this.gate = gate;
  }

  @Override public final void call(Object p1) {
    switch (this.mode) {
      case 0: {
        JsonObject o = (JsonObject) p1;

        int rc = o.get("rc").getAsInt();
        JsonObject user = o.getAsJsonObject("user");
        // Success needs both a zero rc and a user object; either missing falls through to the
        // error handling below.
        if (rc == 0 && user != null) {
          String email = user.get("email").getAsString();
          String firstName = user.get("first_name").getAsString();
          String token = user.get("encrypted_token").getAsString();

          // Accounts without an e-mail are keyed by the first name
          String accountEmail = TextUtils.isEmpty(email) ? firstName : email;

          // The local account is only created when both the key and the encrypted token are
          // non-empty, yet onboarding continues either way.
          if (!TextUtils.isEmpty(accountEmail) && !TextUtils.isEmpty(token)) {
            this.gate.glowAccounts.createAccount(accountEmail, token, firstName, user.get("last_name").getAsString(),
                user.get("user_id").getAsString());
          }

          final String invitationToken = this.gate.onboardingData.note;
          final String marketPlace = this.gate.onboardingUserPrefs.getFirstName();
          // The warning dialog is only shown when the user is male and the response carries a true
          // "disconnected" flag; in every other case onboarding proceeds directly.
          if (!this.gate.onboardingUserPrefs.isMale() || !o.has("disconnected") ||
              !o.get("disconnected").getAsBoolean()) {
            this.gate.onAccountCreated(email, invitationToken, marketPlace);
          } else {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.gate, 0);
            builder.setMessage(R.string.male_sign_up_invited_by_male_warning);
            builder.setNegativeButton(R.string.male_sign_up_invited_by_male_got_it,
                new DialogClickListener(this.gate, email, invitationToken, marketPlace, 2));
            builder.show();
            Blaster.logEvent("page_impression_err_male_invited_user_sign_up_as_male", null);
          }
          // The sign-up event is logged on both success paths, whether or not the dialog was
          // shown.
          this.gate.logSignUpEvent();
        } else {
          // Codes 3001 and 3024 are handled the same way, with the e-mail from the onboarding
          // preferences.
          if (rc == 3001 || rc == 3024) {
            this.gate.showEmailAlreadyInUseDialog(this.gate.onboardingUserPrefs.getEmail(),
                "onboarding_signup_page",
                Toast.LENGTH_LONG);
            this.gate.onOnboardingFailed();
          } else if (rc == 3002) {
            this.gate.showMessageRes(R.string.error_sign_up_no_partner_invite,
                Toast.LENGTH_LONG);
            this.gate.onOnboardingFailed();
          } else if (rc == 3007) {
            this.gate.showMessageRes(R.string.error_sign_up_mfp_existing,
                Toast.LENGTH_LONG);
            this.gate.onOnboardingFailed();
          } else if (o.has("msg")) {
            String msg = o.get("msg").getAsString();
            this.gate.showMessage(msg, Toast.LENGTH_LONG);
            this.gate.onOnboardingFailed();
          }
        }
        break;
      }

      default: {
        // Network or parsing errors reach this branch; the gate reports the error before failing
        // onboarding.
        Throwable t = (Throwable) p1;

        this.gate.handleError(t);
        this.gate.onOnboardingFailed();
      }
    }
  }
}
