/*
 * Opens the insight page on its stress tab and tests the stress card found there. A helper sets a
 * birthday and opens the page. Another helper binds the card directly with a cycle summary, six
 * month slots and chosen daily logs. The tests check the card's views, its low-stress count, the
 * visibility of its add group and its empty hint.
 */
package com.weldetra.android.ui.insightv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.weldetra.android.R;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.cycleanalysis.CycleSummary;
import com.weldetra.android.ui.insightv2.card.BaseCard;
import com.weldetra.android.ui.insightv2.card.StressCard;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The insight page, opened on its stress tab, holds the stress card with its calendars, chart and meditation. */
@RunWith(RobolectricTestRunner.class)
public class InsightStressCardTest {

    /**
     * A birthday is stored before the activity opens, and the main looper is idled so the page
     * lays out its cards before the stress card is looked up.
     */
    private StressCard openStressCard() {
        UserPrefs.getInstance(RuntimeEnvironment.getApplication()).putString("birthday", "1990/05/01");
        InsightV2Activity insights = Robolectric.buildActivity(InsightV2Activity.class,
                InsightV2Activity.Companion.createIntent(RuntimeEnvironment.getApplication(), BaseCard.CardType.STRESS, "home"))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return insights.findViewById(R.id.stressCard);
    }

    /** Binds the card as the page does, with these logs of the current cycle and of the current month. */
    private void bind(StressCard card, List<DailyLog> cycleLogs, List<DailyLog> monthLogs) {
        // The cycle summary is built from dates relative to today, so every run binds the same
        // shape of cycle.
        SimpleDate today = SimpleDate.now();
        CycleSummary cycle = new CycleSummary(28, today.addDays(-3), today.addDays(1), today.addDays(11), null, null,
                false, false);
        List<StressCard.TimeDate> months = new ArrayList<>();
        // Builds six months, the oldest first. For back from 5 to 0, each entry is pinned to the
        // first of its month and moved back that many months.
        for (int back = 5; back >= 0; back--) {
            Calendar month = Calendar.getInstance();
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, -back);
            // Calendar months count from 0, so 1 is added. A Calendar month of 2 moved back five
            // months becomes month 9 of the year before, stored as 10.
            months.add(new StressCard.TimeDate(month.get(Calendar.YEAR), month.get(Calendar.MONTH) + 1));
        }
        // The list lines up with the months list: five empty months, with the given logs last, in
        // the current month's slot.
        List<List<DailyLog>> monthsLogs = Arrays.asList(Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), monthLogs);
        card.setData(new StressCard.StressCardData(cycle, new StressCard.StressPercentageData(),
                Collections.emptyList(), true, cycleLogs, months, monthsLogs, false, true, null, 0, 0));
    }

    /**
     * Builds a daily log dated daysAgo days before today and holding the given stress value.
     */
    private static DailyLog log(int daysAgo, int stress) {
        DailyLog log = new DailyLog();
        log.setDate(SimpleDate.now().addDays(-daysAgo));
        log.setStress(stress);
        return log;
    }

    @Test
    public void stressCardHoldsItsViews() {
        StressCard card = openStressCard();
        assertEquals(BaseCard.CardType.STRESS, card.getCardType());
        assertNotNull(card.getBinding().stressCalendar6);
        assertNotNull(card.getBinding().stressBarChartCard.barChart);
        assertNotNull(card.getBinding().meditation.playButton);
        assertNotNull(card.getBinding().healthTip.tipName);
    }

    @Test
    public void daysWithoutStressAreNoStressDays() {
        StressCard card = openStressCard();
        // The cycle has three logs, two with stress -1 and today's with 52, and the month holds
        // only today's log. The test expects the low count text to read "1".
        bind(card, Arrays.asList(log(2, -1), log(1, -1), log(0, 52)), Collections.singletonList(log(0, 52)));
        assertEquals("1", card.getBinding().timesLowText.getText().toString());
    }

    @Test
    public void todaysStressHidesTheAddButton() {
        StressCard card = openStressCard();
        // The same card is bound twice. With no logs the add group shows, and once today's log is
        // in the current month it hides.
        bind(card, Collections.emptyList(), Collections.emptyList());
        assertEquals(View.VISIBLE, card.getBinding().noStatusGroup.getVisibility());
        bind(card, Collections.emptyList(), Collections.singletonList(log(0, 52)));
        assertEquals(View.GONE, card.getBinding().noStatusGroup.getVisibility());
    }

    @Test
    public void monthsWithoutStressShowTheSample() {
        StressCard card = openStressCard();
        // This log has a stress value of 0 and a period flow of 2, so the month has logs but the
        // card still shows its empty hint.
        DailyLog period = log(0, 0);
        period.setPeriodFlow(2);
        bind(card, Collections.singletonList(period), Collections.singletonList(period));
        assertEquals(View.VISIBLE, card.getBinding().emptyHint.getVisibility());
    }
}
