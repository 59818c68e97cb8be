/*
 * Each test builds one analysis screen with Robolectric, mostly through its createIntent helper,
 * and checks what the screen shows, what it writes to prefs and which impression events it logs.
 * Events are captured by a Blaster.Receiver that is added to Blaster.receivers before each test
 * and removed after it. Each event is flattened into a "name {attributes}" string so that
 * assertions can match whole strings. Tests that wait on background work loop with short sleeps
 * and main-looper idles up to a fixed cap, then assert.
 */
package com.weldetra.android.ui.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import com.weldetra.android.R;
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.di.DaggerApplicationComponent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prefs.WholeLifePrefs;
import com.weldetra.android.ui.article.Category;
import com.weldetra.android.ui.article.ChapterActivity;
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity;
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisCard;
import com.weldetra.android.ui.cycleanalysis.CycleHistoryActivity;
import com.weldetra.android.ui.editor.LogRecapFragment;
import com.weldetra.android.ui.insight.SummaryActivity;
import com.weldetra.android.ui.insightv2.HealthTipActivity;
import com.weldetra.android.ui.insightv2.HealthTipViewModel;
import com.weldetra.log.Blaster;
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
import org.robolectric.android.controller.ActivityController;

/**
 * The analysis screens as their callers open them: cycle stage report list and report, cycle analysis, cycle history,
 * health tips, an article chapter and the log recap, each showing its title or card, logging its impression and storing
 * what it marks as seen.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalysisScreensTest {

    /**
     * JUnit creates a new instance of this class for each test, so this list holds only the events
     * logged during the current test, in arrival order.
     */
    private final List<String> events = new ArrayList<>();
    private final Blaster.Receiver receiver = new Blaster.Receiver() {
        @Override public void logEvent(String eventName, Map<String, String> attributes) {
            // Map.toString yields "{key=value, ...}". The expected strings below depend on that
            // format and, for events with several attributes, on the map's iteration order.
            events.add(eventName + " " + attributes);
        }

        // Exceptions are ignored; only events are collected.
        @Override public void logException(Throwable e) {
        }
    };
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void addReceiver() {
        // The receiver is added before the activity is built so that impressions logged during
        // setup() are captured.
        Blaster.receivers.add(receiver);
    }

    @After
    public void removeReceiver() {
        // Removing the receiver stops it from filling this instance's list during later tests.
        Blaster.receivers.remove(receiver);
    }

    @Test
    public void stageReportShowsItsStageAndCloses() {
        // Stage index 1 is expected to open the ovulation stage, as the title check confirms.
        CycleStageReportActivity report = Robolectric.buildActivity(CycleStageReportActivity.class,
                CycleStageReportActivity.Companion.createIntent(app, 1, null, false)).setup().get();
        assertEquals(app.getString(R.string.cycle_stage_report_ovulation_stage_title),
                report.binding.titleView.getText().toString());
        // Passing events.toString() as the failure message prints every captured event when the
        // expected one is missing.
        assertTrue(events.toString(), events.contains(
                "page_impression_cycle_stage_report_detail {page_source=cycle_stage_report_list, type=ovulation}"));
        // The report tip counter in LocalUserPrefs is expected to read 1 after one open.
        assertEquals(1, new LocalUserPrefs(app).getInt("cycleStageReportTip", 0));
        report.binding.closeBtn.performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void stageReportWithNoLoggedCycleStillSendsThePageItsData() throws InterruptedException {
        // The period data is replaced with the default value before the screen is built, so the
        // report starts with no logged cycle.
        PeriodManager.INSTANCE.getPeriodData().setValue(PeriodManager.PeriodRelatedData.createDefault());
        CycleStageReportActivity report = Robolectric.buildActivity(CycleStageReportActivity.class,
                CycleStageReportActivity.Companion.createIntent(app, 0, null, false)).setup().get();
        WebView web = report.binding.webView;
        // The test calls onPageFinished on the registered client itself, which triggers whatever
        // the screen does once its page has loaded.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/index.html");
        // Polls up to 100 times at 20 ms each (about 2 s), idling the main looper every turn so
        // that work posted from background threads runs. String.valueOf turns a still-null URL
        // into "null" instead of throwing.
        for (int i = 0; i < 100 && !String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loaded URL is used as the message so that a failure shows what was actually loaded.
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().startsWith("javascript:window.setData("));
    }

    @Test
    public void stageReportListOffersUnlockAndOpensTheSample() {
        CycleStageReportListActivity list = Robolectric.buildActivity(CycleStageReportListActivity.class).setup().get();
        // An unpaid user is offered the unlock.
        assertEquals(View.VISIBLE, list.binding.premiumUnlock.getVisibility());
        // Clicking the sample card is expected to start the report screen; its intent is taken
        // from the shadow.
        list.binding.cycleStageSample.getRoot().performClick();
        Intent sample = shadowOf(list).getNextStartedActivity();
        assertEquals(CycleStageReportActivity.class.getName(), sample.getComponent().getClassName());

        // Building the report from the captured intent and then finding type=sample in the
        // impression shows that the list put the sample choice into that intent.
        Robolectric.buildActivity(CycleStageReportActivity.class, sample).setup();
        assertTrue(events.toString(), events.contains(
                "page_impression_cycle_stage_report_detail {page_source=cycle_stage_report_list, type=sample}"));
    }

    @Test
    public void cycleAnalysisOpensOnTheCardAskedForAndMarksItViewed() {
        // Card index 2 is expected to select CycleLength; opening the screen also sets the viewed
        // flag in WholeLifePrefs.
        CycleAnalysisActivity analysis = Robolectric.buildActivity(CycleAnalysisActivity.class,
                CycleAnalysisActivity.Companion.createIntent(app, 2, "home")).setup().get();
        assertEquals(CycleAnalysisCard.CycleLength, analysis.getViewModel().getCycleAnalysisCard());
        assertTrue(new WholeLifePrefs(app).getBoolean2("viewed_cycle_analysis", false));
        // An index outside 0..5 falls back to the current cycle.
        CycleAnalysisActivity other = Robolectric.buildActivity(CycleAnalysisActivity.class,
                CycleAnalysisActivity.Companion.createIntent(app, 9, "home")).setup().get();
        assertEquals(CycleAnalysisCard.CurrentCycle, other.getViewModel().getCycleAnalysisCard());
    }

    @Test
    public void cycleHistoryFollowsThePredictionSettingAndLogsItsImpression() {
        // With the prediction setting left at its default, history is expected to be enabled and
        // its impression logged with empty attributes.
        CycleHistoryActivity history = Robolectric.buildActivity(CycleHistoryActivity.class).setup().get();
        assertTrue(history.isCycleHistoryEnabled());
        assertTrue(events.toString(), events.contains("page_impression_cycle_analysis_hirtory_cycle {}"));
        // A user who turned predictions off gets a history without predicted cycles.
        UserPrefs.getInstance(app).setPredictionSwitch(false);
        // The screen is rebuilt after the switch is turned off, because the setting is read when
        // the activity is created.
        history = Robolectric.buildActivity(CycleHistoryActivity.class).setup().get();
        assertFalse(history.isCycleHistoryEnabled());
    }

    @Test
    public void healthTipsShowTitleAndClearTheUnreadBadge() {
        LocalUserPrefs prefs = new LocalUserPrefs(app);
        // The unread count is seeded at 3 so that the later check for 0 proves the screen cleared
        // it.
        prefs.putInt("health_tips_unread", 3);
        ActivityController<HealthTipActivity> controller = Robolectric.buildActivity(HealthTipActivity.class,
                HealthTipActivity.Companion.createIntent(app, "home")).setup();
        assertEquals(app.getString(R.string.health_tips), controller.get().getTitle().toString());
        assertTrue(events.toString(), events.contains("page_impression_health_tip {page_source=home}"));
        // The badge is checked only after pause(). The test expects the count to be cleared and
        // lastSeeInsights stamped with a positive time once the screen leaves the foreground.
        controller.pause();
        assertEquals(0, prefs.getInt("health_tips_unread", -1));
        assertTrue(prefs.getLong("lastSeeInsights", 0L) > 0L);
    }

    @Test
    public void healthTipsFetchTheirAdUnitForAnUnpaidUser() throws InterruptedException {
        // This reaches the application's component directly and caches a fresh response under the
        // unit path "/glow/insights". assertSame later proves the model delivered this exact
        // object.
        DaggerApplicationComponent component = ((GlowApplication) app).applicationComponent;
        DFPAdUnitIdResponse adUnit = new DFPAdUnitIdResponse();
        component.dfpAdsManagerProvider.get().getAdUnitIdCache().put("/glow/insights", adUnit);
        // Setting premium status to false makes the user unpaid before the screen is built.
        component.userPlanManagerProvider.get().premiumStatus.setValue(false);
        HealthTipActivity tips = Robolectric.buildActivity(HealthTipActivity.class,
                HealthTipActivity.Companion.createIntent(app, "home")).setup().get();
        // With the activity as owner, ViewModelProvider returns the instance already stored for
        // that activity if the screen created one there.
        HealthTipViewModel model = new ViewModelProvider(tips).get(HealthTipViewModel.class);
        // Waits up to 50 × 20 ms, idling the main looper each turn, for the ad response to be
        // posted.
        for (int i = 0; i < 50 && model.getAdResponseLiveData().getValue() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertSame(adUnit, model.getAdResponseLiveData().getValue());
    }

    @Test
    public void chapterShowsItsCategoryWithPremiumPromotion() {
        Category category = new Category();
        // The id 1001 is expected to come back as category_id in the chapter's impression.
        category.setId(1001);
        category.setTitle("Fertility basics");
        ChapterActivity chapter = Robolectric.buildActivity(ChapterActivity.class,
                ChapterActivity.createIntent(app, category)).setup().get();
        assertEquals("Fertility basics", chapter.getTitle().toString());
        // An unpaid user sees the premium promotion above the articles.
        ListView list = chapter.findViewById(R.id.container);
        // Exactly one header view is expected on the article list.
        assertEquals(1, list.getHeaderViewsCount());
        assertTrue(events.toString(), events.contains("page_impression_article_chapter {category_id=1001}"));
    }

    @Test
    public void logRecapShowsItsFragmentAndLogsItsImpression() {
        // A user id is stored before the recap screen is built.
        UserPrefs.getInstance(app).putString("id", "42");
        SummaryActivity summary = Robolectric.buildActivity(SummaryActivity.class,
                SummaryActivity.Companion.createIntent(app, null, false)).setup().get();
        assertEquals(app.getString(R.string.log_recap), summary.getTitle().toString());
        // The recap fragment is expected directly in android.R.id.content.
        assertTrue(summary.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof LogRecapFragment);
        assertTrue(events.toString(), events.contains("page_impression_log_recap {}"));
    }
}
