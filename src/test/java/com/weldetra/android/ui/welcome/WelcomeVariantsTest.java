/*
 * Builds WelcomeActivityB and WelcomeDActivity with plain intents and no account, checks that each
 * pager's adapter reports four pages, then taps the buttons and reads the class of each recorded
 * start. Each tap is followed by idling the main looper so the start it posts is recorded.
 * getNextStartedActivity takes starts one at a time, so each assert reads the start made by the
 * tap just before it.
 */
package com.weldetra.android.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.signup.PartnerSignupActivity;
import com.weldetra.android.ui.signup.SignUpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The other welcome screens, signed out: a four-page walk-through whose buttons open log-in, sign-up and partner sign-up. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeVariantsTest {

    @Test
    public void welcomeBOpensLogInAndSignUp() {
        WelcomeActivityB welcome = Robolectric.buildActivity(WelcomeActivityB.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivityB.class)).setup().get();
        // Four pages in the walk-through, counted through the adapter rather than the views on
        // screen.
        assertEquals(4, welcome.viewPager.getAdapter().getCount());
        // With no account, the normal container with the log-in and sign-up buttons shows.
        assertEquals(View.VISIBLE, welcome.normalContainer.getVisibility());

        welcome.loginButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignInActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // The sign-up button is found by view id rather than through a field of the activity.
        welcome.findViewById(R.id.signup_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignUpActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welcomeDOpensPartnerSignUpAndSignUp() {
        WelcomeDActivity welcome = Robolectric.buildActivity(WelcomeDActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeDActivity.class)).setup().get();
        // This variant has the same four-page count as the B screen.
        assertEquals(4, welcome.viewPager.getAdapter().getCount());

        welcome.partnerButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PartnerSignupActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        // Tapped after the partner start has been read, so the next read returns only the sign-up
        // start.
        welcome.findViewById(R.id.button_sign_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SignUpActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
