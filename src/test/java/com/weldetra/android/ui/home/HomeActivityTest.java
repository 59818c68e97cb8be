/*
 * Robolectric tests of HomeActivity that start it through launch, which saves an account before
 * building the activity, and then drive its views and fragment manager. The tab bar test checks
 * which fragment fills R.id.content and the selected and enabled states of the tab buttons. The
 * month page test swaps a MonthPage into that same container and searches its text views with
 * collectTexts. The clock test shows SystemTimeCheckDialogFragment, presses its positive button,
 * and then runs the check again against the host's clock.
 */
package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import com.weldetra.android.R;
import com.weldetra.android.data.Month;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.ui.alert.AlertHome;
import com.weldetra.android.trion.data.SimpleDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The old home screen: it opens on the home tab and its tab bar switches tabs, its month page marks today,
 * and its clock check dialog sends the user to the date settings and goes away once the clock is right.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).saveAccount("jane@example.com", "token-1", "Jane", null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class))
                .setup().get();
        // Runs the work the activity posted during setup, so its first fragment is in place when
        // the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void opensOnTheHomeTabAndItsTabBarSwitchesTabs() {
        HomeActivity home = launch();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof HomeFragment);
        assertTrue(home.findViewById(R.id.nav_home).isSelected());
        // The selected tab's button is disabled; once another tab is picked below, the home button
        // is expected to be enabled again.
        assertFalse(home.findViewById(R.id.nav_home).isEnabled());

        home.findViewById(R.id.nav_alert).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content) instanceof AlertHome);
        assertTrue(home.findViewById(R.id.nav_alert).isSelected());
        assertTrue(home.findViewById(R.id.nav_home).isEnabled());
    }

    @Test
    public void monthPageLabelsToday() {
        HomeActivity home = launch();
        SimpleDate today = SimpleDate.today();
        // Builds the page for the current month, so today's cell is on it.
        MonthPage page = MonthPage.newInstance(new Month(today.year(), today.monthIndex()));
        home.getSupportFragmentManager().beginTransaction().replace(R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        collectTexts(page.requireView(), texts);
        // The expected cell text is the upper-cased today string, a line break and the day number,
        // so on the 7th of a month it ends in 7. toUpperCase uses the default locale.
        String label = home.getString(R.string.today).toUpperCase() + "\n" + today.dayOfMonth();
        // The message lists every collected text, showing what the page held when the label is
        // missing.
        assertTrue(texts.toString(), texts.contains(label));
    }

    @Test
    public void clockCheckOpensDateSettingsAndGoesOnceTheClockIsRight() {
        HomeActivity home = launch();
        FragmentManager fm = home.getSupportFragmentManager();
        // The tag given here is the one looked up at the end, after the second check.
        new SystemTimeCheckDialogFragment().show(fm, "SystemTimeCheckDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(home.getString(R.string.system_time_error), shadowOf(dialog).getMessage().toString());
        // The positive button is expected to start the date settings screen; Robolectric records
        // the intent instead of opening the screen.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // The clock of this host is right, so the next check (on resume) takes the dialog away.
        SystemTimeCheckDialogFragment.showIfSystemTimeWrong(fm);
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment with the tag remains, so the dialog was dismissed and removed.
        assertNull(fm.findFragmentByTag("SystemTimeCheckDialogFragment"));
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, buttons included,
     * recursing only into ViewGroups.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
