/*
 * Drives ReviewsActivity with only its uuid and category extras and no server. Each test checks
 * which step fragment sits in the container and what the activity keeps in its review for that
 * category. showStep switches steps directly, and the main looper is idled so that fragment
 * transactions are committed before the container is read. A recreate checks that the first step
 * survives a configuration change.
 */
package com.weldetra.android.fertility.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * A medication review asks the general questions first, then the medication ones; a pharmacy review
 * turned (recreated) before its first answers are kept stays on its first step; a finance review's
 * terms that are no whole number are left out and its other answers kept.
 */
@RunWith(RobolectricTestRunner.class)
public class ReviewsFlowTest {

    @Test
    public void medicationReviewStepsThroughItsQuestions() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsActivity.class)
                .putExtra("com.weldetra.android.extra.review.entity.uuid", "med-1")
                .putExtra("com.weldetra.android.extra.review.entity.category", "medication");
        ReviewsActivity activity = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        // Idled so that the first step's fragment transaction is committed before the container is
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReviewGeneralFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        // The review for the category exists from start-up and already holds the uuid from the
        // extras.
        assertEquals("med-1", activity.findReview("medication").getUuid());

        // Step 1 is the second step, which for a medication review is the medication questions.
        activity.showStep(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReviewMedicationFragment.class,
                activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void pharmacyReviewTurnedBeforeItsFirstStepIsKeptStaysOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsActivity.class)
                .putExtra("com.weldetra.android.extra.review.entity.uuid", "ph-1")
                .putExtra("com.weldetra.android.extra.review.entity.category", "pharmacy");
        ActivityController<ReviewsActivity> controller = Robolectric.buildActivity(ReviewsActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate tears the activity down and rebuilds it the way a rotation does; the rebuilt
        // activity must again show the general step.
        ReviewsActivity turned = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ReviewGeneralFragment.class,
                turned.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void financeTermsThatAreNoWholeNumberAreLeftOut() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewsActivity.class)
                .putExtra("com.weldetra.android.extra.review.entity.uuid", "f-1")
                .putExtra("com.weldetra.android.extra.review.entity.category", "finance");
        ReviewsActivity activity = Robolectric.buildActivity(ReviewsActivity.class, intent).setup().get();
        activity.showStep(1);
        shadowOf(Looper.getMainLooper()).idle();
        ReviewFinanceFragment finance = (ReviewFinanceFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // 12.5 is not a whole number, so terms must be dropped, while the monthly payment is kept
        // as text.
        finance.termsView.setText("12.5");
        finance.monthlyPaymentView.setText("1300");
        // Next is what copies this step's answers into the finance review's data.
        shadowOf(activity).clickMenuItem(R.id.action_next);
        assertEquals("1300", activity.findReview("finance").getData().optString("monthly_payment"));
        assertFalse(activity.findReview("finance").getData().has("terms"));
    }
}
