/*
 * Exercises the review screens against a small JSON server that answers API paths with canned
 * replies and records the requests it receives. Each test sets its replies first, then opens a
 * screen from a review link or from a ReviewsActivity intent. It fills fields directly on the
 * views, moves on with clicks or menu items, and hands child screens' results back by hand.
 * awaitCall then yields the recorded POST, whose JSON body is checked field by field. The main
 * looper is idled in short steps, with real sleeps wherever a reply has to arrive from another
 * thread first.
 */
package com.weldetra.android.fertility.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import com.weldetra.android.rest.JsonStandInServer;
import com.weldetra.android.fertility.link.FertilityLinkDispatcher;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * A clinic review opened from its link: stars and a comment are needed, then the clinic's "tell us
 * more" screen (whose centers come from the server) adds its answers, and the whole review is sent.
 * A finance review adds the loan details filled in. The step-by-step clinic reviews go through the
 * clinic, its doctor and the treatment, and send both reviews together; a doctor picked again after
 * going back is the one the doctor's review is sent for.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewScreensTest {

    /**
     * Created fresh in each test; the constructor is given the name of the property that carries
     * the API base address.
     */
    private JsonStandInServer server;

    @Before
    public void startServer() throws Exception {
        ButterKnifeClicks.enable();
        server = new JsonStandInServer("api.base.url");
    }

    @After
    public void stopServer() {
        // Stopped after every test so that the next one starts with its own server and replies.
        server.stop();
    }

    /**
     * Advances the paused main looper by 50 ms of simulated time, running posted callbacks and
     * work delayed by up to that much.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void clinicReviewSendsStarsCommentAndDetails() throws Exception {
        // The info reply feeds the details screen's centers list; one center is enough to fill the
        // spinner, and the empty doctors array is not used by this screen.
        server.reply("fertility/review/clinic/c1/info",
                "{\"rc\":0,\"data\":{\"centers\":[{\"uuid\":\"center-9\",\"center_name\":\"North Center\"}],\"doctors\":[]}}");
        server.reply("fertility/review/clinic/c1", "{\"rc\":0}");
        Intent link = FertilityLinkDispatcher.buildIntent(Uri.parse("https://deeplink.example/glow-pages/review/clinic/c1"),
                RuntimeEnvironment.getApplication());
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, link).setup().get();
        assertEquals(review.getString(R.string.fertility_review_clinic_title), review.titleView.getText().toString());

        // Clicked first with neither stars nor a comment, so only the warning toast appears and no
        // details screen is started.
        View submit = review.findViewById(R.id.submit);
        submit.performClick();
        idle();
        assertEquals(review.getString(R.string.fertility_review_warn), ShadowToast.getTextOfLatestToast());

        // The score field is set directly, which bypasses touch handling on the star widget.
        review.starRatePicker.score = 4;
        review.commentView.setText("Kind nurses");
        submit.performClick();
        ShadowActivity.IntentForResult details = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(ReviewDetailClinicActivity.class.getName(), details.intent.getComponent().getClassName());

        ReviewDetailClinicActivity clinic = Robolectric.buildActivity(ReviewDetailClinicActivity.class, details.intent).setup().get();
        // The centers load asynchronously, so this waits up to 40 rounds of a real 50 ms sleep
        // plus a looper idle before checking the section and spinner.
        for (int i = 0; i < 40 && clinic.clinics.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.VISIBLE, clinic.clinicCenterSection.getVisibility());
        assertEquals("North Center", clinic.clinicCenterSpinner.spinner.getAdapter().getItem(0).toString());
        clinic.clinicCenterSpinner.setSelection(0);
        clinic.findViewById(R.id.add).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clinic).getResultCode());

        // Handing the details result back is what makes the review screen post the whole review.
        shadowOf(review).receiveResult(details.intent, Activity.RESULT_OK, shadowOf(clinic).getResultIntent());
        // awaitCall is given idle() to run while it waits, so that main-thread callbacks keep
        // moving; a null result means no matching POST arrived.
        JsonStandInServer.Call sent = server.awaitCall("POST", "fertility/review/clinic/c1", ReviewScreensTest::idle);
        assertNotNull("the review was not sent", sent);
        JSONObject body = new JSONObject(sent.body);
        assertEquals(4, body.getInt("rate"));
        // The anonymous flag goes out as 0 because the test never changes it.
        assertEquals(0, body.getInt("anonymous"));
        assertEquals("Kind nurses", body.getJSONObject("data").getString("comment"));
        // The body carries the center's uuid, not the name shown in the spinner.
        assertEquals("center-9", body.getJSONObject("data").getString("clinic_center"));
        for (int i = 0; i < 40 && !review.isFinishing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(review.isFinishing());
    }

    /** Opens the review of clinic c1, whose info lists the given doctors, and rates the clinic 5 with a comment. */
    private ReviewsActivity clinicReviewAtItsDoctorStep(String doctors) throws InterruptedException {
        // The doctors text is spliced straight into the reply's array, so callers pass object
        // literals separated by commas.
        server.reply("fertility/review/clinic/c1/info", "{\"rc\":0,\"data\":{\"centers\":[],\"doctors\":[" + doctors + "]}}");
        server.reply("fertility/reviews", "{\"rc\":0}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsActivity.class)
                .putExtra("com.weldetra.android.extra.review.entity.uuid", "c1")
                .putExtra("com.weldetra.android.extra.review.entity.category", "clinic");
        ReviewsActivity reviews = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        // Waits for the activity's doctors list to be filled from the info reply, because the
        // doctor step and its picker draw on it.
        for (int i = 0; i < 40 && reviews.doctors.isEmpty(); i++) {
            Thread.sleep(50);
            idle();
        }
        // The container holds the current step's fragment, which at this point is the clinic step.
        ReviewClinicFragment clinic = (ReviewClinicFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.container);
        clinic.starRater.score = 5;
        clinic.commentView.setText("Good clinic");
        // Next moves from the clinic step to the doctor step, and callers fetch that step from the
        // same container.
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        idle();
        return reviews;
    }

    @Test
    public void clinicReviewsGoThroughClinicDoctorAndTreatmentThenAreSent() throws Exception {
        ReviewsActivity reviews = clinicReviewAtItsDoctorStep("{\"uuid\":\"d1\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"}");

        ReviewDoctorFragment doctor = (ReviewDoctorFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.container);
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        idle();
        // Next with no doctor, stars or comment only shows this warning and stays on the doctor
        // step.
        assertEquals(reviews.getString(R.string.fertility_review_doctor_warn_all), ShadowToast.getTextOfLatestToast());
        doctor.doctorName.performClick();
        Intent pick = shadowOf(reviews).getNextStartedActivity();
        assertEquals(SelectDoctorActivity.class.getName(), pick.getComponent().getClassName());
        // The picker itself is never run: its result is delivered straight to the fragment with
        // request code 0, carrying the first doctor from the activity's list.
        doctor.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("com.weldetra.android.extra.doctor", reviews.doctors.get(0)));
        doctor.starRater.score = 4;
        doctor.commentView.setText("Listens well");
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        idle();

        ReviewTreatmentFragment treatment = (ReviewTreatmentFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.container);
        treatment.totalCostView.setText("12000");
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        // The final Next on the treatment step sends both reviews in one POST to the reviews path.
        JsonStandInServer.Call sent = server.awaitCall("POST", "fertility/reviews", ReviewScreensTest::idle);
        assertNotNull("the reviews were not sent", sent);
        org.json.JSONArray sentReviews = new JSONObject(sent.body).getJSONArray("reviews");
        // In the body's reviews array the doctor review comes first and the clinic review second.
        JSONObject doctorReview = sentReviews.getJSONObject(0);
        JSONObject clinicReview = sentReviews.getJSONObject(1);
        assertEquals("d1", doctorReview.getString("uuid"));
        assertEquals(4, doctorReview.getInt("rate"));
        assertEquals("Listens well", doctorReview.getJSONObject("data").getString("comment"));
        // The doctor review carries the clinic's uuid, which ties the two reviews together.
        assertEquals("c1", doctorReview.getJSONObject("data").getString("clinic_uuid"));
        assertEquals("c1", clinicReview.getString("uuid"));
        assertEquals(5, clinicReview.getInt("rate"));
        assertEquals("Good clinic", clinicReview.getJSONObject("data").getString("comment"));
        assertEquals("12000", clinicReview.getJSONObject("data").getString("total_cost"));
    }

    @Test
    public void doctorPickedAgainAfterGoingBackIsTheOneReviewed() throws Exception {
        ReviewsActivity reviews = clinicReviewAtItsDoctorStep("{\"uuid\":\"d1\",\"first_name\":\"Ann\",\"last_name\":\"Lee\"},"
                + "{\"uuid\":\"d2\",\"first_name\":\"Bo\",\"last_name\":\"Kim\"}");
        ReviewDoctorFragment doctor = (ReviewDoctorFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.container);
        doctor.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("com.weldetra.android.extra.doctor", reviews.doctors.get(0)));
        doctor.starRater.score = 4;
        doctor.commentView.setText("Listens well");
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        idle();

        // Going back returns to the doctor step; the container may now hold a new fragment
        // instance, so it is looked up again.
        reviews.onBackPressed();
        idle();
        doctor = (ReviewDoctorFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.container);
        doctor.onActivityResult(0, Activity.RESULT_OK,
                new Intent().putExtra("com.weldetra.android.extra.doctor", reviews.doctors.get(1)));
        // The second pick gets a score but no new comment.
        doctor.starRater.score = 3;
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        idle();
        ReviewTreatmentFragment treatment = (ReviewTreatmentFragment) reviews.getSupportFragmentManager().findFragmentById(R.id.container);
        treatment.totalCostView.setText("12000");
        shadowOf(reviews).clickMenuItem(R.id.action_next);
        JsonStandInServer.Call sent = server.awaitCall("POST", "fertility/reviews", ReviewScreensTest::idle);
        assertNotNull("the reviews were not sent", sent);
        org.json.JSONArray sentReviews = new JSONObject(sent.body).getJSONArray("reviews");
        // Both the doctor review's uuid and the clinic review's doctor_uuid must name the second
        // pick, d2, and not the first.
        assertEquals("d2", sentReviews.getJSONObject(0).getString("uuid"));
        assertEquals(3, sentReviews.getJSONObject(0).getInt("rate"));
        assertEquals("d2", sentReviews.getJSONObject(1).getJSONObject("data").getString("doctor_uuid"));
    }

    @Test
    public void financeReviewSendsTheFilledLoanDetails() throws Exception {
        server.reply("fertility/review/finance/f1", "{\"rc\":0}");
        Intent link = FertilityLinkDispatcher.buildIntent(Uri.parse("https://deeplink.example/glow-pages/review/finance/f1"),
                RuntimeEnvironment.getApplication());
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, link).setup().get();
        review.starRatePicker.score = 3;
        review.commentView.setText("Clear terms");
        review.findViewById(R.id.submit).performClick();
        ShadowActivity.IntentForResult details = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(ReviewDetailFinanceActivity.class.getName(), details.intent.getComponent().getClassName());

        ReviewDetailFinanceActivity finance = Robolectric.buildActivity(ReviewDetailFinanceActivity.class, details.intent).setup().get();
        // Only the total amount is filled in; the terms field is left empty.
        finance.totalAmountView.setText("15000");
        finance.findViewById(R.id.add).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(finance).getResultCode());

        shadowOf(review).receiveResult(details.intent, Activity.RESULT_OK, shadowOf(finance).getResultIntent());
        JsonStandInServer.Call sent = server.awaitCall("POST", "fertility/review/finance/f1", ReviewScreensTest::idle);
        assertNotNull("the review was not sent", sent);
        JSONObject data = new JSONObject(sent.body).getJSONObject("data");
        assertEquals("15000", data.getString("total_amount"));
        assertEquals("Clear terms", data.getString("comment"));
        // The empty terms field must be left out of the data entirely rather than sent as a blank
        // value.
        assertEquals(false, data.has("terms"));
    }
}
