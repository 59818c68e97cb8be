/*
 * Drives a whole sign-up the way the launcher reaches it. Each screen's started intent, read with
 * next, builds the following activity: root, welcome, journey choice, then NewSignUpActivity.
 * Inside the sign-up, the helpers find the visible step's views in R.id.container, press Next
 * after asserting it is enabled, and turn pickers so that their listeners fire. Steps that wait on
 * the backend are polled with waitFor. The result is then checked in three places: the account
 * kept on the device, the user JSON pulled straight from the backend over HTTP, and the prefs and
 * period data filled once MainActivity and the prediction screen have run.
 */
package com.weldetra.android.ui.newsignup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.weldetra.android.ui.SignedInLaunch.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import androidx.fragment.app.Fragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.R;
import com.weldetra.android.di.AppModule;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.OnboardingUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserBirthdayFragment;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserEmailFragment;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPasswordFragment;
import com.weldetra.android.ui.newsignup.userinfosteps.NewUserPrivacyPolicyFragment;
import com.weldetra.android.ui.signup.ChooseJourneyActivity;
import com.weldetra.android.ui.signup.OnboardingPredictionActivity;
import com.weldetra.android.ui.welcome.WelcomeAActivity;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A new user signs up from the launcher: welcome, the journey choice (avoiding pregnancy), then every
 * step of the new sign-up with the account steps first (name, e-mail, password, birthday, privacy
 * policy, birth control, cycle length, last period); the last step registers her on the backend
 * stand-in with her answers and the period she tapped, and once her data is pulled the home opens
 * with her purpose and her period.
 */
@RunWith(RobolectricTestRunner.class)
public class NewSignUpFromLauncherTest {

