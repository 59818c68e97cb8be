/*
 * Tests WelcomeAActivity and ChooseJourneyActivity under Robolectric. One test follows the welcome
 * buttons to SignInActivity and ChooseJourneyActivity; another sets an age-limit flag in
 * GlobalPrefs before launch and expects the overlay with googleApiClient left null. The journey
 * test taps ttc and then the male option, checking the gender and purpose written into
 * OnboardingUserPrefs and the OnboardingData parcel each tap hands to NewSignUpActivity.
 * ButterKnifeClicks.enable runs before every test, ahead of any activity being built.
 */
package com.weldetra.android.ui.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.data.OnboardingData;
import com.weldetra.android.prefs.GlobalPrefs;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.newsignup.NewSignUpActivity;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import com.weldetra.android.ButterKnifeClicks;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The welcome screen leads to sign-in or to the journey choice, which starts the sign-up steps; an
 * age-limited user is held on it.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeFlowTest {

    @Before
    public void enableButterKnifeClicks() throws Exception {
        // Called before each test because each test builds its own activity, and the activities
        // must be built after this runs.
        ButterKnifeClicks.enable();
    }

    @Test
    public void welcomeOpensSignInAndSignUp() {
        WelcomeAActivity welcome = Robolectric.buildActivity(WelcomeAActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.normalContainer.getVisibility());
        assertEquals(View.GONE, welcome.ageLimitOverlay.getVisibility());

        welcome.logInButton.performClick();
        Intent signIn = shadowOf(welcome).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        // The sign-in screen opened from here gets an email extra, but no prefilled address.
        assertEquals("", signIn.getStringExtra("keyEmail"));

        // the buttons take one tap at a time (a double tap opens one screen)
        shadowOf(Looper.getMainLooper()).idle();
        welcome.findViewById(R.id.sign_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Read after the idle, so a start posted by the click is already recorded.
        Intent choose = shadowOf(welcome).getNextStartedActivity();
        assertEquals(ChooseJourneyActivity.class.getName(), choose.getComponent().getClassName());
    }

    @Test
    public void ageLimitedUserIsBlocked() {
        // The flag is written before the activity is built, because the overlay state is checked
        // right after setup.
        new GlobalPrefs(RuntimeEnvironment.getApplication()).putBoolean("age_limited", true);
        WelcomeAActivity welcome = Robolectric.buildActivity(WelcomeAActivity.class).setup().get();
        assertEquals(View.VISIBLE, welcome.ageLimitOverlay.getVisibility());
        // A blocked user's screen comes up without googleApiClient being set.
        assertNull(welcome.googleApiClient);
    }

    @Test
    public void journeyChoiceStoresGenderAndPurpose() {
        Intent intent = ChooseJourneyActivity.createIntent(RuntimeEnvironment.getApplication(), null);
        ChooseJourneyActivity choose = Robolectric.buildActivity(ChooseJourneyActivity.class, intent).setup().get();
        // The male option is visible from the start, before any choice is made.
        assertEquals(View.VISIBLE, choose.maleUser.getVisibility());

        choose.findViewById(R.id.ttc).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OnboardingUserPrefs prefs = new OnboardingUserPrefs(choose);
        // Choosing ttc stores the user as female in the onboarding prefs.
        assertEquals(true, prefs.isFemale());
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(NewSignUpActivity.class.getName(), next.getComponent().getClassName());
        OnboardingData data = next.getParcelableExtra("com.weldetra.android.extra.onboarding_data");
        assertNotNull(data);
        // The purpose in the parcel must equal the one stored in prefs, so the next screen and the
        // prefs agree.
        assertEquals(prefs.getAppPurpose(), data.index);
        assertEquals(true, data.trying);

        // Idled again before the second tap, as between the two taps of the first test.
        shadowOf(Looper.getMainLooper()).idle();
        choose.maleUser.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the male option overwrites the stored gender, and the parcel it sends says not
        // trying.
        assertEquals(false, prefs.isFemale());
        OnboardingData male = shadowOf(choose).getNextStartedActivity()
                .getParcelableExtra("com.weldetra.android.extra.onboarding_data");
        assertEquals(false, male.trying);
    }
}
