package com.weldetra.android.ui.home.recap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonParser;
import com.weldetra.android.R;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.homeredesign.HomePageFragment;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The forecast from the home's fertility card, for a user with four logged periods and cramps logged today and on
 * the same cycle day of her last cycle: the chance chart, today's tops (her cramps), the next seven days and her
 * upcoming cycles show. After a rotation the forecast is not hidden under the reveal's overlay, and when she leaves
 * during the opening reveal the forecast shows on her return.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package names nothing), as the other home tests that sign in have.
@Config(instrumentedPackages = "forecastscreen")
public class ForecastScreenTest {

    private BackendStandIn backend;
    /**
     * JUnit builds a new instance for each test, so each test reads its own "today" when that
     * instance is created.
     */
    private final SimpleDate today = SimpleDate.now();

    @Before
    public void startBackend() throws Exception {
        // The base URLs below come from this running instance, so they must be read after start
        // returns.
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        // Cleared before stopping, so later tests in the same JVM don't reach a stopped server.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    private String post(String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.apiBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        // Signup has no token yet, so the Authorization header is only added when a token is
        // given; try-with-resources closes the response after its body is read.
        try (Response response = new OkHttpClient().newCall(token == null ? request.build()
                : request.header("Authorization", token).build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * Polls for up to 50 rounds. Each round sleeps 100 ms of real time for background work and
     * then advances the main looper 200 ms. If the condition never holds it returns silently, and
     * the assertions that follow report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    /**
     * Builds one daily-data JSON object with a single symptom set to moderate, sent as the
     * tracker's packed long in the physical_symptom_1 field.
     */
    private static String log(SimpleDate date, Symptom symptom) {
        SymptomTracker tracker = new SymptomTracker();
        tracker.setIntensity(symptom, Intensity.MODERATE);
        return "{\"date\":\"" + date + "\",\"physical_symptom_1\":" + tracker.packed.longValue() + "}";
    }

    @Test
    public void fertilityCardOpensHerForecast() throws Exception {
        // four 4-day periods 28 days apart, the last begun 10 days ago (her fertile window)
        StringBuilder periods = new StringBuilder();
        // The starts are -94, -66, -38 and -10, and each adds days start to start+3. That gives 16
        // period days, the last period covering days -10 to -7.
        for (int start = -94; start <= -10; start += 28) {
            for (int day = start; day < start + 4; day++) {
                // A comma goes before every entry except the first, which keeps the JSON array
                // well formed.
                periods.append(periods.length() == 0 ? "" : ",").append("{\"date\":\"" + today.plusDays(day) + "\",\"status\":1}");
            }
        }
        // The signup reply's user.encrypted_token becomes the Authorization value for the push
        // below.
        String token = JsonParser.parseString(post("v2/users/signup", null, "{\"email\":\"ivy@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Ivy\",\"gender\":\"F\",\"birthday\":733752000,\"cycle_length\":28,\"period_length\":4,"
                + "\"periods\":[" + periods + "]}")).getAsJsonObject().getAsJsonObject("user").get("encrypted_token").getAsString();
        // Cramps today and 28 days ago fall on the same cycle day for a 28-day cycle; the headache
        // 27 days ago is a second, different symptom.
        post("v2/users/push", token, "{\"data\":{\"daily_data\":[" + log(today, Symptom.CRAMPS) + ","
                + log(today.plusDays(-28), Symptom.CRAMPS) + "," + log(today.plusDays(-27), Symptom.HEADACHE) + "]}}");
        // The tutorial flag is set before sign-in, which opens the home screen.
        new WholeLifePrefs(RuntimeEnvironment.getApplication()).setHasShowTutorial(true);
        MainActivity home = SignedInLaunch.signIn("ivy@example.com", "s3cret-pw");
        LocalUserPrefs prefs = new LocalUserPrefs(home);
        // Sign-in pulls data in the background; the prediction brief landing in local prefs marks
        // that the home has its data.
        waitFor(() -> prefs.getPredictionBrief() != null); // the home's prediction after the pull
        // get() throws if the home has no HomePageFragment, so a missing home page fails here.
        RecyclerView feed = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get().getView().findViewById(R.id.dailyList);
        // The feed's first child holds the cards container, and the tap opens the recap from the
        // card labelled "Fertility".
        SignedInLaunch.tapText(feed.getChildAt(0).findViewById(R.id.cardsContainer), "Fertility");

        // SignedInLaunch.next supplies the intent the tap started, and the recap activity is built
        // from it.
        PredictionRecapActivity recap = Robolectric.buildActivity(PredictionRecapActivity.class, SignedInLaunch.next(home)).setup().get();
        ForecastFragment forecast = (ForecastFragment) recap.getSupportFragmentManager().findFragmentById(R.id.container);
        // The next-seven-days view is inflated once the forecast's data has loaded, so its
        // presence gates the assertions below.
        waitFor(() -> recap.findViewById(R.id.nextSevenDay) != null);
        // The chance card's value holds seven entries.
        assertEquals(7, forecast.model.getPregnancyChanceCard().getValue().getValues().size());
        assertEquals(View.VISIBLE, recap.findViewById(R.id.chartCard).findViewById(R.id.chart).getVisibility());
        // today's tops hold her cramps; without premium the card shows its locker
        assertEquals(Symptom.CRAMPS.getValue(), forecast.model.getTodayTopsCard().getValue().getItems().get(0).getItemId());
        // The tops card itself stays visible for a free user; only its inner locker covers the
        // content.
        assertEquals(View.VISIBLE, forecast.getBinding().topsCardBinding.getRoot().getVisibility());
        View locker = forecast.getBinding().topsCardBinding.lockerView.getRoot();
        assertTrue(((TextView) locker.findViewById(R.id.symptomLikelihood)).getText().toString().endsWith("likelihood"));
        // The go-premium button lives inside the next-seven-days section.
        assertNotNull(recap.findViewById(R.id.nextSevenDay).findViewById(R.id.goPremiumBtn));
        // her next three cycles are listed once, also after her period data is published again
        forecast.periodManager.setPeriodData(forecast.periodManager.getPeriodData().getValue());
        // Running the main looper delivers the republished period data. The count of 3 shows that
        // a second publication does not append the cycles again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, forecast.getBinding().leftColumn.getChildCount());
    }

    @Test
    public void forecastIsNotCoveredByTheOverlayAfterARotation() {
        // No reveal coordinates are passed, and setup runs the whole lifecycle up to visible.
        ActivityController<PredictionRecapActivity> controller = Robolectric.buildActivity(PredictionRecapActivity.class,
                PredictionRecapActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "home")).setup();
        // Recreate stands for a rotation: the activity is destroyed and rebuilt with the same
        // intent.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        View overlay = controller.get().getBinding().revealAnimBg;
        // The overlay passes if it is either not visible or fully transparent.
        assertTrue(overlay.getVisibility() != View.VISIBLE || overlay.getAlpha() == 0f);
    }

    @Test
    public void forecastShowsOnReturnAfterLeavingDuringTheReveal() {
        // The reveal extras are set, and the lifecycle is stepped by hand to resume without
        // setup's visible step, so the reveal is still running.
        ActivityController<PredictionRecapActivity> controller = Robolectric.buildActivity(PredictionRecapActivity.class,
                PredictionRecapActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "home")
                        .putExtra("EXTRA_CIRCULAR_REVEAL_X", 100).putExtra("EXTRA_CIRCULAR_REVEAL_Y", 200))
                .create().start().postCreate(null).resume();
        PredictionRecapActivity recap = controller.get();
        // While the reveal runs, the forecast fragment is not yet in the container.
        assertNull(recap.getSupportFragmentManager().findFragmentById(R.id.container)); // the reveal runs
        controller.pause().stop(); // the home button; the reveal ends while she is away
        // Calling onAnimationEnd directly, with a fresh animator, stands for the reveal ending
        // while the activity is stopped.
        new PredictionRecapStartAnimationListener(recap).onAnimationEnd(new ValueAnimator());
        controller.start().resume();
        // Idling runs any work posted on return before the container and overlay are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recap.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForecastFragment);
        // A delta of 0 demands that the overlay's alpha be exactly zero.
        assertEquals(0f, recap.getBinding().revealAnimBg.getAlpha(), 0f);
    }
}
