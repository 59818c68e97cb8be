/*
 * Drives the app gallery activity with a plain Application. Opened for one app, it lists the other
 * apps with rulers between them, and each row's button starts that app's store link. Opened with
 * no app id, it finishes during setup.
 */
package com.weldetra.android.prima;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The gallery lists every other app, rulers between them, and links each to its store page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppGalleryTest {

    private AppGalleryActivity start(Intent intent) {
        // setup() creates, starts, resumes and shows the activity, so the list is built before the
        // test reads the container.
        return Robolectric.buildActivity(AppGalleryActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheOtherAppsAndOpensTheirStorePage() {
        // The app named here is the one the gallery is opened from, so the other three are the
        // ones expected in the list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppGalleryActivity.class)
                .putExtra("com.weldetra.android.prima.app_id", App.EMMA.id);
        AppGalleryActivity activity = start(intent);
        ViewGroup container = activity.findViewById(R.id.container);
        // three apps and two rulers
        assertEquals(5, container.getChildCount());

        // Apps and rulers alternate, so child 0 is the first app and children 1 and 3 are the
        // rulers.
        container.getChildAt(0).findViewById(R.id.button).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The referrer value is percent-encoded, with %3D for '=' and %26 for '&'.
        assertEquals("market://details?id=com.weldetra.android.nurture"
                + "&referrer=utm_source%3Dcom.weldetra.android%26utm_medium%3Dapp", store.getDataString());
    }

    @Test
    public void unknownAppFinishes() {
        assertTrue(start(new Intent(RuntimeEnvironment.getApplication(), AppGalleryActivity.class)).isFinishing());
    }
}
