/*
 * Keyboard action handler for the sign-in form. On the Done action it turns on error display for
 * both fields, checks the trimmed email and then the password, and starts an email sign-in only
 * when both checks pass.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.trion.utils.ErrorMsgHelper;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.utils.EmailAddressUtil;

import java.util.Objects;

public final class SignInEditorActionListener implements TextView.OnEditorActionListener {
    public final SignInActivity activity;

        public SignInEditorActionListener(SignInActivity signInActivity) {
            this.activity = signInActivity;
        }

        @Override
        public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            Objects.requireNonNull(activity);
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                activity.emailErrorEnabled = true;
                activity.passwordErrorEnabled = true;
                String email = activity.emailEditor.getText().toString().trim();
                // The password is not trimmed, so spaces count as content.
                String password = activity.passwordEditor.getText().toString();
                // The checks stop at the first failure, so an invalid email leaves the password
                // error untouched even when the password is empty.
                if (!EmailAddressUtil.isValidEmail(email)) {
                    ErrorMsgHelper.updateErrorState(activity.emailSection, false, activity.getString(R.string.error_invalid_email));
                } else if (TextUtils.isEmpty(password)) {
                    ErrorMsgHelper.updateErrorState(activity.passwordSection, false, activity.getString(R.string.error_invalid_password));
                } else {
                    activity.signInWithEmail(email, password);
                }
            }
            // Returning false marks the action as not consumed, so the system's default handling
            // still runs.
            return false;
        }
}
