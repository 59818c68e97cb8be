/*
 * Builds a DailyMotionVideo from JSON with Gson and passes it, with a caller id, in the intent. It
 * then checks the title view, the result set on close, and that the activity finishes at once when
 * started without extras.
 */
package com.weldetra.android.video.dailymotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;
import com.google.gson.Gson;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The full screen player shows the video it was given and hands the caller's id back on close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DailyMotionFullScreenTest {

    @Test
    public void closesWithTheCallersId() {
        // Only id and title are set, and the title is what the screen is checked to show.
        DailyMotionVideo video = new Gson().fromJson("{\"id\":\"x7abc\",\"title\":\"Morning stretch\"}",
                DailyMotionVideo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DailyMotionFullScreenActivity.class)
                .putExtra("key.video", video).putExtra("key.id", "feed-3");
        DailyMotionFullScreenActivity activity =
                Robolectric.buildActivity(DailyMotionFullScreenActivity.class, intent).setup().get();
        assertEquals("Morning stretch", ((TextView) activity.findViewById(R.id.viewTitle)).getText().toString());

        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The id given under key.id is returned unchanged under the same key.
        assertEquals("feed-3", shadowOf(activity).getResultIntent().getStringExtra("key.id"));

        Intent none = new Intent(RuntimeEnvironment.getApplication(), DailyMotionFullScreenActivity.class);
        // With neither extra, setup still completes and the activity finishes itself.
        assertTrue(Robolectric.buildActivity(DailyMotionFullScreenActivity.class, none).setup().get().isFinishing());
    }
}
