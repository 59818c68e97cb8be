/*
 * Steps through partner sign-up with Robolectric. Next on the email header starts disabled, typing
 * an email enables it, and clicking it puts the physical info fragment into R.id.content. That
 * fragment's gender picker then writes the chosen gender to OnboardingUserPrefs.
 */
package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import com.weldetra.android.R;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Partner sign-up: a valid email lets "next" open the physical info step, which asks for height and weight and stores the gender picked. */
@RunWith(RobolectricTestRunner.class)
public class PartnerSignupTest {

    @Test
    public void emailStepLeadsToPhysicalInfo() {
        PartnerSignupActivity activity = Robolectric.buildActivity(PartnerSignupActivity.class,
                PartnerSignupActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SignUpHeader emailHeader = activity.findViewById(R.id.signup_header);
        // With the email field empty, next is expected to be disabled.
        assertFalse(emailHeader.nextStepView.isEnabled());

        ((EditText) activity.findViewById(R.id.partner_email)).setText("partner@example.com");
        // No looper idle runs between setText and this check, so next must become enabled during
        // the text change itself.
        assertTrue(emailHeader.nextStepView.isEnabled());
        emailHeader.nextStepView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PartnerSignUpPhysicalInfoFragment step = (PartnerSignUpPhysicalInfoFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertEquals(activity.getString(R.string.partner_physical_info_label), step.header.tips.getText().toString());
        step.genderPicker.check(R.id.gender_picker_girl);
        // The gender code is expected to be stored as soon as the picker is checked, with no save
        // step.
        assertEquals("F", new OnboardingUserPrefs(activity).getGenderCode());
    }
}
