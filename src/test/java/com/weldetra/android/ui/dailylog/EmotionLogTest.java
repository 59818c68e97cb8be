/*
 * Starts the moods screen from an intent built for today with the home source, taps the yes
 * selector of the first mood and presses save. It then checks the activity's result and the moods
 * stored in today's log. The list has to be measured and laid out by hand so that view holders
 * exist before a row can be clicked.
 */
package com.weldetra.android.ui.dailylog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.emotion.Emotion;
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity;
import com.weldetra.android.ui.dailylog.emotion.EmotionTracker;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Moods opened from a home card: the mood the user marks is saved into the day's log, and the screen closes with OK. */
@RunWith(RobolectricTestRunner.class)
public class EmotionLogTest {

    @Test
    public void markedMoodIsSavedIntoTheDaysLog() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        SimpleDate today = SimpleDate.now();
        Intent intent = EmotionActivity.newIntent(host, new EmotionTracker(), today, true,
                LogConstants.Source.SHORTCUT, "home");
        EmotionActivity activity = Robolectric.buildActivity(EmotionActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.emotion_list);
        // Without a layout pass the RecyclerView has no view holders. The 4000 px height leaves
        // room for the premium card at position 0 and the first mood at position 1.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);

        // an unpaid user sees the premium card first, then the moods in their display order
        assertEquals(EmotionActivity.EmotionViewType.VIEW_TYPE_PREMIUM, activity.adapter.items.get(0).viewType);
        assertEquals(Emotion.HAPPY, activity.adapter.items.get(1).emotion);
        EmotionActivity.EmotionItemViewHolder happy =
                (EmotionActivity.EmotionItemViewHolder) list.findViewHolderForAdapterPosition(1);
        happy.yesSelector.performClick();
        activity.findViewById(R.id.save_emotions).performClick();
        // Polls up to 50 times with 50 ms sleeps, about 2.5 s, for the save to finish the
        // activity.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        EmotionTracker saved = new EmotionTracker(
                activity.dailyLogRepository.getOrCreateLog(today).getEmotionalSymptom());
        // A single tap on yes is expected to store moderate intensity, while a mood nobody touched
        // stays at none.
        assertEquals(Intensity.MODERATE, saved.getIntensity(Emotion.HAPPY));
        assertEquals(Intensity.NONE, saved.getIntensity(Emotion.SAD));
    }
}
