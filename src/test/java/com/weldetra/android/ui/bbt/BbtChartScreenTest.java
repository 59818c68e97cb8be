/*
 * Signs a user up and in against a local backend, then logs two temperatures through the
 * temperature dialog, one for yesterday and one for today. It then gives the chart screen the
 * cycle data the predictor would publish: a prediction brief in local prefs and a
 * PeriodRelatedData value on PeriodManager. The screen is opened with the home source, and the
 * test polls until the chart view has temperature points, then checks their cycle days and values.
 */
package com.weldetra.android.ui.bbt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;
import com.google.gson.Gson;
import com.weldetra.android.R;
import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.dailylog.TemperatureInput;
import com.weldetra.standin.backend.BackendStandIn;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A user signed in from the launcher logs temperatures; the BBT chart screen, opened as the home's chart card opens it,
 * shows them as the cycle's points.
 */
@RunWith(RobolectricTestRunner.class)
public class BbtChartScreenTest {

    /**
     * The Robolectric application, whose local prefs hold the prediction brief the chart reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logs a temperature in the dialog that a home card opens for that day. */
    private void logTemperature(SimpleDate day, float value) throws InterruptedException {
        // A fresh host activity for each logged temperature; its fragment manager shows the
        // dialog.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        host.setTheme(R.style.Theme_Glow);
        TemperatureInput.TemperatureDialogFragment dialog = new TemperatureInput.TemperatureDialogFragment();
        dialog.setArguments(TemperatureInput.TemperatureDialogFragment.Companion.buildArguments(0f, day, true, "home"));
        dialog.show(host.getSupportFragmentManager(), "TemperatureDialogFragment");
        // Idling lets the dialog fragment create its dialog and views, so getRoot and getDialog
        // below are not null.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getRoot().setTemperature(value);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Saving may finish after the click; up to 60 rounds of 50 ms wait until the fragment is
        // dismissed, and the loop ends quietly if it never is.
        for (int i = 0; i < 60 && dialog.isAdded(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loggedTemperaturesShowAsPointsOfTheCycle() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        SignedInLaunch.signUp(backend.apiBaseUrl(),
                "{\"email\":\"jane@example.com\",\"password\":\"s3cret-pw\",\"first_name\":\"Jane\",\"gender\":\"F\"}");
        SignedInLaunch.signIn("jane@example.com", "s3cret-pw");
        // With the cycle starting nine days ago, start plus 8 is yesterday and start plus 9 is
        // today.
        SimpleDate start = SimpleDate.now().plusDays(-9);
        logTemperature(start.plusDays(8), 36.4f);
        logTemperature(start.plusDays(9), 36.7f);
        // What the predictor keeps for a cycle that began nine days ago (its scripts are not in the sources,
        // so it cannot run here): the cycle brief the chart reads and the period data it publishes.
        int first = start.daysSinceReference();
        // Days in the brief are absolute day numbers from daysSinceReference, so the entries stay
        // aligned with start whatever the current date is.
        new LocalUserPrefs(app).putString("predictionBrief",
                "[[" + first + ",5," + (first + 10) + "," + (first + 15) + "," + (first + 14) + ",28,0,3650,3650]]");
        // The JSON dates use SimpleDate's string form, and the period end, start plus 4, matches
        // the closed range added below.
        JSPeriodCycle cycle = new Gson().fromJson("{\"pb\":\"" + start + "\",\"pe\":\"" + start.plusDays(4)
                + "\",\"cl\":28}", JSPeriodCycle.class);
        TreeRangeSet<SimpleDate> periods = TreeRangeSet.create();
        periods.add(Range.closed(start, start.plusDays(4)));
        // Published before the screen is opened, so the chart already has the cycle when it
        // starts.
        PeriodManager.INSTANCE.getPeriodData().setValue(new PeriodManager.PeriodRelatedData(cycle, periods,
                TreeRangeSet.create(), Arrays.asList(cycle), TreeRangeSet.create(), new TreeSet<>(), 5, 28, 14, 14));

        BbtChartActivity screen = Robolectric.buildActivity(BbtChartActivity.class,
                BbtChartActivity.createIntent(app, "home")).setup().get();
        ChartView chart = screen.findViewById(R.id.chartView);
        // Up to about three seconds: sleeps let background loading finish, and idling runs the
        // updates posted to the chart.
        for (int i = 0; i < 60 && (chart.temperatureData == null || chart.temperatureData.isEmpty()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no points on the chart", chart.temperatureData != null);
        assertEquals(2, chart.temperatureData.size());
        // Cycle days count from 1 on the cycle's first day.
        assertEquals(9, chart.temperatureData.get(0).day);
        assertEquals(36.4f, chart.temperatureData.get(0).temperature, 0.05f);
        // Today, start plus 9, is the tenth day of the cycle.
        assertEquals(10, chart.temperatureData.get(1).day);
        assertEquals(36.7f, chart.temperatureData.get(1).temperature, 0.05f);
        // The properties and backend are only cleaned up here, after every assertion has passed.
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }
}
