package com.weldetra.android.ui.gf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import com.weldetra.android.R;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.rest.GFService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fund's home (opened from the profile) shows the page of the user's fund status, and its
 * introduction applies through the sign-up, whose steps check what is entered. A member who is
 * pregnant stops contributing from her home page, which asks and then opens the app's store page;
 * coming back once the fund has stopped asks for a pull and closes the home. A fund summary that
 * comes back after the home has closed is dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class GlowFirstScreensTest {

    /** The homes of earlier tests would answer this test's prediction (no rules synced here) with a pull. */
    @org.junit.Before
    public void leaveEarlierScreens() throws Exception {
        com.weldetra.android.ui.SignedInLaunch.leaveEarlierScreens();
    }

    private static Fragment shown(androidx.fragment.app.FragmentActivity activity, int containerId) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    /**
     * The stop-contribution question: the newest alert shown. The server data change it posts lets
     * screens still open from earlier steps show their pull dialog after it.
     */
    private static AlertDialog stopContributionDialog() {
        return (AlertDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof AlertDialog).reduce((first, second) -> second).get();
    }

    private static GFHome homeWithStatus(int status) {
        UserPrefs.companion.getInstance(RuntimeEnvironment.getApplication()).putInt("ovationStatus", status);
        return Robolectric.buildActivity(GFHome.class,
                new Intent(RuntimeEnvironment.getApplication(), GFHome.class)).setup().get();
    }

    @Test
    public void homeShowsThePageOfTheFundStatus() {
        assertEquals(UserHomeFragment.class, shown(homeWithStatus(4), R.id.gf_fragment_container).getClass());
        assertEquals(ContributionStoppedFragment.class, shown(homeWithStatus(6), R.id.gf_fragment_container).getClass());
        // (a pregnant member's page: GFHomeTest)

        // not applied yet: the introduction, whose apply action opens the sign-up; a finished sign-up closes the home
        GFHome home = homeWithStatus(0);
        IntroductionFragment intro = (IntroductionFragment) shown(home, R.id.gf_fragment_container);
        assertEquals(2, intro.viewPager.getAdapter().getCount());
        assertTrue(intro.tabsContainer.getChildAt(0).isSelected());
        ShadowActivity shadow = shadowOf(home);
        shadow.clickMenuItem(R.id.action_apply_glow_first);
        ShadowActivity.IntentForResult signup = shadow.getNextStartedActivityForResult();
        assertEquals(SignupActivity.class.getName(), signup.intent.getComponent().getClassName());
        shadow.receiveResult(signup.intent, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }

    @Test
    public void signupStepsCheckWhatIsEntered() {
        UserPrefs.companion.getInstance(RuntimeEnvironment.getApplication()).putString("email", "jane@example.com");
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        ChooseGfFragment choose = (ChooseGfFragment) shown(signup, R.id.container);
        choose.chooseFundedByEmployerView.performClick();
        EnterEmailFragment enterEmail = (EnterEmailFragment) shown(signup, R.id.container);
        enterEmail.workEmailEditText.setText("not-an-email");
        enterEmail.nameEditText.setText("Jane");
        enterEmail.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(signup.getString(R.string.gf_toast_msg_email_invalid), ShadowToast.getTextOfLatestToast());

        // the later steps (which the e-mail step's request would open): the code step wants a code
        // and asks before leaving, the employer step copies the user
        signup.loadFragment(new VerifyCodeFragment(), true);
        VerifyCodeFragment verify = (VerifyCodeFragment) shown(signup, R.id.container);
        verify.nextStepView.performClick();
        assertEquals(signup.getString(R.string.gf_signup_verifiy_code_error), verify.verifyCodeEditText.getError().toString());
        // leaving the code step asks first
        signup.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(verify.isVisible());
        confirm.dismiss();

        signup.loadFragment(new NotifyEmployerFragment(), true);
        NotifyEmployerFragment notify = (NotifyEmployerFragment) shown(signup, R.id.container);
        assertEquals("CC me (jane@example.com)", notify.ccSelfRadioButton.getText().toString());
        assertEquals(signup.getString(R.string.send_upper_case), notify.nextStepView.getText().toString());
    }

    @Test
    public void pregnantMemberStopsContributingThroughTheStore() {
        UserPrefs prefs = UserPrefs.companion.getInstance(RuntimeEnvironment.getApplication());
        GFHome home = homeWithStatus(4);
        shown(home, R.id.gf_fragment_container);
        // not pregnant yet: the status change comes first
        home.findViewById(R.id.gf_pregnant_stop_contribution).performClick();
        // lets the debounced click listener enable clicks again (its flag is shared by all screens)
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult switchToPregnancy = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity.class.getName(),
                switchToPregnancy.intent.getComponent().getClassName());

        prefs.setAppPurpose(2);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.gf_pregnant_stop_contribution).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = stopContributionDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertTrue(store.getDataString(), store.getDataString().contains("id=com.weldetra.android"));
    }

    @Test
    public void returningFromTheStoreAfterTheFundStoppedAsksForAPullAndClosesHome() {
        UserPrefs prefs = UserPrefs.companion.getInstance(RuntimeEnvironment.getApplication());
        prefs.setAppPurpose(2);
        prefs.putInt("ovationStatus", 4);
        ActivityController<GFHome> controller = Robolectric.buildActivity(GFHome.class,
                new Intent(RuntimeEnvironment.getApplication(), GFHome.class)).setup();
        GFHome home = controller.get();
        shown(home, R.id.gf_fragment_container);
        home.findViewById(R.id.gf_pregnant_stop_contribution).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = stopContributionDialog();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        LocalUserPrefs local = new LocalUserPrefs(home);
        local.setPullRequired(false);

        // meanwhile the fund stopped the contribution
        prefs.putInt("ovationStatus", 6);
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(local.isPullRequired());
        assertTrue(home.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fundSummaryAnsweredAfterTheHomeClosedIsDropped() {
        UserPrefs.companion.getInstance(RuntimeEnvironment.getApplication()).putInt("ovationStatus", 4);
        ActivityController<GFHome> controller = Robolectric.buildActivity(GFHome.class,
                new Intent(RuntimeEnvironment.getApplication(), GFHome.class)).setup();
        UserHomeFragment userHome = (UserHomeFragment) shown(controller.get(), R.id.gf_fragment_container);
        Callback<JsonObject>[] pending = new Callback[1];
        userHome.gfService = (GFService) Proxy.newProxyInstance(GFService.class.getClassLoader(), new Class<?>[] {GFService.class},
                (service, method, args) -> Proxy.newProxyInstance(Call.class.getClassLoader(), new Class<?>[] {Call.class},
                        (call, enqueue, callback) -> pending[0] = (Callback<JsonObject>) callback[0]));
        controller.pause().resume();
        controller.pause().stop().destroy();
        pending[0].onResponse(null, Response.success(new Gson().fromJson("{\"rc\":0,\"data\":{}}", JsonObject.class)));
        assertFalse(userHome.isAdded());
    }
}
