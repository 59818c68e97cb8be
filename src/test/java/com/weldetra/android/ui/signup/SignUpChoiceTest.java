package com.weldetra.android.ui.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Html;
import com.weldetra.android.R;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.ui.SignUpActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sign-up starts on the journey choice: its note is shown and choosing fertility treatment records that journey and moves the host on. */
@RunWith(RobolectricTestRunner.class)
public class SignUpChoiceTest {

    @Test
    public void choosingTreatmentRecordsTheJourney() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class,
                SignUpActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ChooseFragment choose = (ChooseFragment) activity.getSupportFragmentManager().findFragmentByTag("ChooseFragment");

        assertEquals(Html.fromHtml(activity.getString(R.string.onboarding_choose_bottom_note)).toString(),
                choose.bottomNoteTextView.getText().toString());
        assertTrue(choose.header.getBackView().isShown());

        choose.requireView().findViewById(R.id.ft).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Integer.valueOf(4), new OnboardingUserPrefs(activity).getJourney());
        // The choice's "next" reaches the host, which (with no setup flow started) shows a fresh choice screen.
        assertNotSame(choose, activity.getSupportFragmentManager().findFragmentByTag("ChooseFragment"));
    }
}
