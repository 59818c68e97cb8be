/*
 * Drives a clinic review end to end against a locally started backend. A user is created and
 * signed in, the clinic's review link opens the review screen, and a real touch on the star widget
 * sets the rating. The result of the details screen is then fed back by hand so that the review is
 * posted. The backend's base addresses reach the app through system properties, which are set
 * before each test and cleared after it. Finally the stored review is read back from the backend's
 * clinic page.
 */
package com.weldetra.android.fertility.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import com.google.gson.JsonParser;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import com.weldetra.android.fertility.link.FertilityLinkDispatcher;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import okhttp3.FormBody;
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
import org.robolectric.shadows.ShadowActivity;

/** A user signed in from the launcher rates a clinic from its review link by tapping the stars; the review is stored with them. */
@RunWith(RobolectricTestRunner.class)
public class ClinicReviewStoredTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        ButterKnifeClicks.enable();
        // The base URLs are read from the backend once it has started, so the properties below can
        // only be set after start returns.
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
    }

    @After
    public void stopBackend() {
        // Cleared before stopping so that a later test in the same JVM does not pick up the
        // addresses of a stopped server.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    /**
     * Posts a form body to an API path on the backend and returns the raw response text;
     * try-with-resources closes the response so its connection is released.
     */
    private String call(String path, RequestBody body) throws Exception {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(backend.apiBaseUrl() + path)
                .post(body).build()).execute()) {
            return response.body().string();
        }
    }

    /**
     * The real sleep gives work on other threads time to finish and post back to the main thread.
     * Idling the paused main looper for 50 ms of simulated time then runs what was posted. Neither
     * step alone advances both.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void tappedStarsAreStoredWithTheReview() throws Exception {
        String clinic = backend.addClinic("Boston IVF Center", "Boston");
        SignedInLaunch.signUp(backend.apiBaseUrl(),
                "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}");
        SignedInLaunch.signIn("jane@example.com", "s3cret-pw");

        Intent link = FertilityLinkDispatcher.buildIntent(Uri.parse("https://deeplink.example/glow-pages/review/clinic/" + clinic),
                RuntimeEnvironment.getApplication());
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, link).setup().get();
        // A tap on the fourth star.
        StarRater stars = review.starRatePicker;
        // This x is the middle of the fourth star: three whole star-plus-spacing widths come
        // before it and half of one more reaches its centre. For example, with a star size of 40
        // and a spacing of 8, the x is 3.5 × 48 = 168.
        float fourthStar = 3.5f * (stars.starSize + stars.starSpacing);
        // A down and an up at the same point make a tap; a y of 1 keeps the touch just inside the
        // widget's top edge.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fourthStar, 1, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, fourthStar, 1, 0));
        review.commentView.setText("Kind nurses");
        review.findViewById(R.id.submit).performClick();
        // Submitting with both stars and a comment starts the clinic details screen for a result,
        // and its intent is replayed into a real activity below.
        ShadowActivity.IntentForResult details = shadowOf(review).getNextStartedActivityForResult();
        ReviewDetailClinicActivity more = Robolectric.buildActivity(ReviewDetailClinicActivity.class, details.intent).setup().get();
        // The centers come from the backend, so this waits up to 40 rounds of idle() until the
        // list is filled before the first center is picked.
        for (int i = 0; i < 40 && more.clinics.isEmpty(); i++) {
            idle();
        }
        more.clinicCenterSpinner.setSelection(0);
        more.findViewById(R.id.add).performClick();
        // Robolectric does not pass results between activities by itself, so the details screen's
        // result intent is handed to the review screen, which goes on to send the review.
        shadowOf(review).receiveResult(details.intent, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        // The test takes finishing as the sign that sending is done, allowing up to 40 rounds for
        // it.
        for (int i = 0; i < 40 && !review.isFinishing(); i++) {
            idle();
        }
        assertTrue(review.isFinishing());
        // Reads the clinic's page with an empty form post; the JSON reply holds the rendered page
        // in its html field, which must list the review as four stars with its comment.
        String page = JsonParser.parseString(call("fertility/clinic/" + clinic, new FormBody.Builder().build())).getAsJsonObject().get("html").getAsString();
        assertTrue(page, page.contains("4 stars: Kind nurses"));
    }
}
