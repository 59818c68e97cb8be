/*
 * Launches WelcomeBActivity with no account and checks its signed-out state: the log-in button's
 * text matches the string resource, the normal container shows and the continue container is
 * hidden. The sign-up and partner clicks are then checked by the class of each activity
 * Robolectric records as started.
 */
package com.weldetra.android.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.ui.signup.SignUpActivity;
import com.weldetra.android.ui.signup.PartnerSignupActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The walk-through welcome screen, signed out: log-in and partner buttons show, sign up and partner open their flows. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeBTest {

    @Test
    public void signedOutWelcomeOpensSignUpAndPartnerSignup() {
        WelcomeBActivity welcome = Robolectric.buildActivity(WelcomeBActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeBActivity.class)).setup().get();
        // The resource is passed through Html.fromHtml and turned into a plain string, so any
        // markup in it is stripped before it is compared with the button's text.
        assertEquals(Html.fromHtml(welcome.getString(R.string.activity_welcome_b_log_in)).toString(),
                welcome.loginButton.getText().toString());
        assertEquals(View.VISIBLE, welcome.normalContainer.getVisibility());
        assertEquals(View.GONE, welcome.continueContainer.getVisibility());

        welcome.findViewById(R.id.button_sign_up).performClick();
        assertEquals(SignUpActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Idling between the two clicks lets work posted by the sign-up click run before the
        // partner button is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        welcome.partnerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes recorded starts one at a time, so this reads the start made
        // by the partner click rather than the earlier sign-up one.
        assertEquals(PartnerSignupActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
