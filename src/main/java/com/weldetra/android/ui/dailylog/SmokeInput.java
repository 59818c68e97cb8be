/*
 * Daily-log row for smoking that stores one integer under "smoke": 0 when unanswered, 1 for the
 * second option, and 3 plus the seek bar progress for the first option. The constructor inflates,
 * injects views, wires the selector to a change handler and caps the seek bar at 19, so getValue
 * yields counts from 3 to 22. User drags post the current value through sendUpdate, and releasing
 * the bar logs an analytics event. Stored values flow back in through onDataUpdated and
 * onDailyLogUpdated.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import app.dailylog.InputValueChangeHandler;

import java.util.Collections;
import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.cards.DailyLogCard;
import com.weldetra.android.ui.widget.HintSeekBar;
import com.weldetra.android.ui.widget.SingleItemSelector;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import java.util.HashMap;
import java.util.Map;

public class SmokeInput extends LinearLayout implements
    DailyLogActivity.OnDailyLogDataUpdateListener,
    DailyLogCard.DailyLogCardUpdateListener {
  public HintSeekBar seekBar;
  public ViewGroup smokeSelectorContainer;
  public ViewGroup detailsContainer;
  public SingleItemSelector smokeSelector;
  public static final int NO_SELECTION = 0;
  public LogConstants.Source source = LogConstants.Source.LOG_PAGE;
  public final Train train;

  public SmokeInput(Context context, AttributeSet attrs) {
    super(context, attrs);
    train = ((BaseApplication) context.getApplicationContext()).train;
    super.setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.daily_log_smoke, this, true);
    ButterKnife.inject(this, this);

    smokeSelector = new SingleItemSelector(smokeSelectorContainer);
    smokeSelector.listener = new InputValueChangeHandler(this, 5);
    seekBar.setMax(19);
    seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user-driven changes post an update, so setProgress inside setValue does not echo a
        // stored value back as an event.
        if (fromUser) sendUpdate();
      }

      @Override public void onStartTrackingTouch(SeekBar seekBar) {
      }

      @Override public void onStopTrackingTouch(SeekBar seekBar) {
        // Logs the released position together with the day's time from DailyLogActivity and a
        // fixed click type.
        HashMap<String, String> map = new HashMap<>(Collections.singletonMap("click_type", "none click type"));
        map.put("daily_time", String.valueOf(DailyLogActivity.Companion.getDailyTime(context)));
        map.put("value", String.valueOf(seekBar.getProgress()));
        Blaster.logEvent("button_click_dailylog_smoke_amount", map);
      }
    });
  }

  private int getValue() {
    int idx = smokeSelector.selectedIndex;
    // For example, the first option with progress 5 gives 8. The seek bar is read only when the
    // index is neither -1 nor 1.
    return idx == -1? 0 : (idx == 1 ? 1 : seekBar.getProgress() + 3);
  }

  private void setValue(int value) {
    Preconditions.checkState(ThreadUtil.isMainThread());
    switch (value) {
      case 0:
        smokeSelector.setSelection(-1, false);
        break;
      case 1:
        smokeSelector.setSelection(1, false);
        break;
      default:
        smokeSelector.setSelection(0, false);
        // Any other value selects the first option. A value of 2 or a negative number puts the bar
        // at 0, and 8 puts it at 5.
        seekBar.setProgress(value >= 3 ? value - 3 : 0);
    }
  }

  @Override
  public final void onDataUpdated(DailyLog dailyLog, Map<String, ?> updatedData) {
    if (updatedData.containsKey("smoke")) {
      setValue((Integer) updatedData.get("smoke"));
    } else {
      setValue(dailyLog.getCigarettes());
    }
  }

  @Override public final void onDailyLogUpdated(DailyLog dailyLog) {
    UserPrefs.Companion.getInstance(getContext());
    source = LogConstants.Source.SHORTCUT;
    setValue(dailyLog.getCigarettes());
  }

  /**
   * Orientation stays vertical, as set through super in the constructor, and later calls throw.
   */
  @Override
  public void setOrientation(int orientation) {
    throw new IllegalStateException("Cannot set orientation");
  }

  public final void sendUpdate() {
    train.post(new DailyLogUpdateEvent("smoke", getValue()));
  }
}
