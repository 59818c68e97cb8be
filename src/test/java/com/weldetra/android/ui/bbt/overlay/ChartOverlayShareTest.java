package com.weldetra.android.ui.bbt.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import com.weldetra.android.R;
import com.weldetra.android.ui.bbt.BbtChartActivity;
import com.weldetra.android.ui.picker.BbtChartShareListFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/**
 * The chart overlay's share button: its picker's "other apps" row writes the chart image to the cache and hands
 * its content uri to the system share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartOverlayShareTest {

    @Test
    public void shareToOtherAppsSendsTheCachedChartImage() throws Exception {
        BbtChartActivity screen = Robolectric.buildActivity(BbtChartActivity.class,
                BbtChartActivity.createIntent(RuntimeEnvironment.getApplication(), BbtChartActivity.TAB_OVERLAY, -1, "home"))
                .setup().get();
        // Runs posted work so the overlay fragment is attached before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        ChartOverlayFragment overlay = (ChartOverlayFragment) screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ChartOverlayFragment).findFirst().get();

        overlay.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // The picker is a dialog fragment, added through the looper, so idling makes it findable.
        shadowOf(Looper.getMainLooper()).idle();
        BbtChartShareListFragment picker = (BbtChartShareListFragment)
                overlay.getChildFragmentManager().findFragmentByTag("BbtChartShareListFragment");
        assertNotNull("no share picker", picker);
        ((AlertDialog) picker.getDialog()).getListView().performItemClick(null, 1, 1);
        // the image is written off the main thread, then the share starts on it
        Intent chooser = null;
        // Up to 100 rounds of 20 ms, about two seconds; each round idles the looper so the share
        // start, once posted, can run.
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            chooser = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("nothing shared", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri image = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The failure message shows the uri, or "null" when none was attached.
        assertTrue(String.valueOf(image), image != null && image.toString().endsWith(".jpeg"));
    }
}
