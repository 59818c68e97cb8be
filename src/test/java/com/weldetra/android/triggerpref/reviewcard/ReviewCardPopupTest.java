/*
 * Exercises the review card popup and one of its trigger groups against ReviewCardTriggerPref,
 * which keeps a cool-down date under key.cool.down as a SimpleDate string and a static
 * switched-to-pregnant flag. The first test shows the popup for the period-update card type and
 * presses its positive button. It then checks the store intent, the dismissal and a cool-down
 * fourteen days ahead. The second test sets a cool-down three days ahead and checks that the
 * trigger group declines and leaves the flag set.
 */
package com.weldetra.android.triggerpref.reviewcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import androidx.appcompat.app.AppCompatActivity;
import com.weldetra.android.R;
import com.weldetra.android.trion.data.SimpleDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The five-star card after a period update: rating five stars and "rate now" opens the app's store page and starts the cool down. */
@RunWith(RobolectricTestRunner.class)
public class ReviewCardPopupTest {

    @Test
    public void fiveStarsOpenTheStore() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReviewCardPopup popup = new ReviewCardPopup();
        Bundle args = new Bundle();
        // The popup reads its card type from the enum ordinal stored under key.type.
        args.putInt("key.type", ReviewCardType.PERIOD_UPDATE.ordinal());
        popup.setArguments(args);
        popup.show(host.getSupportFragmentManager(), "review");
        // Runs the pending fragment transaction so the popup's binding exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(host.getString(R.string.review_update_period_title), popup.getBinding().reviewTitle.getText().toString());
        assertEquals(host.getString(R.string.rate_now), popup.getBinding().posButton.getText().toString());
        popup.getBinding().posButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(host).getNextStartedActivity();
        assertTrue(String.valueOf(store), store.getDataString().contains(host.getPackageName()));
        assertFalse(popup.isAdded());
        // Pressing rate now stores today plus 14 days, so a press on 2024/03/01 would write
        // 2024/03/15.
        assertEquals(SimpleDate.now().plusDays(14).toString(),
                ReviewCardTriggerPref.Companion.getInstance(host).getString2("key.cool.down", ""));
    }

    @Test
    public void aCoolingDownCheckKeepsTheSwitchToPregnant() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ReviewCardTriggerPref.Companion.getInstance(host).putString("key.cool.down", SimpleDate.now().plusDays(3).toString());
        ReviewCardTriggerPref.Companion.setSwitchedToPregnant(true);

        assertFalse(new SwitchToPregnantConditionGroup(host).tryTrigger());
        assertTrue(ReviewCardTriggerPref.Companion.getSwitchedToPregnant());
        // The flag lives on the companion and outlives this test, so it is cleared for later
        // tests.
        ReviewCardTriggerPref.Companion.setSwitchedToPregnant(false);
    }
}
