/*
 * Two tests look at the first fragment in R.id.container of MaleSignupActivity. The first builds
 * the screen fresh, checks the header texts, the dot count and the disabled next button, then
 * clicks BMI and expects the picker fragment to appear. The second writes height and weight into
 * OnboardingUserPrefs after create but before the rest of the lifecycle, then clicks next and
 * checks which fragment replaces the step.
 */
package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import com.weldetra.android.R;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The male signup's first step: its header asks for height and weight, holds "next" back until both are set, and the BMI row opens the picker; "next" then opens the user information step. */
@RunWith(RobolectricTestRunner.class)
public class MaleSignupTest {

    @Test
    public void physicalInfoStepAsksForHeightAndWeight() {
        MaleSignupActivity activity = Robolectric.buildActivity(MaleSignupActivity.class,
                MaleSignupActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // Idling commits the transaction that adds the step, so the container lookup below finds
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        MaleSignUpPhysicalInfoFragment step = (MaleSignUpPhysicalInfoFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);

        assertEquals(activity.getString(R.string.onboarding_height_weight_tip), step.header.tips.getText().toString());
        assertEquals(activity.getString(R.string.bt_title_physical_info), step.header.nextStepView.getText().toString());
        // The header is expected to show two progress dots.
        assertEquals(2, step.header.dots.getChildCount());
        assertFalse(step.header.nextStepView.isEnabled());

        step.bmiTextView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is registered in the framework fragment manager under the tag "BMIPicker".
        assertNotNull(activity.getFragmentManager().findFragmentByTag("BMIPicker"));
    }

    @Test
    public void nextAfterHeightAndWeightOpensUserInformation() {
        // Only create() runs here, so prefs can be written before start and resume read them.
        ActivityController<MaleSignupActivity> controller = Robolectric.buildActivity(MaleSignupActivity.class,
                MaleSignupActivity.createIntent(RuntimeEnvironment.getApplication())).create();
        OnboardingUserPrefs prefs = new OnboardingUserPrefs(controller.get());
        prefs.setHeight(180f);
        prefs.setWeight(75f);
        // These are the same lifecycle steps that setup() runs after create, done one by one so
        // the prefs above are already in place.
        MaleSignupActivity activity = controller.start().postCreate(null).resume().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        MaleSignUpPhysicalInfoFragment step = (MaleSignUpPhysicalInfoFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(step.header.nextStepView.isEnabled());

        // The click is expected to replace the step in the same container after one main-looper
        // idle.
        step.header.nextStepView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof UserInformationFragment);
    }
}
