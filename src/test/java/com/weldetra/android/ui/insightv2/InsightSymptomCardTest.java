/*
 * Sets up a user with one cycle and opens the insight page on its symptoms tab. It then checks
 * that the symptom card's pattern chart shows an animated icon with four frames. The period data
 * is published on the shared PeriodManager before the activity opens, and the test polls the main
 * looper until the icon becomes an AnimationDrawable.
 */
package com.weldetra.android.ui.insightv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import com.google.common.collect.Range;
import com.google.common.collect.TreeRangeSet;
import com.google.gson.Gson;
import com.weldetra.android.R;
import com.weldetra.android.data.JSPeriodCycle;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.insightv2.card.BaseCard;
import com.weldetra.android.ui.insightv2.card.SymptomCard;
import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The insight page on its symptoms tab, for a user with cycle data: the symptom card plays its symptom's icon frames. */
@RunWith(RobolectricTestRunner.class)
public class InsightSymptomCardTest {

    @Test
    public void symptomCardPlaysItsIconFrames() throws Exception {
        UserPrefs prefs = UserPrefs.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("birthday", "1990/05/01");
        // The stored id stands for a signed-in user for the screens that read it.
        prefs.putString("id", "42");
        SimpleDate today = SimpleDate.today();
        SimpleDate start = today.addDays(-10);
        // The cycle begins 10 days before today and ends four days after its start, given as JSON
        // in the keys JSPeriodCycle reads.
        JSPeriodCycle cycle = new Gson().fromJson("{\"pb\":\"" + start + "\",\"pe\":\"" + start.addDays(4) + "\",\"cl\":28}", JSPeriodCycle.class);
        TreeRangeSet<SimpleDate> periods = TreeRangeSet.create();
        // The closed range includes both end days, matching the cycle's start and end.
        periods.add(Range.closed(start, start.addDays(4)));
        // This is published before the activity is built, so the card finds period data already
        // there.
        PeriodManager.INSTANCE.getPeriodData().setValue(new PeriodManager.PeriodRelatedData(cycle, periods,
                TreeRangeSet.create(), Arrays.asList(cycle), TreeRangeSet.create(), new TreeSet<>(), 5, 28, 14, 14));

        InsightV2Activity insights = Robolectric.buildActivity(InsightV2Activity.class,
                InsightV2Activity.Companion.createIntent(RuntimeEnvironment.getApplication(), BaseCard.CardType.SYMPTOMS, "home"))
                .setup().get();
        SymptomCard card = insights.findViewById(R.id.symptomCard);
        // Polls for up to 40 rounds. Each round sleeps 50 ms and advances the main looper 50 ms,
        // until the icon is an AnimationDrawable.
        for (int i = 0; i < 40 && !(card.getBinding().patternChart.iconInfo.getDrawable() instanceof AnimationDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(card.getBinding().patternChart.iconInfo.getDrawable() instanceof AnimationDrawable);
        assertEquals(4, ((AnimationDrawable) card.getBinding().patternChart.iconInfo.getDrawable()).getNumberOfFrames());
    }
}
