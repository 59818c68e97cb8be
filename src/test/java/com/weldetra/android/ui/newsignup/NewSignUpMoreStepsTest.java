package com.weldetra.android.ui.newsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.NumberPicker;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import com.weldetra.android.data.BirthControl;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserBirthdayFragment;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPrivacyPolicyFragment;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import com.weldetra.standin.backend.BackendStandIn;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The new sign-up's other steps: a non-TTC user picks a birth control method (Next is enabled by
 * turning the picker, and stores the method); an account ends with the birthday (picking a date
 * enables Next and stores it) and the privacy policy (Accept is enabled by its check box); the one-page
 * variant keeps the user on the page until name, e-mail and the terms are right.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSignUpMoreStepsTest {

    /** One backend for the class: a step's call may still be under way when the next test starts. */
    private static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // the steps' calls go to the backend stand-in, never the network
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    private static NewSignUpActivity launch(OnboardingData data) {
        NewSignUpActivity activity = Robolectric.buildActivity(NewSignUpActivity.class,
                ChooseJourneyActivity.createIntent(RuntimeEnvironment.getApplication(), data)
                        .setClass(RuntimeEnvironment.getApplication(), NewSignUpActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void birthControlStepStoresThePickedMethod() {
        new OnboardingUserPrefs(RuntimeEnvironment.getApplication()).setSignUpFlowTestType(2);
        OnboardingData data = new OnboardingData();
        data.trying = true;
        data.index = 3;
        data.name = "Jane";
        NewSignUpActivity activity = launch(data);
        NewSetupNTTCFragment step = (NewSetupNTTCFragment) shown(activity);
        assertFalse(step.getBinding().nextButton.isEnabled());

        NumberPicker picker = step.getBinding().methodPicker;
        int old = picker.getValue();
        picker.setValue(2);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, 2);
        assertTrue(step.getBinding().nextButton.isEnabled());
        step.getBinding().nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BirthControl.VALUES[2].intValue(), new OnboardingUserPrefs(activity).getBirthControl());
        assertEquals(NewCycleLengthFragment.class, shown(activity).getClass());
    }

    @Test
    public void birthdayThenPrivacyPolicy() {
        new OnboardingUserPrefs(RuntimeEnvironment.getApplication()).setSignUpFlowTestType(2);
        NewSignUpActivity activity = launch(new OnboardingData());
        // after name, e-mail and password (steps 0-2), once the server took the password, as its check does
        activity.showStep(3);
        shadowOf(Looper.getMainLooper()).idle();
        NewUserBirthdayFragment birthday = (NewUserBirthdayFragment) shown(activity);
        assertFalse(birthday.getBinding().nextButton.isEnabled());
        birthday.getBinding().birthdayPicker.updateDate(1990, 4, 20);
        assertTrue(birthday.getBinding().nextButton.isEnabled());
        birthday.getBinding().nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990/05/20", new OnboardingUserPrefs(activity).getBirthday());

        NewUserPrivacyPolicyFragment privacy = (NewUserPrivacyPolicyFragment) shown(activity);
        android.view.View accept = privacy.requireView().findViewById(R.id.next_button);
        assertFalse(accept.isEnabled());
        ((android.widget.CheckBox) privacy.requireView().findViewById(R.id.gdpr_check_box)).setChecked(true);
        assertTrue(accept.isEnabled());
    }

    @Test
    public void oneInfoPageChecksItsFieldsBeforeGoingOn() {
        new OnboardingUserPrefs(RuntimeEnvironment.getApplication()).setSignUpFlowTestType(1);
        NewSignUpActivity activity = launch(new OnboardingData());
        NewUserInfoFragment info = (NewUserInfoFragment) shown(activity);
        info.getBinding().name.setText("Jane Doe");
        info.getBinding().email.setText("jane-at-example");
        info.getBinding().nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Jane Doe", new OnboardingUserPrefs(activity).getFullName());
        assertEquals(activity.getString(R.string.sign_up_user_email_error), info.getBinding().emailSection.getError().toString());
        assertEquals(activity.getString(R.string.sign_up_tos_not_accept), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getCurrentStep());
    }

    private static Fragment shown(NewSignUpActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }
}
