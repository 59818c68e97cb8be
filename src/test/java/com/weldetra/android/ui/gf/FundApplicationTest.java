package com.weldetra.android.ui.gf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonObject;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.ShadowRetrofitPlatform;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity;
import com.weldetra.android.ui.welcome.WelcomeAActivity;
import com.weldetra.android.R;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.time.YearMonth;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A signed-in user opens the fund from its link and applies with her work e-mail: at an employer in
 * the fund the code sent to it is asked for (a wrong one is refused) and ends the application in
 * the fund's home; at an employer outside the fund she is asked to tell her employer, and the
 * notice is sent. At the next launch the fund's home shows her as a member: her grant, her
 * contribution and her activity in the months she logged; its pregnancy button asks to switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRetrofitPlatform.class, instrumentedPackages = "retrofit2")
public class FundApplicationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        backend.addFundEmployer("acme.example");
        // her period days tapped at sign-up: five last month, three the month before
        SignedInLaunch.signUp(backend.apiBaseUrl(),
                "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\","
                + "\"periods\":[" + periodDays(LAST_MONTH, 5) + "," + periodDays(LAST_MONTH.minusMonths(1), 3) + "]}");
        ButterKnifeClicks.enable();
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    private static final YearMonth LAST_MONTH = YearMonth.now().minusMonths(1);

    private static String periodDays(YearMonth month, int days) {
        StringBuilder list = new StringBuilder();
        for (int day = 1; day <= days; day++) {
            list.append(day > 1 ? "," : "").append("{\"date\":\"").append(month.atDay(day).toString().replace('-', '/')).append("\",\"status\":1}");
        }
        return list.toString();
    }

    /** A month's row on the fund's home: its month, score and level. */
    private static String row(View row) {
        return ((TextView) row.findViewById(R.id.activity_month)).getText() + " " + ((TextView) row.findViewById(R.id.activity_score)).getText()
                + " " + ((TextView) row.findViewById(R.id.activity_level)).getText();
    }

    private static String row(YearMonth month, int days, String level) {
        return month.getMonth().getDisplayName(TextStyle.SHORT, Locale.US) + " " + Math.round(100.0 * days / month.lengthOfMonth()) + " " + level;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // the looper runs first: a ButterKnife button takes the next click once its posted re-enable has run
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 50);
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The next screen of that class started (the screens started on the way to it are passed over). */
    private static Intent next(Activity from, Class<?> expected) throws InterruptedException {
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().equals(expected.getName()));
        return next[0];
    }

    /** Apply in the fund's home, the employer's way, the work e-mail and company, Next. */
    private static SignupActivity apply(GFHome home, String workEmail, String company) {
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clickMenuItem(R.id.action_apply_glow_first);
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class, intent).setup().get();
        ((ChooseGfFragment) signup.getSupportFragmentManager().findFragmentByTag("ChooseGfFragment"))
                .chooseFundedByEmployerView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EnterEmailFragment enterEmail =
                (EnterEmailFragment) signup.getSupportFragmentManager().findFragmentByTag("EnterEmailFragment");
        enterEmail.workEmailEditText.setText(workEmail);
        enterEmail.nameEditText.setText(company);
        enterEmail.nextButton.performClick();
        return signup;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F shown(SignupActivity signup, String tag) throws InterruptedException {
        await(() -> signup.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (F) signup.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void appliesWithTheCodeAndNotifiesAnEmployerOutsideTheFund() throws Exception {
        // signed in on the app's own sign-in screen
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        WelcomeAActivity welcome = Robolectric.buildActivity(WelcomeAActivity.class, next(root, WelcomeAActivity.class)).setup().get();
        welcome.logInButton.performClick();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, next(welcome, SignInActivity.class)).setup().get();
        signIn.emailEditor.setText("jane@example.com");
        signIn.passwordEditor.setText("s3cret-pw");
        signIn.signInBtn.performClick();
        next(signIn, MainActivity.class);

        // the fund's link, as it arrives
        LinkDispatcher dispatcher = Robolectric.buildActivity(LinkDispatcher.class, LinkDispatcher.createLinkIntentWithLog(
                app, Uri.parse("http://deeplink.example/glow-first"), false, null)).setup().get();
        GFHome home = Robolectric.buildActivity(GFHome.class, next(dispatcher, GFHome.class)).setup().get();

        SignupActivity signup = apply(home, "jane@acme.example", "Acme");
        VerifyCodeFragment verify = shown(signup, "VerifyCodeFragment");
        assertEquals("jane@acme.example", verify.getArguments().getString("working_email"));
        String code = backend.fundApplication("jane@example.com").get("verify_code").getAsString();
        verify.verifyCodeEditText.setText("1" + code);
        verify.nextStepView.performClick();
        await(() -> "The code is not correct".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signup.isFinishing());
        verify.verifyCodeEditText.setText(code);
        verify.nextStepView.performClick();
        await(signup::isFinishing);
        assertTrue(backend.fundApplication("jane@example.com").get("verified").getAsBoolean());
        assertEquals(Activity.RESULT_OK, shadowOf(signup).getResultCode());
        home = Robolectric.buildActivity(GFHome.class, next(signup, GFHome.class)).setup().get();

        // an employer outside the fund is told about it
        signup = apply(home, "jane@other.example", "Other Inc");
        NotifyEmployerFragment notify = shown(signup, "NotifyEmployerFragment");
        notify.hrEmailEditText.setText("hr@other.example");
        notify.contentEditText.setText("Please join the fund.");
        notify.nextStepView.performClick();
        await(signup::isFinishing);
        JsonObject notice = backend.fundApplication("jane@example.com").getAsJsonArray("notices").get(0).getAsJsonObject();
        assertEquals("hr@other.example", notice.get("email").getAsString());
        assertEquals("Please join the fund.", notice.get("content").getAsString());
        assertNotNull(next(signup, GFHome.class));

        // at the next launch the pull carries her verified membership: the fund's home shows it
        root = Robolectric.buildActivity(RootActivity.class).setup().get();
        next(root, MainActivity.class);
        dispatcher = Robolectric.buildActivity(LinkDispatcher.class, LinkDispatcher.createLinkIntentWithLog(
                app, Uri.parse("http://deeplink.example/glow-first"), false, null)).setup().get();
        home = Robolectric.buildActivity(GFHome.class, next(dispatcher, GFHome.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        UserHomeFragment page = (UserHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.gf_fragment_container);
        await(() -> page.previousActivitiesContainer.getChildCount() > 0);
        assertEquals("Your potential grant: $50", page.potentialSummaryTextView.getText().toString());
        assertEquals("Your contribution: $50", page.userContributionTextView.getText().toString());
        assertEquals(row(YearMonth.now(), 0, "None"), row(page.currentMonthView));
        assertEquals(2, page.previousActivitiesContainer.getChildCount());
        assertEquals(row(LAST_MONTH, 5, "Low"), row(page.previousActivitiesContainer.getChildAt(0)));
        assertEquals(row(LAST_MONTH.minusMonths(1), 3, "Low"), row(page.previousActivitiesContainer.getChildAt(1)));

        // not in pregnancy mode: the pregnancy button opens the switch to it, whose OK asks her to stop contributing
        page.getView().findViewById(R.id.gf_pregnant_stop_contribution).performClick();
        Intent pregnancy = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SwitchToPregnancyActivity.class.getName(), pregnancy.getComponent().getClassName());
        shadowOf(home).receiveResult(pregnancy, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("StopContributionDialogFragment"));
    }
}
