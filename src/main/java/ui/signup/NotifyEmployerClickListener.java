/*
 * Click handler for NotifyEmployerFragment: mode 0 validates the HR email and sends the
 * notification, and any other mode flips the copy-to-self option.
 */
package ui.signup;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import com.weldetra.android.R;
import com.weldetra.android.ui.gf.NotifyEmployerFragment;
import com.weldetra.android.ui.gf.SignupActivity;
import com.weldetra.log.Blaster;

import org.json.JSONException;

import timber.log.Timber;

public final class NotifyEmployerClickListener implements View.OnClickListener{

  public final int mode;
  public final NotifyEmployerFragment fragment;

  public NotifyEmployerClickListener(NotifyEmployerFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {

    switch (this.mode) {

      case 0:
        fragment.hideKeyboard();
        String email = fragment.hrEmailEditText.getText().toString();
        boolean valid = true;
        // An invalid email shows a toast through the host SignupActivity and skips sending.
        if (!(email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches())) {
          ((SignupActivity) fragment.getActivity()).showToast(R.string.gf_toast_msg_email_invalid, Toast.LENGTH_LONG);
          valid = false;
        }

        if (valid) {
          try {
            // A JSONException from building the request is only logged and recorded as an event.
            fragment.notifyEmployer();
          } catch (JSONException ex) {
            Timber.tag("NotifyEmployerFragment").d(ex.toString());
            Blaster.logEvent("button_click_fund_enterprise_reject_send", null);
          }
        }
        break;

      default:
        // The new state is the inverse of the stored flag, and it is read back so both agree: a
        // false flag checks the button and leaves the flag true.
        fragment.ccSelfRadioButton.setChecked(!fragment.ccSelfChecked);
        fragment.ccSelfChecked = fragment.ccSelfRadioButton.isChecked();
        break;
    }
  }
}
