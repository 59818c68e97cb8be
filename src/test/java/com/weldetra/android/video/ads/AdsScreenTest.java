/*
 * Starts AdsActivity with a tag URL and idles the main looper, then reads the result the activity
 * set on itself when it finished with no ad to show.
 */
package com.weldetra.android.video.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The video ad screen asks for the ad of its tag; with no ad to show it closes and hands the flow on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdsScreenTest {

    @Test
    public void closesWithANextActionWhenNoAdFills() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdsActivity.class)
                .putExtra("tagUrl", "https://ads.example/tag");
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Reading with a default of -2 means a 0 can only come from an extra the activity set
        // under resultKeyNextAction, not from a missing extra.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra(AdsActivity.resultKeyNextAction, -2));
    }
}
