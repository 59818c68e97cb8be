/*
 * A daily log row that summarises logged symptoms as a count. DailyLogActivity calls
 * onDataUpdated, which rebuilds the tracker from the pending data map or the stored log. The
 * summary text is hidden when nothing is logged, and a click handler is set on the row.
 */
package com.weldetra.android.ui.dailylog.symptom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.dailylog.DailyLogActivity;

import app.click.ViewClickHandler;

import java.math.BigInteger;
import java.util.Map;

public class SymptomInput extends RelativeLayout implements DailyLogActivity.OnDailyLogDataUpdateListener {

  public SymptomTracker symptomTracker;
  public SimpleDate date;

  public TextView symptomsEntry;

  public SymptomInput(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(context).inflate(R.layout.daily_log_physical_symptom_entry, this, true);
    ButterKnife.inject(this, this);
  }

  /**
   * Returning true keeps every touch at this layout, so only its own click listener reacts.
   */
  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    // Keep touch events away from child views.
    return true;
  }

  @Override
  public final void onDataUpdated(DailyLog dailyLog, Map<String, ?> data) {
    BigInteger packed;
    // A pending value in the update map takes precedence over the value already stored in the
    // DailyLog.
    if (data.containsKey("physical_symptom")) {
      packed = (BigInteger) data.get("physical_symptom");
    } else {
      packed = dailyLog.getPhysicalSymptom();
    }

    symptomTracker = new SymptomTracker(packed);
    date = dailyLog.date;

    setOnClickListener(new ViewClickHandler(this, 21));

    int symptomCount = symptomTracker.computeCount();
    // For example, a count of 3 shows the formatted logged string, while 0 hides the text
    // completely.
    if (symptomCount <= 0) {
      symptomsEntry.setVisibility(GONE);
    } else {
      symptomsEntry.setVisibility(VISIBLE);
      symptomsEntry.setText(getResources().getString(R.string.symptom_entry_logged,
          symptomCount));
    }
  }
}
