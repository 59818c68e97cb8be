/*
 * Stores fever in the daily log as one integer. It is 0 when unanswered, 1 when hasFeverSelector
 * is on index 1, and 2 plus an optional type flag when it is on index 0. Both selectors get a
 * FeverInputValueListener. submitFever encodes the current selections with getValue and posts them
 * under "fever" on the application's Train. onDataUpdated and onDailyLogUpdated decode a pending
 * or stored value back into the selectors through setValue.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dailylog.FeverInputValueListener;
import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.cards.DailyLogCard;
import com.weldetra.android.ui.widget.SingleChildrenSelector;
import com.weldetra.android.ui.widget.SingleItemSelector;

import java.util.Map;

public class FeverInput extends LinearLayout
    implements DailyLogActivity.OnDailyLogDataUpdateListener,
    DailyLogCard.DailyLogCardUpdateListener {

  public final Train train;
  public LogConstants.Source source = LogConstants.Source.LOG_PAGE;
  // Flag values for each fever type.
  public static final int[] feverFlags = {0x10, 0x20, 0x40};
  public ViewGroup hasFeverContainer;
  public View subBlock;
  public ViewGroup feverButtons;
  public SingleChildrenSelector feverTypeSelector;
  public SingleItemSelector hasFeverSelector;

  public FeverInput(Context context, AttributeSet attrs) {
    super(context, attrs);

    BaseApplication app = (BaseApplication) context.getApplicationContext();
    train = app.train;
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.daily_log_fever, this, true);
    ButterKnife.inject(this);

    feverTypeSelector = new SingleChildrenSelector(feverButtons);
    feverTypeSelector.valueChangeListener = new FeverInputValueListener(this, 0);
    hasFeverSelector = new SingleItemSelector(hasFeverContainer);
    hasFeverSelector.listener = new FeverInputValueListener(this, 1);
  }

  /**
   * Worked example: 66 is at least 2, so index 0 is selected. 66 & 0x10 and 66 & 0x20 are both 0,
   * and 66 & 0x40 is 64, so type index 2 is shown. Only the first matching flag is used.
   */
  private void setValue(int fever) {
    if (fever <= 0) {
      hasFeverSelector.setSelection(-1, false);
    } else if (fever < 2) {
      hasFeverSelector.setSelection(1, false);
    } else {
      hasFeverSelector.setSelection(0, false);
      for (int i = 0; i < feverFlags.length; ++i) {
        if ((fever & feverFlags[i]) > 0) {
          feverTypeSelector.setSelectedIndex(i, false);
          break;
        }
      }
    }
  }

  /**
   * Mirrors setValue: a type is added only when hasFeverSelector sits on index 0. Index 0 with
   * type index 2 gives 2 + 0x40 = 66, and index 0 with no type gives 2.
   */
  private int getValue() {
    int selectedIndex = hasFeverSelector.selectedIndex;
    if (selectedIndex == -1) {
      return 0;
    }
    if (selectedIndex == 1) {
      return 1;
    }

    int fever = 2;
    if (feverTypeSelector.selectedIndex >= 0) {
      fever += feverFlags[feverTypeSelector.selectedIndex];
    }
    return fever;
  }

  @Override public void onDataUpdated(final DailyLog oldData,
      final Map<String, ?> newValues) {
    // newValues takes precedence over the DailyLog whenever it holds the "fever" key.
    Integer fever = newValues.containsKey("fever") ? (Integer) newValues.get("fever")
        : oldData.getFever();
    setValue(fever);
  }

  @Override public void onDailyLogUpdated(final DailyLog dailyLog) {
    UserPrefs.Companion.get(getContext());
    source = LogConstants.Source.SHORTCUT;
    setValue(dailyLog.getFever());
  }

  public void submitFever() {
    train.post(new DailyLogUpdateEvent("fever", getValue()));
  }
}
