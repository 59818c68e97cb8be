/*
 * Tests the pattern screens against a local backend, started and pointed to through system
 * properties for each test. `post` sends JSON straight to the backend to build the account's
 * history as if it came from another device. `waitFor` pumps the main looper while pulls and lists
 * load. The first test signs up, pushes a symptom, signs in, taps the home's pattern card and
 * follows two screen launches. It builds each screen from the intent the previous one started. The
 * legend test needs only a bare activity, although the backend is started for it too.
 */
package com.weldetra.android.ui.pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weldetra.android.R;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.dailylog.Intensity;
import com.weldetra.android.ui.dailylog.symptom.Symptom;
import com.weldetra.android.ui.dailylog.symptom.SymptomTracker;
import com.weldetra.android.freeway.premium.RNPremiumActivity;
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
import org.robolectric.annotation.Config;

/**
 * The pattern screens: from the home's pattern card, the patterns list the symptom she logged this cycle, and its
 * row opens the symptom's trend under its name; the legend's upgrade link opens premium.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package names nothing): after other tests in the same sandbox, the home's chart card
// kept the status it had before her pull (trying to conceive), without the pattern card.
@Config(instrumentedPackages = "patternscreens")
public class PatternScreensTest {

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
     * Adds the `Authorization` header only when a token is given, as signup has none yet. The
     * response is closed by try-with-resources, and its body must be a JSON object or parsing
     * throws.
     */
    private JsonObject post(String path, String token, String json) throws Exception {
        Request.Builder request = new Request.Builder().url(backend.apiBaseUrl() + path)
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        try (Response response = new OkHttpClient().newCall(token == null ? request.build()
                : request.header("Authorization", token).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /**
     * Runs at most 50 rounds, each of 100 ms of real sleep and 200 ms of looper time. Unlike an
     * asserting wait, it returns silently on timeout, and the assertions that follow catch a
     * condition that never came true.
     */
    private static void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void rowOpensTheDetailOfItsSymptom() throws Exception {
        // she tracks her cycle (not trying to conceive); her period began 10 days ago and she logged cramps 3 days
        // ago on another device
        String token = post("v2/users/signup", null, "{\"email\":\"eve@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Eve\",\"gender\":\"F\",\"birthday\":733752000,\"app_purpose\":3,\"cycle_length\":28,\"period_length\":5,"
                + "\"last_period_begin\":\"" + SimpleDate.now().plusDays(-10) + "\"}").getAsJsonObject("user")
                .get("encrypted_token").getAsString();
        // The tracker packs each symptom's intensity into `packed`. Its long value is what the
        // backend stores as `physical_symptom_1`.
        SymptomTracker cramps = new SymptomTracker();
        cramps.setIntensity(Symptom.CRAMPS, Intensity.MODERATE);
        post("v2/users/push", token, "{\"data\":{\"daily_data\":[{\"date\":\"" + SimpleDate.now().plusDays(-3)
                + "\",\"physical_symptom_1\":" + cramps.packed.longValue() + "}]}}");
        MainActivity home = SignedInLaunch.signIn("eve@example.com", "s3cret-pw");
        LocalUserPrefs prefs = new LocalUserPrefs(home);
        // The home's chart card depends on the prediction computed after the first pull, so it is
        // awaited before the feed is read.
        waitFor(() -> prefs.getPredictionBrief() != null); // the home's prediction after the pull
        // Takes the home page fragment's feed. `get()` throws if no such fragment is attached, and
        // child 0 is expected to hold the chart card.
        RecyclerView feed = home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get().getView().findViewById(R.id.dailyList);
        // Taps the text of the pattern link inside the chart card, not the whole card.
        SignedInLaunch.tapText(feed.getChildAt(0).findViewById(R.id.chartContainer), home.getString(R.string.homepage_chartcard_pattern));
        // Built from the intent the home screen started, because Robolectric does not launch it.
        PatternActivity patterns = Robolectric.buildActivity(PatternActivity.class, SignedInLaunch.next(home)).setup().get();
        // The pattern rows are added asynchronously, so the container starts empty.
        waitFor(() -> patterns.binding.itemContainer.getChildCount() > 0);
        View row = patterns.binding.itemContainer.getChildAt(0);
        assertEquals(Symptom.CRAMPS.getString(patterns), ((TextView) row.findViewById(R.id.pattern_item_name)).getText().toString());
        row.performClick();
        PatternDetailActivity detail = Robolectric.buildActivity(PatternDetailActivity.class,
                SignedInLaunch.next(patterns)).setup().get();
        // The detail screen must receive the symptom of the tapped row, and its title must show
        // that symptom's name.
        assertEquals(Symptom.CRAMPS, detail.symptom);
        assertEquals(Symptom.CRAMPS.getString(detail), detail.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void legendUpgradeLinkOpensPremium() {
        // The legend needs no intent or backend; `setupActivity` creates, starts and resumes it
        // with a default intent.
        PatternLegendActivity legend = Robolectric.setupActivity(PatternLegendActivity.class);
        assertEquals(legend.getString(R.string.pattern_legend_title), legend.getSupportActionBar().getTitle().toString());
        TextView bottom = legend.findViewById(R.id.patternLegendBottom);
        // Collects the clickable spans across the whole bottom text. Exactly one link is expected.
        ClickableSpan[] links = ((Spanned) bottom.getText()).getSpans(0, bottom.getText().length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // Calling the span's `onClick` directly runs the link's action without needing a simulated
        // touch.
        links[0].onClick(bottom);
        Intent next = shadowOf(legend).getNextStartedActivity();
        assertEquals(RNPremiumActivity.class.getName(), next.getComponent().getClassName());
    }
}
