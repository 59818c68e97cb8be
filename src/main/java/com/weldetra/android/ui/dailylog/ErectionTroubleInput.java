package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.cards.DailyLogCard;
import com.weldetra.android.ui.widget.SingleItemSelector;

import java.util.Map;

/**
 * Daily log row for erection trouble. It posts the choice as the "erection" field and redraws from
 * stored data or pending edits.
 */
public class ErectionTroubleInput extends LinearLayout
    implements DailyLogActivity.OnDailyLogDataUpdateListener,
    DailyLogCard.DailyLogCardUpdateListener {

  public final Train train;
  public LogConstants.Source source = LogConstants.Source.LOG_PAGE;

  public ViewGroup hasErectionTroubleContainer;
  public TextView title;
  public final SingleItemSelector selector;

  public ErectionTroubleInput(Context context, AttributeSet attrs) {
    super(context, attrs);

    BaseApplication app = (BaseApplication) context.getApplicationContext();
    train = app.train;
    setOrientation(LinearLayout.VERTICAL);
    // Inflation has to come before ButterKnife.inject, which looks up the container and title
    // among the inflated children.
    LayoutInflater.from(context).inflate(R.layout.daily_log_erection_trouble, this, true);
    ButterKnife.inject(this);

    // Built after injection, since it needs the injected container. Built before it, the container
    // would still be null.
    selector = new SingleItemSelector(hasErectionTroubleContainer);
    selector.listener = fromUser -> onSelectionChanged(this, fromUser);

    // If has partner, show eyes icon
    Context c = getContext();
    String pin = new PartnerPrefs(c).getPartnerId();
    // The eye icon is only added when a partner id is stored. An empty or null id leaves the title
    // plain.
    if (!TextUtils.isEmpty(pin)) {
      title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_log_hidden_eye, 0);
      title.setCompoundDrawablePadding(7);
    }
  }

  public static void onSelectionChanged(ErectionTroubleInput input, boolean fromUser) {
    // Programmatic selections from setValue pass false, so redrawing never posts an update back.
    if (fromUser) {
      input.train.post(new DailyLogUpdateEvent("erection", input.getValue()));
      LogConstants.logSelection(input.source, LogConstants.Log.ERECTION, "Erection trouble?",
          input.selector.getLogValue());
    }
  }

  @Override
  public void onDataUpdated(final DailyLog oldData, final Map<String, ?> newValues) {
    // A pending edit in newValues overrides the stored log. A null stored there would fail when
    // unboxed to int.
    setValue(newValues.containsKey("erection") ? (Integer) newValues.get("erection")
        : oldData.getErection());
  }

  @Override public void onDailyLogUpdated(final DailyLog dailyLog) {
    UserPrefs.Companion.get(getContext());
    source = LogConstants.Source.SHORTCUT;
    setValue(dailyLog.getErection());
  }

  /**
   * Change UI based on given erection value, used both in preset mode and edit mode.
   *
   * @param erection the given erection value. Less than or equal to 0 for unset, 1 selects the
   *                 second option and any other value the first one.
   */
  private void setValue(int erection) {
    // Stored 1 maps to index 1. Any value of 2 or more maps to index 0, so 2 round-trips through
    // getValue.
    if (erection <= 0) {
      selector.setSelection(-1, false);
    } else if (erection == 1) {
      selector.setSelection(1, false);
    } else {
      selector.setSelection(0, false);
    }
  }

  /**
   * Returns value based on selection.
   *
   * @return erection value. 0 for no selection, 1 for the second option and 2 for the first one
   */
  private int getValue() {
    // -1 means nothing selected and is stored as 0, the unset value.
    int selection = selector.selectedIndex;
    if (selection == -1) {
      return 0;
    }
    return selection == 1 ? 1 : 2;
  }
}
