/*
 * Handles one daily-log selector whose choice is stored under "daily_insemination". A user change
 * runs onSelectionChanged, which posts the encoded value on the application's Train. It also
 * passes the selector's log value to LogConstants.logSelection, tagged with the current source.
 * Incoming data from the log page or the home card is decoded by setValue, which must run on the
 * main thread.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.cards.DailyLogCard;
import com.weldetra.android.ui.widget.SingleItemSelector;
import com.weldetra.android.utils.WidgetUtil;
import com.google.common.base.Preconditions;

import java.util.Map;

public class InseminationInput extends LinearLayout
  implements DailyLogActivity.OnDailyLogDataUpdateListener,
    DailyLogCard.DailyLogCardUpdateListener {

  public final Train train;
  public LogConstants.Source source = LogConstants.Source.LOG_PAGE;

  public ViewGroup inseminationSelectorContainer;

  public SingleItemSelector inseminationSelector;

  public InseminationInput(Context context, AttributeSet attrs) {
    super(context, attrs);

    super.setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.daily_log_insemination_input, this, true);
    // The container field is set only by this call, so the selector below must be built after it.
    ButterKnife.inject(this);

    BaseApplication app = (BaseApplication) context.getApplicationContext();
    train = app.train;

    inseminationSelector = new SingleItemSelector(inseminationSelectorContainer);
    inseminationSelector.listener = fromUser -> onSelectionChanged(this, fromUser);
  }

  public static void onSelectionChanged(InseminationInput input, boolean fromUser) {
    if (fromUser) {
      int value = input.getValue();
      input.train.post(new DailyLogUpdateEvent("daily_insemination", value));
      // The source read here is LOG_PAGE until onDailyLogUpdated has switched it to SHORTCUT.
      LogConstants.logSelection(input.source, LogConstants.Log.INSEMINATION, "Insemination",
          input.inseminationSelector.getLogValue());
    }
  }

  private DailyLogActivity getActivity() {
    // A non-null result that is not a DailyLogActivity fails this cast with ClassCastException.
    return (DailyLogActivity) WidgetUtil.getActivity(getContext());
  }

  private void setValue(int insemination) {
    // Guava's checkState throws IllegalStateException when ThreadUtil.isMainThread() returns
    // false.
    Preconditions.checkState(ThreadUtil.isMainThread());
    switch (insemination) {
      case 1:
        inseminationSelector.setSelection(1, false);
        break;
      case 0:
        inseminationSelector.setSelection(-1, false);
        break;
      // Every value other than 0 and 1, including 2 and negatives, selects index 0, so getValue
      // maps it back to 2.
      default:
        inseminationSelector.setSelection(0, false);
        break;
    }
  }

  /**
   * Selection -1 gives 0, index 1 gives 1, and index 0 gives 2, matching the cases of setValue.
   */
  private int getValue() {
    int selection = inseminationSelector.selectedIndex;
    if (selection == -1) {
      return 0;
    }
    return selection == 1 ? 1 : 2;
  }

  @Override public void onDataUpdated(final DailyLog oldData,
      final Map<String, ?> newValues) {
    setValue(newValues.containsKey("daily_insemination") ? (Integer) newValues.get(
        "daily_insemination") : oldData.getDailyInsemination());
  }

  /**
   * Unlike the other inputs shown here, the value is applied before source changes to SHORTCUT.
   */
  @Override public void onDailyLogUpdated(final DailyLog dailyLog) {
    setValue(dailyLog.getDailyInsemination());
    UserPrefs.Companion.get(getContext());
    source = LogConstants.Source.SHORTCUT;
  }
}
