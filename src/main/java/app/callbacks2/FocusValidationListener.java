/*
 * Focus listener for the sign-in form that checks one field when it loses focus, with the mode
 * choosing email or password. Each branch first sets the activity's matching error-enabled flag.
 * It then passes the check result, true for valid input, and the field's error string to
 * ErrorMsgHelper.updateErrorState for that field's section.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;

import com.weldetra.android.R;
import com.weldetra.android.trion.utils.ErrorMsgHelper;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.utils.EmailAddressUtil;

import java.util.Objects;

public final class FocusValidationListener implements View.OnFocusChangeListener {
    public final int mode;
    public final SignInActivity activity;

        public FocusValidationListener(SignInActivity signInActivity, int mode) {
            this.mode = mode;
            this.activity = signInActivity;
        }

        // Mode 0 validates the email field, any other mode the password field, once focus leaves it.
        @Override
        public final void onFocusChange(View view, boolean hasFocus) {
            switch (mode) {
                case 0: {
                    Objects.requireNonNull(activity);
                    // Gaining focus does nothing; the check runs only when hasFocus is false.
                    if (!hasFocus) {
                        // Unlike SignInEditorActionListener, the email text is not trimmed here,
                        // so surrounding spaces reach the validator.
                        boolean isValidEmail = EmailAddressUtil.isValidEmail(activity.emailEditor.getText().toString());
                        activity.emailErrorEnabled = true;
                        ErrorMsgHelper.updateErrorState(activity.emailSection, isValidEmail, activity.getString(R.string.error_invalid_email));
                        break;
                    }
                    break;
                }
                default: {
                    Objects.requireNonNull(activity);
                    if (!hasFocus) {
                        // The password only has to be non-empty: any text of one or more
                        // characters passes.
                        final boolean hasPassword = !TextUtils.isEmpty(activity.passwordEditor.getText().toString());
                        activity.passwordErrorEnabled = true;
                        ErrorMsgHelper.updateErrorState(activity.passwordSection, hasPassword, activity.getString(R.string.error_invalid_password));
                        break;
                    }
                    break;
                }
            }
        }
}
