/*
 * Robolectric test that starts WebviewActivity with a URL and a title extra, checks through the
 * WebView shadow which URL was loaded and what title the activity shows, then sends the home menu
 * item and expects the activity to finish.
 */
package com.weldetra.android.ratchet.customtabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import com.weldetra.android.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The web screen shows the given page under the given title; up closes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebviewScreenTest {

    @Test
    public void showsThePageAndUpCloses() {
        // These extra keys are the ones the test relies on the activity reading.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("extra.url", "https://example.com/terms").putExtra("extra.title", "Terms");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("https://example.com/terms", shadowOf(webView).getLastLoadedUrl());
        assertEquals("Terms", activity.getTitle().toString());

        // android.R.id.home is the id the up arrow delivers; RoboMenuItem lets the test pass it
        // straight to onOptionsItemSelected without inflating a menu.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }
}
