/*
 * Runs two Robolectric checks on small logging screens under a plain Application. One starts the
 * period legend through its companion starter from a bare host and checks the recorded intent's
 * class, then builds the legend directly to check its title and that the up item finishes it. The
 * other builds the manual OPK entry screen, fills a RoboMenu from it and selects its done item.
 */
package com.weldetra.android.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import com.weldetra.android.R;
import com.weldetra.android.ui.opk.OpkEditorManuallyActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

/** The logging part's small screens start with their titles, and the up button leaves them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggingScreensTest {

    @Test
    public void periodLegendOpensFromItsStarterAndUpClosesIt() {
        // The bare Activity is only the context to start from; Robolectric records the start
        // rather than running it.
        Activity host = Robolectric.setupActivity(Activity.class);
        PeriodEditorLegendActivity.Companion.start(host);
        assertEquals(PeriodEditorLegendActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        PeriodEditorLegendActivity legend = Robolectric.setupActivity(PeriodEditorLegendActivity.class);
        assertEquals(legend.getString(R.string.period_calendar), legend.getTitle().toString());
        // android.R.id.home is the up button's item id.
        legend.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(legend.isFinishing());
    }

    @Test
    public void opkManualEntryOffersDone() {
        OpkEditorManuallyActivity opk = Robolectric.setupActivity(OpkEditorManuallyActivity.class);
        assertEquals(opk.getString(R.string.input_manually), opk.getTitle().toString());
        // The menu is filled by onCreateOptionsMenu, so the done item can be looked up by id
        // before it is selected.
        RoboMenu menu = new RoboMenu(opk);
        assertTrue(opk.onCreateOptionsMenu(menu));
        assertTrue(menu.findItem(R.id.action_done) != null);
        assertTrue(opk.onOptionsItemSelected(menu.findItem(R.id.action_done)));
    }
}
