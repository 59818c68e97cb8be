package com.weldetra.android.ui.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static com.weldetra.android.ui.SignedInLaunch.next;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.ButterKnifeClicks;
import com.weldetra.android.R;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity;
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisCard;
import com.weldetra.android.ui.cycleanalysis.CycleHistoryActivity;
import com.weldetra.android.ui.SignedInLaunch;
import com.weldetra.android.ui.home.HomeViewModel;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.homeredesign.HomePageFragment;
import com.weldetra.standin.backend.BackendStandIn;
import java.time.Duration;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The app's core job, from the launcher: a user signs in, gets past the pull (the synced rules arrive),
 * opens the period tracker from the home's top bar and logs four periods; the calendar then shows the
 * predicted next period and the fertile window, the home its cycle day and the days to the next period, and
 * the cycle analysis its cards down to the energy indexes and the history.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the package names nothing): after other tests in the same sandbox, the analysis
// page got its state but never drew its cards.
@Config(instrumentedPackages = "cycleprediction")
public class CyclePredictionTest {

    private BackendStandIn backend;
    private final SimpleDate today = SimpleDate.now();

    @Before
    public void startBackend() throws Exception {
        ButterKnifeClicks.enable();
        backend = BackendStandIn.start(0);
        System.setProperty("api.base.url", backend.apiBaseUrl());
        System.setProperty("forum.base.url", backend.forumBaseUrl());
        // an onboarded account, made on another device
        SignedInLaunch.signUp(backend.apiBaseUrl(), "{\"email\":\"ada@example.com\",\"password\":\"s3cret-pw\","
                + "\"first_name\":\"Ada\",\"gender\":\"F\",\"birthday\":733752000,\"cycle_length\":30,\"period_length\":4,"
                + "\"last_period_begin\":\"" + today.plusDays(-73) + "\"}");
    }

    @After
    public void stopBackend() {
        PeriodManager.INSTANCE.reset();
        System.clearProperty("api.base.url");
        System.clearProperty("forum.base.url");
        backend.stop();
    }

    private static <T> T waitFor(Supplier<T> result) throws Exception {
        T value = null;
        for (int i = 0; i < 100 && value == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            value = result.get();
        }
        return value;
    }

    /** The calendar's cell of the date, scrolled to and laid out. */
    private static View cell(PeriodEditorFragment calendar, SimpleDate date) {
        PeriodMonthAdapter adapter = calendar.adapter;
        RecyclerView list = calendar.getView().findViewById(R.id.recyclerView);
        for (int row = 0; row < adapter.getItemCount(); row++) {
            if (adapter.getRowItems().get(row) instanceof PeriodMonthAdapter.WeekRowData) {
                PeriodMonthAdapter.WeekRowData week = (PeriodMonthAdapter.WeekRowData) adapter.getRowItems().get(row);
                int i = week.getDays().indexOf(date);
                if (i >= 0 && week.getInMonthFlags().get(i)) {
                    list.scrollToPosition(row);
                    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                    list.layout(0, 0, 1080, 1920);
                    return ((ViewGroup) list.findViewHolderForAdapterPosition(row).itemView).getChildAt(i);
                }
            }
        }
        throw new AssertionError("no cell for " + date);
    }

    private static SemanticsNode root(View composeView) {
        return ((RootForTest) ((ViewGroup) composeView).getChildAt(0)).getSemanticsOwner().getRootSemanticsNode();
    }

