/*
 * Shows RatingFlow through its companion show2 on a HelpCenterActivity's fragment manager, finds
 * it by the tag keyRatingFlow, and drives its single action button. The button is disabled with no
 * rating and enabled at five stars. After a submit and one second of looper time, the dialog shows
 * the done view and a store label, and a second click starts a market VIEW intent.
 */
package com.weldetra.android.prime.ui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import com.weldetra.android.prime.R;
import com.weldetra.android.ui.HelpCenterActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rating dialog asks for stars first; five stars lead to the store listing. */
@RunWith(RobolectricTestRunner.class)
public class RatingFlowTest {

    @Test
    public void fiveStarsLeadToTheStore() {
        HelpCenterActivity host = Robolectric.buildActivity(HelpCenterActivity.class,
                HelpCenterActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        RatingFlow.Companion.show2(host.getSupportFragmentManager());
        // The looper is idled so the fragment is added before the tag lookup reads it.
        shadowOf(Looper.getMainLooper()).idle();
        RatingFlow flow = (RatingFlow) host.getSupportFragmentManager().findFragmentByTag("keyRatingFlow");
        View dialog = flow.requireView();
        Button action = dialog.findViewById(R.id.actionButton);
        // No stars yet: nothing to submit.
        assertFalse(action.isEnabled());

        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5f);
        assertTrue(action.isEnabled());
        action.performClick();
        // One second of looper time lets any delayed work after the submit run before the done
        // view is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.descDoneView).getVisibility());
        assertEquals("Rate on the store", action.getText().toString());

        action.performClick();
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link names this app's package and carries a URL-encoded referrer:
        // utm_source=appSelf&utm_medium=rating, with = written as %3D and & as %26.
        assertEquals("market://details?id=" + host.getPackageName() + "&referrer=utm_source%3DappSelf%26utm_medium%3Drating",
                store.getDataString());
    }
}
