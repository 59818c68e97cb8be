/*
 * Opens ShareActivity as a user with id 42, passing a null title extra and an image URI, then
 * presses share. A title that is too short is refused on the main thread, and progressDialog stays
 * null. For the failed upload, a real PNG is written to the cache directory for the activity to
 * read. A JsonStandInServer bound to the forum base URL receives the topic POST. The test then
 * polls the looper until a toast appears and checks both the request and the network-error
 * message.
 */
package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.rest.JsonStandInServer;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a chart image to the community, opened as the chart's share picker opens it: a title under 5 characters is refused, and a failed upload is reported. */
@RunWith(RobolectricTestRunner.class)
public class ChartShareTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ShareActivity open(String uri) {
        UserPrefs.getInstance(app).putString("id", "42");
        Intent intent = new Intent(app, ShareActivity.class)
                .putExtra("com.weldetra.android.baby.title", (String) null)
                .putExtra("com.weldetra.android.baby.uri", uri);
        // The share fields and progressDialog are read directly from the returned instance.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    @Test
    public void refusesATooShortTitle() {
        ShareActivity share = open("file:///data/cache/chart.png");
        assertEquals(app.getString(R.string.chart_overlay_share_page_title), share.getSupportActionBar().getTitle().toString());

        // The text is seven characters with its spaces but three after trimming, so the refusal
        // shows that the length check runs on the trimmed title.
        share.titleEditorTextView.setText("  abc  ");
        share.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.chart_overlay_share_error_title_too_short), ShadowToast.getTextOfLatestToast());
        assertNull(share.progressDialog); // no upload started
    }

    @Test
    public void saysSoWhenTheUploadFails() throws Exception {
        JsonStandInServer forum = new JsonStandInServer("forum.base.url"); // answers the upload with 404
        File chart = new File(app.getCacheDir(), "chart.png");
        try (FileOutputStream out = new FileOutputStream(chart)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try {
            ShareActivity share = open(Uri.fromFile(chart).toString());
            share.titleEditorTextView.setText("My cycle chart");
            share.shareButton.performClick();
            // Polls up to 60 times at 50 ms, about three seconds, because the upload and its
            // failure toast finish asynchronously rather than during the click.
            for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast() == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(forum.awaitCall("POST", "forum/group/0/topic", () -> { }));
            assertEquals(app.getString(R.string.common_network_error), ShadowToast.getTextOfLatestToast());
        } finally {
            // Stopping the server in finally releases it even when an assertion above fails.
            forum.stop();
        }
    }
}
