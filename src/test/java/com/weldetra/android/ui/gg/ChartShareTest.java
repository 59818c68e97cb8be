package com.weldetra.android.ui.gg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing a chart image to the community, opened as the chart's share picker opens it: a title under 5 characters is refused. */
@RunWith(RobolectricTestRunner.class)
public class ChartShareTest {

    @Test
    public void refusesATooShortTitle() {
        Application app = RuntimeEnvironment.getApplication();
        UserPrefs.getInstance(app).putString("id", "42");
        Intent intent = new Intent(app, ShareActivity.class)
                .putExtra("com.weldetra.android.baby.title", (String) null)
                .putExtra("com.weldetra.android.baby.uri", "file:///data/cache/chart.png");
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.chart_overlay_share_page_title), share.getSupportActionBar().getTitle().toString());

        share.titleEditorTextView.setText("  abc  ");
        share.shareButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.chart_overlay_share_error_title_too_short), ShadowToast.getTextOfLatestToast());
        assertNull(share.progressDialog); // no upload started
    }
}
