/*
 * Records heat exposure in the daily log as a single integer. It is 0 when unanswered, 1 when
 * exposureSelector is on index 1, and 2 plus an optional source flag when it is on index 0. Both
 * selectors report to HeatSourcesChangeListener instances. submitHeatSource posts getValue's
 * encoding under "heat_source" on the application's Train, and the two update callbacks decode a
 * pending or stored value back through setValue. The title gains a trailing icon when a partner id
 * is saved.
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

import app.dailylog.HeatSourcesChangeListener;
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
import com.weldetra.android.ui.widget.SingleChildrenSelector;
import com.weldetra.android.ui.widget.SingleItemSelector;

import java.util.Map;

public class HeatSourcesInput extends LinearLayout
    implements DailyLogActivity.OnDailyLogDataUpdateListener,
    DailyLogCard.DailyLogCardUpdateListener {

  public final Train train;
  public LogConstants.Source source = LogConstants.Source.LOG_PAGE;
  public ViewGroup exposedToHeatContainer;
  public View subBlock;
  public ViewGroup sourceButtons;
  public TextView title;
  // Flag values for each heat source.
  public static final int[] heatSourceFlags = {0x10, 0x20, 0x40, 0x80};
  public SingleChildrenSelector sourceSelector;
  public SingleItemSelector exposureSelector;

  public HeatSourcesInput(Context context, AttributeSet attrs) {
    super(context, attrs);

    BaseApplication app = (BaseApplication) context.getApplicationContext();
    train = app.train;
    setOrientation(LinearLayout.VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.daily_log_heat_sources, this, true);
    // Binding has to come after inflation and before the selectors are built, since they wrap the
    // bound containers.
    ButterKnife.inject(this);

    sourceSelector = new SingleChildrenSelector(sourceButtons);
    sourceSelector.valueChangeListener = new HeatSourcesChangeListener(this, 0);
    exposureSelector = new SingleItemSelector(exposedToHeatContainer);
    exposureSelector.listener = new HeatSourcesChangeListener(this, 1);

    // If has partner, show eyes icon
    Context c = getContext();
    String pin = new PartnerPrefs(c).getPartnerId();
    // TextUtils.isEmpty treats both null and "" as empty, so the icon appears only for a non-empty
    // id. The padding argument is in pixels.
    if (!TextUtils.isEmpty(pin)) {
      title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_log_hidden_eye, 0);
      title.setCompoundDrawablePadding(7);
    }
  }

  private void setValue(int heatSource) {
    if (heatSource <= 0) { // undefined
      exposureSelector.setSelection(-1, false);
    } else if (heatSource < 2) {
      exposureSelector.setSelection(1, false);
    } else {
      exposureSelector.setSelection(0, false);
      int i;
      // Example: 130 selects exposure index 0. Then 130 & 0x80 = 128 is the first non-zero test,
      // so source index 3 is shown.
      for (i = 0; i < heatSourceFlags.length; ++i) {
        if ((heatSource & heatSourceFlags[i]) > 0) {
          sourceSelector.setSelectedIndex(i, false);
          break;
        }
      }
    }
  }

  private int getValue() {
    int selectedIndex = exposureSelector.selectedIndex;
    if (selectedIndex == -1) {
      return 0;
    }
    if (selectedIndex == 1) {
      return 1;
    }

    // With source index 1 this yields 2 + 0x20 = 34. The flags never overlap 2, so setValue can
    // split the sum back into its parts.
    int value = 2;
    if (sourceSelector.selectedIndex >= 0) {
      value += heatSourceFlags[sourceSelector.selectedIndex];
    }
    return value;
  }

  @Override public void onDataUpdated(final DailyLog oldData,
      final Map<String, ?> newValues) {
    int heatSource = newValues.containsKey("heat_source") ? (Integer) newValues.get("heat_source")
        : oldData.getHeatSource();
    setValue(heatSource);
  }

  @Override public void onDailyLogUpdated(final DailyLog dailyLog) {
    UserPrefs.Companion.get(getContext());
    // The source switches from its LOG_PAGE default to SHORTCUT before the card's stored value is
    // applied.
    source = LogConstants.Source.SHORTCUT;
    setValue(dailyLog.getHeatSource());
  }

  public void submitHeatSource() {
    train.post(new DailyLogUpdateEvent("heat_source", getValue()));
  }
}
