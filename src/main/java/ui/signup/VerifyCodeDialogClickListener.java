/*
 * Handles clicks on the verify-code dialogs: modes 0 and 1 both leave through
 * SignupActivity.superBackPressed, with mode 0 also logging a confirmed-back event, and any other
 * mode resends the verification code.
 */
package ui.signup;

import android.content.DialogInterface;

import com.weldetra.android.ui.gf.SignupActivity;
import com.weldetra.android.ui.gf.VerifyCodeFragment;
import com.weldetra.log.Blaster;

import org.json.JSONException;

import timber.log.Timber;

public final class VerifyCodeDialogClickListener implements DialogInterface.OnClickListener {

  public final int mode;
  public final VerifyCodeFragment fragment;

  public VerifyCodeDialogClickListener(VerifyCodeFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {

    switch (mode) {
      case 0:
        ((SignupActivity) fragment.getActivity()).superBackPressed();
        Blaster.logEvent("button_click_fund_enterprise_verify_back_yes", null);
        break;

      case 1:
        ((SignupActivity) fragment.getActivity()).superBackPressed();
        break;

      default:
        try {
          // A JSONException while building the resend request is only logged, with no message to
          // the user.
          fragment.resendVerifyCode();
        } catch (JSONException ex) {
          Timber.tag("VerifyCodeFragment").d(ex.toString());
        }
        break;
    }
  }
}
