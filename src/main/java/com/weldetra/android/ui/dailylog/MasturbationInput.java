/*
 * Daily-log row that edits one integer, the masturbation code, through a yes/no selector and a
 * frequency selector. The constructor inflates the layout and injects views before wrapping the
 * injected groups in selectors, so that order must hold. getValue and setValue translate between
 * the two selections and the stored code. onDataUpdated and onDailyLogUpdated push stored values
 * in, and sendUpdate posts the current code under "masturbation" on the app's train.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import app.dailylog.MasturbationChangeListener;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.cards.DailyLogCard;
import com.weldetra.android.ui.widget.SingleChildrenSelector;
import com.weldetra.android.ui.widget.SingleItemSelector;

import java.util.Map;

public class MasturbationInput extends LinearLayout implements
    DailyLogActivity.OnDailyLogDataUpdateListener,
    DailyLogCard.DailyLogCardUpdateListener {
  public ViewGroup didMasturbationContainer;
  public View subBlock;
  public ViewGroup frequencyButtons;
  public TextView title;
  /**
   * Bit flags added on top of the base 2 for a yes answer; setValue finds the frequency by testing
   * these bits in order.
   */
  public static final int[] FREQUENCY_VALUES = { 16, 32, 64 };
  public SingleChildrenSelector frequencySelector;
  public final SingleItemSelector didMasturbationSelector;
  public LogConstants.Source source = LogConstants.Source.LOG_PAGE;
  public boolean fromShortcut = false;
  public final Train train;

  public MasturbationInput(Context context, AttributeSet attrs) {
    super(context, attrs);
    train = ((BaseApplication) context.getApplicationContext()).train;
    setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.daily_log_masturbation, this, true);
    ButterKnife.inject(this, this);
    frequencySelector = new SingleChildrenSelector(frequencyButtons);
    frequencySelector.valueChangeListener = new MasturbationChangeListener(this, 0);
    didMasturbationSelector = new SingleItemSelector(didMasturbationContainer);
    didMasturbationSelector.listener = new MasturbationChangeListener(this, 1);

    PartnerPrefs partnerPrefs = new PartnerPrefs(getContext());
    // A non-empty partner id adds the hidden-eye icon to the right of the title with 7 px padding.
    if (!TextUtils.isEmpty(partnerPrefs.getPartnerId())) {
      title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_log_hidden_eye, 0);
      title.setCompoundDrawablePadding(7);
    }
  }

  /**
   * Index -1 gives 0 and index 1 gives 1. Any other index gives 2 plus the chosen frequency flag,
   * or just 2 with no frequency. For example, index 0 with frequency index 1 gives 2 + 32 = 34.
   */
  private int getValue() {
    int idx = didMasturbationSelector.selectedIndex;
    if (idx == -1) {
      return 0;
    } else if (idx == 1) {
      return 1;
    } else {
      int freqIdx = frequencySelector.selectedIndex;
      return 2 + (freqIdx >= 0 ? FREQUENCY_VALUES[freqIdx] : 0);
    }
  }

  private void setValue(int value) {
    if (value <= 0) {
      didMasturbationSelector.setSelection(-1, false);
    } else if (value >= 2) {
      didMasturbationSelector.setSelection(0, false);
      //noinspection ForLoopReplaceableByForEach
      for (int i = 0; i < FREQUENCY_VALUES.length; i++) {
        // The first flag present wins. For 34, 16 & 34 is 0 and 32 & 34 is 32, so index 1 is
        // selected. A bare 2 matches no flag and leaves the frequency selector as it was.
        if ((FREQUENCY_VALUES[i] & value) > 0) {
          frequencySelector.setSelectedIndex(i, false);
          break;
        }
      }
    } else {
      didMasturbationSelector.setSelection(1, false);
    }
  }

  @Override
  public final void onDataUpdated(DailyLog dailyLog, Map<String, ?> updatedData) {
    // A pending value in updatedData takes precedence over the one stored in the log.
    int value = updatedData.containsKey("masturbation")
        ? (Integer) updatedData.get("masturbation")
        : dailyLog.getMasturbation();
    setValue(value);
  }

  @Override
  public final void onDailyLogUpdated(DailyLog dailyLog) {
    UserPrefs.Companion.getInstance(getContext());
    source = LogConstants.Source.SHORTCUT;
    setValue(dailyLog.getMasturbation());
    fromShortcut = true;
  }

  public final void sendUpdate() {
    train.post(new DailyLogUpdateEvent("masturbation", getValue()));
  }
}