    /**
     * Started before and stopped after each test; the app finds it through the two URL system
     * properties.
     */
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /**
     * Each round sleeps 50 ms of real time for background work, then advances the main looper by
     * 100 ms. It gives up silently after 100 rounds, about five seconds plus the checks, and
     * leaves the failure to the caller's next assertion.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static Fragment shown(NewSignUpActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static View view(NewSignUpActivity activity, int id) {
        return shown(activity).requireView().findViewById(id);
    }

    /**
     * Most steps call the button next_button; when that id is missing, nextButton is tried. The
     * assertion names the step's class, so a disabled Next shows which step stopped the flow.
     */
    private static void clickNext(NewSignUpActivity activity) {
        View next = view(activity, R.id.next_button);
        if (next == null) {
            next = view(activity, R.id.nextButton); // the period step's
        }
        assertTrue(shown(activity).getClass().getSimpleName() + ": Next is off", next.isEnabled());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * NumberPicker.setValue does not notify the change listener, so the listener is called by hand
     * with the old and new values, as a user's turn would do.
     */
    private static void turn(NumberPicker picker, int value) {
        int old = picker.getValue();
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
    }

    @Test
    public void newUserSignsUpThroughEveryStepAndReachesHome() throws Exception {
        // the sign-up group the server would assign: the account steps come first
        new OnboardingUserPrefs(RuntimeEnvironment.getApplication()).setSignUpFlowTestType(3);
        SignedInLaunch.leaveEarlierScreens();
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        WelcomeAActivity welcome = Robolectric.buildActivity(WelcomeAActivity.class, next(root)).setup().get();
        // Each click starts the next screen's intent, which the following next(...) call picks up.
        welcome.findViewById(R.id.sign_up).performClick();
        ChooseJourneyActivity journey = Robolectric.buildActivity(ChooseJourneyActivity.class, next(welcome)).setup().get();
        journey.findViewById(R.id.non_ttc).performClick();
        NewSignUpActivity signUp = Robolectric.buildActivity(NewSignUpActivity.class, next(journey)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) view(signUp, R.id.name)).setText("Jane Doe");
        clickNext(signUp);
        // the e-mail step offers her the account picker; she closes it
        Intent picker = shadowOf(signUp).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(signUp).receiveResult(picker, Activity.RESULT_CANCELED, null);
        ((EditText) view(signUp, R.id.email)).setText("jane@example.com");
        clickNext(signUp);
        // Accepting the e-mail waits on the backend, so the password step appears only after
        // polling.
        waitFor(() -> shown(signUp) instanceof NewUserPasswordFragment);
        ((EditText) view(signUp, R.id.password)).setText("Secret-pw1");
        clickNext(signUp);
        waitFor(() -> shown(signUp) instanceof NewUserBirthdayFragment);
        ((NewUserBirthdayFragment) shown(signUp)).getBinding().birthdayPicker.updateDate(1990, 4, 20);
        clickNext(signUp);
        assertTrue(shown(signUp) instanceof NewUserPrivacyPolicyFragment);
        ((CheckBox) view(signUp, R.id.gdpr_check_box)).setChecked(true);
        clickNext(signUp);

        // Choosing non_ttc earlier is what puts the birth control step here.
        assertEquals(NewSetupNTTCFragment.class, shown(signUp).getClass());
        turn((NumberPicker) view(signUp, R.id.method_picker), 2);
        clickNext(signUp);
        assertEquals(NewCycleLengthFragment.class, shown(signUp).getClass());
        // 30 is the cycle length that the pulled user must report below.
        turn((NumberPicker) view(signUp, R.id.num_picker), 30);
        clickNext(signUp);
        assertEquals(NewPeriodEditorFragment.class, shown(signUp).getClass());
        // the first day of last month's row (the list ends with this month)
        androidx.recyclerview.widget.RecyclerView months = (androidx.recyclerview.widget.RecyclerView) view(signUp, R.id.recyclerView);
        // The RecyclerView has no size until it is measured and laid out, and without this no view
        // holders are bound, so the lookup below would return null.
        months.measure(0, 0);
        months.layout(0, 0, 1080, 4000);
        // The list ends with this month, so count - 2 is last month; for example, with 13 month
        // rows, position 11 is taken.
        android.widget.GridLayout days = months.findViewHolderForAdapterPosition(months.getAdapter().getItemCount() - 2)
                .itemView.findViewById(R.id.daysLayout);
        // Cells before the first of the month are not visible, so the first visible cell is day 1,
        // which tapped below expects.
        for (int i = 0; i < days.getChildCount(); i++) {
            if (days.getChildAt(i).getVisibility() == View.VISIBLE) {
                days.getChildAt(i).performClick();
                break;
            }
        }
        String tapped = SimpleDate.now().plusMonths(-1).withDayOfMonth(1).toString();
        // Next on the period step is the last step, and it sends the registration.
        clickNext(signUp);

        // the last step registered her: the account is kept here, and the stand-in holds her answers
        GlowAccounts accounts = new GlowAccounts(RuntimeEnvironment.getApplication());
        // Registration finishes off the main thread, and the stored auth token marks its end.
        waitFor(() -> accounts.getAuthToken() != null);
        assertEquals("jane@example.com", accounts.getAccountName());
        JsonObject user = pulled(accounts.getAuthToken());
        // Only the first word of the typed name "Jane Doe" is stored as first_name.
        assertEquals("Jane", user.get("first_name").getAsString());
        assertEquals(30, user.get("cycle_length").getAsInt());
        JsonArray periods = user.getAsJsonArray("periods");
        // Only the one tapped period was sent.
        assertEquals(1, periods.size());
        assertEquals(1, periods.get(0).getAsJsonObject().get("status").getAsInt());
        // once her data is pulled, the home opens
        Intent home = next(signUp);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Setting up MainActivity triggers the pull that fills UserPrefs, which the assertions
        // below read.
        Robolectric.buildActivity(MainActivity.class, home).setup();
        // the pull gave back what she answered: avoiding pregnancy, and the period she tapped
        UserPrefs prefs = UserPrefs.Companion.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(3, prefs.getAppPurpose());
        assertEquals(tapped, prefs.getPb0());
        // the prediction screen after sign-up predicts from that period
        Robolectric.buildActivity(OnboardingPredictionActivity.class).setup();
        // Period data is computed asynchronously after the prediction screen starts, so polling
        // waits until the tapped day counts as a period day.
        waitFor(() -> PeriodManager.INSTANCE.getPeriodData().getValue().isPeriodDay(SimpleDate.parse(tapped)));
        assertTrue(PeriodManager.INSTANCE.getPeriodData().getValue().isPeriodDay(SimpleDate.parse(tapped)));
    }

    /**
     * Calls the backend's pull endpoint with ts=0, sending the raw token as the Authorization
     * header. try-with-resources closes the response after the body is read and parsed as one JSON
     * object.
     */
    private static JsonObject pulled(String token) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppModule.apiBaseUrl() + "v2/users/pull?ts=0").header("Authorization", token).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }
}
