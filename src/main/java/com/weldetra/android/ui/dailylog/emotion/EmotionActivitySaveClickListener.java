/*
 * Handles the save button. When the tracker has changed, it raises the stored counts of newly
 * selected emotions and writes them to preferences as JSON. Then, depending on the canSaveLog
 * extra, it either runs the activity's SaveTask or returns the tracker to the caller in a
 * RESULT_OK intent.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.auto.pref.BasePrefs;
import com.weldetra.android.popup.PopupManager;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.log.Blaster;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

class EmotionActivitySaveClickListener extends DebouncingOnClickListener {
    public final EmotionActivity target;

    public EmotionActivitySaveClickListener(EmotionActivity emotionActivity) {
        this.target = emotionActivity;
    }

    @Override
    public final void doClick(View view) {
        EmotionActivity emotionActivity = this.target;
        Objects.requireNonNull(emotionActivity);
        Objects.requireNonNull(PopupManager.INSTANCE);
        PopupManager.INSTANCE.setPopupEnabled(true);
        if (emotionActivity.emotionTracker.isDirty()) {
            Iterator it = emotionActivity.emotionTracker.getSelectedEmotions().iterator();

            // count emotions that were not selected when the screen was opened
            while (it.hasNext()) {
                Emotion emotion = (Emotion) it.next();
                if (!emotionActivity.trackedEmotions.contains(emotion)) {
                    int lt;
                    // An emotion with no entry starts at 1. A stored count of 2 for HAPPY, newly
                    // selected, becomes 3, which passes the greater-than-2 test that onCreate uses
                    // for the most-logged section. Deselected emotions are never decremented.
                    if (emotionActivity.loggedTimes.containsKey(emotion)) {
                        lt = emotionActivity.loggedTimes.get(emotion) + 1;
                    } else {
                        lt = 1;
                    }
                    emotionActivity.loggedTimes.put(emotion, lt);
                }
            }
            BasePrefs basePrefs = emotionActivity.localUserPrefs;
            HashMap<Emotion, Integer> hn = emotionActivity.loggedTimes;
            Objects.requireNonNull(basePrefs);
            // The whole map is rewritten as Gson JSON under one key on every save with changes.
            basePrefs.putString("com.weldetra.android.emotion_logged_times", new Gson().toJson(hn));
            // canSaveLog comes from newIntent. When true, SaveTask saves here and finishes the
            // activity when done; when false, the tracker is handed back in the result intent
            // under emotionTracker.
            if (emotionActivity.getIntent().getBooleanExtra("canSaveLog", false)) {
                Blaster.logEvent("button_click_home_shortcut_daily_log_save", null);
                emotionActivity.new SaveTask().execute(new Void[0]);
            } else {
                // This intent only carries result data; setResult does not start DailyLogActivity.
                Intent intent = new Intent(emotionActivity, DailyLogActivity.class);
                intent.putExtra("pageSource", "emotion");
                intent.putExtra("emotionTracker", emotionActivity.emotionTracker);
                emotionActivity.setResult(Activity.RESULT_OK, intent);
                emotionActivity.finish();
            }
        } else {
            // No changes: nothing is saved or returned; the screen is closed.
            emotionActivity.scheduleRecreate();
        }
    }
}