    /** The first node under node that scrolls to an index (a lazy list). */
    private static SemanticsNode scrollable(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollToIndex())) {
            return node;
        }
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = scrollable(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void loggedPeriodsPredictTheNextOneAndTheFertileWindow() throws Exception {
        MainActivity home = SignedInLaunch.signIn("ada@example.com", "s3cret-pw");
        // the pull after sign-in brings the synced rules, so the pull screen goes
        SyncableAttributes attributes = new SyncableAttributes(home);
        assertNotNull("the pull did not finish", waitFor(() -> attributes.isSyncNeeded() ? null : true));

        SignedInLaunch.tapText(home.findViewById(R.id.topBar), home.getString(R.string.period));
        Intent trackerIntent = next(home);
        assertEquals(PeriodTrackerActivity.class.getName(), trackerIntent.getComponent().getClassName());
        PeriodTrackerActivity tracker = Robolectric.buildActivity(PeriodTrackerActivity.class, trackerIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PeriodEditorFragment calendar = (PeriodEditorFragment) tracker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PeriodEditorFragment).findFirst().get();
        calendar.getView().findViewById(R.id.editPeriodButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SimpleDate first = today.plusDays(-45);
        SimpleDate second = today.plusDays(-17);
        cell(calendar, today.plusDays(-101)).performClick();
        cell(calendar, first).performClick();
        cell(calendar, second).performClick();
        calendar.getView().findViewById(R.id.saveButton).performClick();
        PeriodManager.PeriodRelatedData data = waitFor(() -> {
            PeriodManager.PeriodRelatedData d = PeriodManager.INSTANCE.getPeriodData().getValue();
            return d != null && d.getLoggedPeriodRange().contains(second) ? d : null;
        });
        assertNotNull("no prediction", data);
        shadowOf(Looper.getMainLooper()).idle();

        // four 4-day periods 28 days apart (the cycle of the logged ones, the sign-up's among them, not the 30 days set at sign-up): the
        // next one starts 28 days after the second, ovulation 14
        // days before it, and the next fertile window the five days before ovulation and the day after
        SimpleDate nextPeriod = second.plusDays(28);
        SimpleDate ovulation = nextPeriod.plusDays(28 - 14);
        int periodColor = tracker.getColor(R.color.period_color);
        assertEquals(View.INVISIBLE, cell(calendar, nextPeriod.plusDays(-1)).findViewById(R.id.dayLayout).getVisibility());
        for (int day = 0; day < 4; day++) {
            View predicted = cell(calendar, nextPeriod.plusDays(day));
            assertEquals(View.VISIBLE, predicted.findViewById(R.id.dayLayout).getVisibility());
            assertEquals(periodColor, ((TextView) predicted.findViewById(R.id.dayTextView)).getCurrentTextColor());
        }
        int fertileColor = tracker.getColor(R.color.fertile_color);
        for (int day = -5; day <= 1; day++) {
            TextView text = cell(calendar, ovulation.plusDays(day)).findViewById(R.id.dayTextView);
            if (day == 0) {
                assertEquals(tracker.getString(R.string.ovu), text.getText().toString());
            } else {
                assertEquals(ovulation.plusDays(day) + " is no fertile day", fertileColor, text.getCurrentTextColor());
            }
        }
        assertEquals(tracker.getColor(R.color.text_color),
                ((TextView) cell(calendar, ovulation.plusDays(2)).findViewById(R.id.dayTextView)).getCurrentTextColor());

        // the home page's cycle text: the day of the cycle the second period began, and the days to the next
        HomePageFragment homePage = (HomePageFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get();
        HomeViewModel.HeaderSectionData header = new ViewModelProvider(homePage).get(HomeViewModel.class)
                .getHeaderSection().getValue();
        assertEquals(home.getString(R.string.cycle_day, today.daysSince(second) + 1), header.getTitle());
        assertEquals(home.getResources().getQuantityString(R.plurals.days_to_next_period,
                nextPeriod.daysSince(today), nextPeriod.daysSince(today)), header.getDescription());

        // the home's top card opens the cycle analysis; scrolled down to the energy index, the current period
        // (its flow icons), the period's and the fertile window's energy indexes and back to the history,
        // whose "view more" opens the whole history
        RecyclerView feed = homePage.getView().findViewById(R.id.dailyList);
        SignedInLaunch.tapText(feed.getChildAt(0).findViewById(R.id.chartContainer), home.getString(R.string.homepage_chartcard_analysis));
        CycleAnalysisActivity analysis = Robolectric.buildActivity(CycleAnalysisActivity.class, next(home)).setup().get();
        View content = ((ViewGroup) analysis.findViewById(android.R.id.content)).getChildAt(0);
        for (CycleAnalysisCard card : new CycleAnalysisCard[] {CycleAnalysisCard.CycleEnergyIdx, CycleAnalysisCard.PeriodStage,
                CycleAnalysisCard.PeriodEnergyIdx, CycleAnalysisCard.FertileEnergyIdx, CycleAnalysisCard.CycleHistory}) {
            waitFor(() -> scrollable(root(content)));
            scrollable(root(content)).getConfig().get(SemanticsActions.INSTANCE.getScrollToIndex()).getAction().invoke(card.ordinal());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        SignedInLaunch.tapText(content, analysis.getString(R.string.view_more));
        Intent history = next(analysis);
        assertEquals(CycleHistoryActivity.class.getName(), history.getComponent().getClassName());
        Robolectric.buildActivity(CycleHistoryActivity.class, history).setup();
    }
}
