/*
 * Dialog button handler for the sign-in screen. Mode 0 opens the journey-choice screen and
 * finishes the sign-in activity; any other mode reports error code 9007 to the activity.
 */
package app.callbacks2;

import android.content.DialogInterface;

import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;

import java.util.Objects;

public final class JourneyDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final SignInActivity activity;

        public JourneyDialogClickListener(SignInActivity signInActivity, int mode) {
            this.mode = mode;
            this.activity = signInActivity;
        }

        /**
         * The dialog and the index of the pressed button are ignored, so only the mode decides.
         */
        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            switch (mode) {
                case 0: {
                    Objects.requireNonNull(activity);
                    activity.startActivity(ChooseJourneyActivity.createIntent(activity, null));
                    // finish comes after startActivity, so the sign-in screen closes once the next
                    // screen has been launched.
                    activity.finish();
                    break;
                }
                default: {
                    activity.onErrorCode(9007);
                    break;
                }
            }
        }
}
