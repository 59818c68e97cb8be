/*
 * A daily-log row that shows how many emotions are logged for a day and opens EmotionActivity to
 * edit them. onDataUpdated must run first, because it sets the tracker and date that
 * openEmotionEditor needs; before that, openEmotionEditor returns without doing anything. The
 * editor is started with canSaveLog false, so it returns the tracker in its result instead of
 * saving.
 */
package com.weldetra.android.ui.dailylog.emotion;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.android.utils.ViewUtil;

import app.click.ViewClickHandler;

import java.math.BigInteger;
import java.util.Map;

public class EmotionInput extends RelativeLayout implements DailyLogActivity.OnDailyLogDataUpdateListener {
    public static final int DEFAULT_INDEX = 0;

    public TextView emotionsEntry;

    public EmotionTracker tracker;
    public SimpleDate date;

    public EmotionInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.daily_log_emotional_symptom_entry, this,
                true);
        ButterKnife.inject(this, this);
    }

    public final void openEmotionEditor() {
        if (tracker == null || date == null) {
            return;
        }

        Activity activity = ViewUtil.findActivity(this.getContext());
        if (activity == null) {
            return;
        }

        // Started for a result on the host activity, so that activity, not this view, receives the
        // result.
        activity.startActivityForResult(EmotionActivity.newIntent(activity, tracker,
                date, false, LogConstants.Source.LOG_PAGE, "log_page"), 811);
    }

    @Override
    public final void onDataUpdated(DailyLog log, Map<String, ?> mergeData) {
        // Pending merge data takes precedence over the stored log, so the row reflects edits not
        // yet saved.
        BigInteger emotionalSymptom = mergeData.containsKey("emotional_symptom") ? (BigInteger) mergeData.get("emotional_symptom") : log.getEmotionalSymptom();
        tracker = new EmotionTracker(emotionalSymptom);
        date = log.date;
        this.setOnClickListener(new ViewClickHandler(this, 20));

        // With three active emotions, the entry shows symptom_entry_logged formatted with 3; with
        // zero, it is hidden with GONE and takes no space.
        int selectedEmotionCount = tracker.computeActiveCount();
        if (selectedEmotionCount > 0) {
            emotionsEntry.setVisibility(VISIBLE);
            emotionsEntry.setText(getResources().getString(R.string.symptom_entry_logged,
                    selectedEmotionCount));
        } else {
            emotionsEntry.setVisibility(GONE);
        }
    }

    // children never get touch events; the whole view handles clicks
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
