/*
 * Click handler for the apply screen of EnterEmailFragment: mode 0 is the back button, and any
 * other mode validates the work email and name and submits the application. The email is checked
 * first, so only one error is reported per click. When validation fails but a paystub image has
 * been picked, that image is uploaded instead and the validation toasts are skipped.
 */
package ui.signup;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.prime.mime.TypedImage;
import com.weldetra.android.trion.rx.WebFailAction;
import com.weldetra.android.trion.utils.RXUtils;
import com.weldetra.android.ui.gf.EnterEmailFragment;
import com.weldetra.log.Blaster;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import org.json.JSONException;

import timber.log.Timber;

public final class EnterEmailClickListener implements View.OnClickListener {

  public final int mode;
  public final EnterEmailFragment fragment;

  public EnterEmailClickListener(EnterEmailFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {

    switch (this.mode) {

      default:
        EnterEmailFragment.ValidationError error = EnterEmailFragment.ValidationError.ValidationErrorNone;
        fragment.hideKeyboard();
        String email = fragment.workEmailEditText.getText().toString();
        if (!(email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
          error = EnterEmailFragment.ValidationError.ValidationErrorEmail;
        } else if (fragment.nameEditText.getText().toString().length() == 0) {
          error = EnterEmailFragment.ValidationError.ValidationErrorName;
        }

        if (EnterEmailFragment.ValidationError.ValidationErrorNone == error) {
          try {
            // A JSONException from building the request is only logged, with an event recorded,
            // and nothing is shown to the user.
            fragment.submitGfApplication();
          } catch (JSONException ex) {
            Timber.tag("EnterEmailFragment").d(ex.toString());
            Blaster.logEvent("button_click_fund_enterprise_apply_next", null);
          }
        } else {
          // With a paystub selected, it is sent in place of the email, so no validation toast
          // appears; once it is received a dialog says so.
          if (fragment.paystubUri != null) {
            // The loading view is hidden again in both the success and the error callback.
            fragment.loadingView.setVisibility(View.VISIBLE);
            fragment.gfService.apply(new TypedImage(Picasso.with(fragment.signupActivity), fragment.paystubUri.toString()))
                .compose(RXUtils.<JsonObject>applySchedulers())
                .subscribe(reply -> {
                  fragment.loadingView.setVisibility(View.GONE);
                  // The reply is read as JSON: rc 0 shows the confirmation dialog, and any other
                  // rc shows the server's msg field.
                  if (reply.get("rc").getAsInt() == 0) {
                    new EnterEmailFragment.ConfirmPayStubUploadedDialogFragment()
                        .show(fragment.signupActivity.getSupportFragmentManager(), "ConfirmPayStubUploadedDialogFragment");
                  } else {
                    fragment.signupActivity.showMessage(reply.get("msg").getAsString(), Toast.LENGTH_LONG);
                  }
                }, e -> {
                  fragment.loadingView.setVisibility(View.GONE);
                  new WebFailAction(fragment.signupActivity, false).call(e);
                });
            // Leaves the switch so neither validation toast is shown after the upload starts.
            break;
          }

          if (EnterEmailFragment.ValidationError.ValidationErrorEmail == error) {
            fragment.showMessageRes(R.string.gf_toast_msg_email_invalid,
                    Toast.LENGTH_LONG);
          } else if (EnterEmailFragment.ValidationError.ValidationErrorName == error) {
            fragment.showMessageRes(R.string.gf_toast_msg_name_empty,
                    Toast.LENGTH_LONG);
          }
        }
        break;

      case 0:
        // Hides the keyboard before navigating back, then logs the back click.
        fragment.hideKeyboard();
        fragment.signupActivity.onBackPressed();

        Blaster.logEvent("button_click_fund_enterprise_apply_back", null);
        break;
    }
  }
}
