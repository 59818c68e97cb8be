/*
 * Robolectric tests that start single screens of the home area and check what they log, store or
 * start. A Blaster.Receiver is added before each test and removed after it, and it records each
 * logged event twice: its name goes in events, and the name with its attribute map goes in
 * details. Activities started by a screen are not run; they are read back as intents from
 * Robolectric's shadow of the starting activity. Some screens load on other threads, so those
 * tests alternate short real sleeps with main-looper idling until the expected state shows.
 */
package com.weldetra.android.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.triggerpref.reviewcard.ReviewCardTriggerPref;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogActivity;
import com.weldetra.android.ui.home.bottomsheetlog.DelayDaysPickerFragment;
import com.weldetra.android.ui.home.cards.InsightEntryCard;
import com.weldetra.android.ui.home.recap.ForecastFragment;
import com.weldetra.android.ui.home.recap.PredictionRecapActivity;
import com.weldetra.android.ui.home.resource.ResourceTabActivity;
import com.weldetra.android.ui.homeredesign.HomePageFragment;
import com.weldetra.android.ui.homeredesign.shortcuts.BottomSheetShortcutsActivity;
import com.weldetra.android.ui.insightv2.InsightV2Activity;
import com.weldetra.log.Blaster;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home part for a signed-in user: the launcher opens the home screen with its tab bar, the home page logs
 * its impression and opens the daily log, the analysis tab's insight entry opens the insights, the resources tab
 * screen logs its impression, the bottom sheet log records that it was shown and
 * its "ask me later" puts it off by the days chosen, the log shortcuts sheet opens
 * for the log it was asked for, and the forecast (prediction recap) shows its page.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    /**
     * Names of the logged events, in the order they arrive.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Each entry is the event name, a space and the attribute map's toString, as in
     * "page_impression_forecast {page_source=home}".
     */
    private final List<String> details = new ArrayList<>();
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            events.add(eventName);
            details.add(eventName + " " + attributes);
        }

        // Logged exceptions are dropped, so they show in neither list.
        @Override public void logException(Throwable e) {
        }
    };

    @Before
    public void addReceiver() {
        // Blaster.receivers is static and outlives a single test, so the receiver is added here
        // and taken out after each test; that way events land only in the current test's lists.
        Blaster.receivers.add(receiver);
    }

    @After
    public void removeReceiver() {
        Blaster.receivers.remove(receiver);
    }

    @Test
    public void signedInLaunchOpensHomeWithItsTabBar() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).saveAccount("jane@example.com", "token-1", "Jane", null);
        // RootActivity is built without an intent.
        RootActivity root = Robolectric.buildActivity(RootActivity.class).setup().get();
        Intent next = null;
        // Up to five rounds: a 200 ms real sleep lets background work finish, and idling for one
        // simulated second runs delayed main-thread posts. The loop stops as soon as an activity
        // has been started.
        for (int second = 0; second < 5 && next == null; second++) {
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            next = shadowOf(root).getNextStartedActivity();
        }
        assertNotNull("the launcher opened no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The home is built from that same intent, so it starts with whatever extras the launcher
        // put in it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertNotNull(home.findViewById(R.id.bottomNavBar));
        assertNotNull(home.getUserPrefs());
    }

    @Test
    public void resourcesTabLogsItsImpression() {
        // setup() runs create, start and resume, and the impression is expected to be logged by
        // then.
        Robolectric.buildActivity(ResourceTabActivity.class).setup();
        assertTrue(events.toString(), events.contains("page_impression_me_resources"));
    }

    @Test
    public void bottomSheetLogRecordsItsShowing() {
        Robolectric.buildActivity(BottomSheetLogActivity.class).setup();
        LocalUserPrefs prefs = new LocalUserPrefs(RuntimeEnvironment.getApplication());
        // No sheet type has loaded yet: the unknown type is stored, with today as the day shown.
        assertEquals(BottomSheetLogActivity.BottomSheetType.UNKNOWN.ordinal(),
                prefs.getInt2("bottom_sheet_log_has_show_type", -1));
        assertEquals(SimpleDate.now().toString(), prefs.getString2("bottom_sheet_log_has_show_date", null));
    }

    @Test
    public void askMeLaterDelaysTheSheetByTheDaysChosen() {
        BottomSheetLogActivity sheet = Robolectric.buildActivity(BottomSheetLogActivity.class).setup().get();
        // The picker is shown by hand on the sheet's fragment manager, and the looper is then
        // idled so the dialog gets created.
        new DelayDaysPickerFragment().show(sheet.getSupportFragmentManager(), "ask me later dialog");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView days = dialog.getListView();
        // The second choice is three days.
        days.performItemClick(days.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // With the three-day choice, the stored date is today plus 3 days as SimpleDate text, and
        // the sheet is expected to finish.
        assertEquals(SimpleDate.now().plusDays(3).toString(),
                new WholeLifePrefs(sheet).getString2("ask_me_late_date", null));
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void shortcutsSheetOpensForItsLog() {
        // The intent asks for the sheet of the sex log.
        Robolectric.buildActivity(BottomSheetShortcutsActivity.class,
                BottomSheetShortcutsActivity.Companion.createIntentForLog(RuntimeEnvironment.getApplication(),
                        LogConstants.Log.SEX)).setup();
        // startsWith with the trailing space matches the exact event name, not a longer one
        // sharing the prefix. The attributes must also carry the log type and the homepage source.
        assertTrue(details.toString(), details.stream().anyMatch(d -> d.startsWith("page_impression_home_bottom_sheet_log ")
                && d.contains("log_type=Sex") && d.contains("page_source=homepage")));
    }

    @Test
    public void forecastShowsItsPageAndLogsItsSource() {
        Context app = RuntimeEnvironment.getApplication();
        // The flag is cleared first, so finding it set at the end shows that opening the forecast
        // set it.
        ReviewCardTriggerPref.Companion.setForecastFlag(false);
        // The "home" passed here is expected back as the page_source attribute of the impression.
        PredictionRecapActivity recap = Robolectric.buildActivity(PredictionRecapActivity.class,
                PredictionRecapActivity.Companion.createIntent(app, "home")).setup().get();
        assertEquals(app.getString(R.string.glow_forecast), recap.getSupportActionBar().getTitle().toString());
        assertTrue(recap.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ForecastFragment);
        assertTrue(details.toString(), details.contains("page_impression_forecast {page_source=home}"));
        assertTrue(ReviewCardTriggerPref.Companion.getForecastFlag());
    }

    @Test
    public void homePageLogsItsImpressionAndOpensTheDailyLog() {
        Context app = RuntimeEnvironment.getApplication();
        new GlowAccounts(app).saveAccount("jane@example.com", "token-1", "Jane", null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        HomePageFragment page = new HomePageFragment();
        // add with commitNow runs the fragment's lifecycle at once, so the impression is logged
        // before the check.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(events.toString(), events.contains("page_impression_home"));

        page.requireView().findViewById(R.id.addLogButton).performClick();
        // Clicking the add-log button is expected to start DailyLogActivity with source "home" and
        // today's date as a parcelable extra, compared through SimpleDate equals.
        Intent log = shadowOf(home).getNextStartedActivity();
        assertEquals(DailyLogActivity.class.getName(), log.getComponent().getClassName());
        assertEquals("home", log.getStringExtra("source"));
        assertEquals(SimpleDate.now(), log.getParcelableExtra("date"));
    }

    @Test
    public void analysisTabListsTheInsightEntryThatOpensInsights() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // No account is saved in this test.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app)).setup().get();
        AnalysisTabFragment tab = new AnalysisTabFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView list = tab.requireView().findViewById(R.id.analysisList);
        // The entry card is posted from a background thread.
        for (int i = 0; i < 10 && list.getChildCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The first row must be the insight entry card; clicking it starts the insights screen
        // with "analysis_tab" as its source extra.
        View entry = list.getChildAt(0);
        assertTrue(String.valueOf(entry), entry instanceof InsightEntryCard);
        entry.performClick();
        Intent insights = shadowOf(home).getNextStartedActivity();
        assertEquals(InsightV2Activity.class.getName(), insights.getComponent().getClassName());
        assertEquals("analysis_tab", insights.getStringExtra("insight.v2.page.source"));
    }
}
