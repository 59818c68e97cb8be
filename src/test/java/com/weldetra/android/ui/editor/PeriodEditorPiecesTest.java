/*
 * Checks two pieces of the period editor inside an AppCompatActivity host that Robolectric brings
 * up to resumed, with the app theme set. The pregnancy dialog takes its date and button flag from
 * its arguments and is shown through the host's fragment manager. Its disable button is expected
 * to start the goal screen and dismiss the dialog. The period list fragment is attached first. The
 * shared PeriodManager is then reset and given two periods, and once the main looper has run, the
 * list's adapter must hold a year divider followed by both periods.
 */
package com.weldetra.android.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;
import com.weldetra.android.R;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.profile.MyGoalActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pieces of the period editor: the pregnancy dialog sends a pregnant user to her goal settings, and the period
 * list shows the logged periods newest first, each with its length and the days to the next one.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodEditorPiecesTest {

    private static AppCompatActivity host() {
        // Resumed first, so dialogs and fragments added later reach the resumed state at once; the
        // theme is set for the views they inflate.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().start().resume().get();
        host.setTheme(R.style.Theme_Glow);
        return host;
    }

    @Test
    public void pregnancyDialogSendsToGoalSettings() {
        AppCompatActivity host = host();
        PregnancyDialogFragment dialog = new PregnancyDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable("date", SimpleDate.now());
        args.putBoolean("button_enable", true);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "PregnancyDialogFragment");
        // show() commits its transaction asynchronously; idling the looper runs it so getDialog()
        // is no longer null.
        shadowOf(Looper.getMainLooper()).idle();

        View disable = dialog.getDialog().findViewById(R.id.disablePregnancyButton);
        assertEquals(View.VISIBLE, disable.getVisibility());
        disable.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull("disable opened nothing", next);
        assertEquals(MyGoalActivity.class.getName(), next.getComponent().getClassName());
        // After the click the dialog is expected to have dismissed itself, leaving it no longer
        // added to the host.
        assertFalse(dialog.isAdded());
    }

    @Test
    public void periodListShowsLoggedPeriodsNewestFirst() {
        AppCompatActivity host = host();
        PeriodListEditorFragment list = new PeriodListEditorFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        TreeRangeSet<SimpleDate> periods = TreeRangeSet.create();
        periods.add(Range.closed(SimpleDate.parse("2025/01/01"), SimpleDate.parse("2025/01/05")));
        periods.add(Range.closed(SimpleDate.parse("2025/01/29"), SimpleDate.parse("2025/02/02")));
        // The reset drops whatever period data earlier tests left in the shared singleton, so the
        // list sees only these two ranges.
        PeriodManager.INSTANCE.reset();
        PeriodManager.INSTANCE.setPeriods(periods);
        // Running the looper delivers the newly set periods to the already attached fragment,
        // which fills its adapter from them.
        shadowOf(Looper.getMainLooper()).idle();

        ListView listView = list.getView().findViewById(R.id.periodListView);
        ListAdapter adapter = listView.getAdapter();
        // a year divider, then the two periods, newest first
        assertEquals(3, adapter.getCount());
        assertEquals("2025", ((TextView) adapter.getView(0, null, listView).findViewById(R.id.divider_year)).getText().toString());
        View newest = adapter.getView(1, null, listView);
        // The newest period has no later one to measure a cycle to, so its cycle cell shows "-".
        assertEquals("-", ((TextView) newest.findViewById(R.id.cycle)).getText().toString());
        View older = adapter.getView(2, null, listView);
        // Worked numbers: 2025/01/01 to 2025/01/05 inclusive is 5 days, and 2025/01/29 is 28 days
        // after 2025/01/01, giving the older row "5" and "28".
        assertEquals("5", ((TextView) older.findViewById(R.id.duration)).getText().toString());
        assertEquals("28", ((TextView) older.findViewById(R.id.cycle)).getText().toString());
    }
}
