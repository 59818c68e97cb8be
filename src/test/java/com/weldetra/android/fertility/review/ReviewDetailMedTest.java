/*
 * Checks the medication details screen's result: with the second location option tapped, Add
 * finishes with RESULT_OK and a JSON data extra, while a fresh screen with nothing picked returns
 * RESULT_CANCELED.
 */
package com.weldetra.android.fertility.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The medication "tell us more" screen returns what was picked, or cancel when nothing was. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReviewDetailMedTest {

    @Test
    public void returnsThePickedLocationOrCancels() throws Exception {
        ButterKnifeClicks.enable();
        ReviewDetailMedActivity activity = Robolectric.buildActivity(ReviewDetailMedActivity.class).setup().get();
        // Child index 1 is the second option, and the expected result records it as location 2,
        // one more than the index.
        activity.locationSelector.getChildAt(1).performClick();
        activity.findViewById(R.id.add).performClick();
        // lets the debounced click listener enable clicks again (its flag is shared by all screens)
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("{\"location\":2}", shadowOf(activity).getResultIntent().getStringExtra("data"));

        // A second, untouched screen: Add must cancel here rather than return an empty answer.
        ReviewDetailMedActivity empty = Robolectric.buildActivity(ReviewDetailMedActivity.class).setup().get();
        empty.findViewById(R.id.add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}
