/*
 * Tests of JsonRequestActivity's two failure exits. With a null path it finishes inside create.
 * With a path but no reachable server it shows the communication-error toast and finishes
 * cancelled, with no result intent.
 */
package com.weldetra.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import com.weldetra.android.R;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The JSON request screen posts its body to its path and closes: without a path it closes at once;
 * when the server cannot be reached it tells so and closes cancelled, with no response.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonRequestTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void closesCancelledWithoutAnAnswer() throws Exception {
        // Only create() runs, which is enough for the activity to finish when the path is null.
        JsonRequestActivity noPath = Robolectric.buildActivity(JsonRequestActivity.class,
                JsonRequestActivity.newIntent(app, null, "{}")).create().get();
        assertTrue(noPath.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noPath).getResultCode());
        // The toast is read only after the main looper has run its pending work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.error_parsing_data), ShadowToast.getTextOfLatestToast());

        JsonRequestActivity request = Robolectric.buildActivity(JsonRequestActivity.class,
                JsonRequestActivity.newIntent(app, "v2/users/pull", "{\"sync\":1}")).setup().get();
        // No api.base.url is set here. The loop waits up to 50 rounds of 100 ms for the failed
        // post to finish the activity.
        for (int i = 0; i < 50 && !request.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(request.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(request).getResultCode());
        // A failed request sets no result intent, so the caller gets only RESULT_CANCELED.
        assertEquals(null, shadowOf(request).getResultIntent());
        assertEquals(app.getString(R.string.error_communicate_server), ShadowToast.getTextOfLatestToast());
    }
}
