/*
 * Lets the user log alcohol as a selector choice plus an amount slider, and posts the result as an
 * "alcohol" update event. The stored number encodes the widgets: 0 means no choice, 1 means
 * selector item 1, and 3 to 12 mean item 0, with the slider's 0 to 9 progress offset by 3.
 * setValue decodes a saved number into the widgets, getValue encodes them back, and postUpdate
 * sends getValue on the application's Train. Saved data arrives through the two listener
 * callbacks.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import java.util.Collections;
import com.weldetra.android.R;
import com.weldetra.android.data.LogConstants;
import com.weldetra.android.event.DailyLogUpdateEvent;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.roomdb.entity.DailyLog;
import com.weldetra.android.trion.base.BaseApplication;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener;
import com.weldetra.android.ui.widget.HintSeekBar;
import com.weldetra.android.ui.widget.SingleItemSelector;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;

import app.dailylog.InputValueChangeHandler;

import java.util.HashMap;
import java.util.Map;

public class AlcoholInput extends LinearLayout
	implements DailyLogCardUpdateListener, DailyLogActivity.OnDailyLogDataUpdateListener {

	private static final int DEFAULT_VALUE = 0;
	public final Train train;
	public LogConstants.Source source = LogConstants.Source.LOG_PAGE;
	public View subBlock;
	public HintSeekBar hintSeekBar;
	public ViewGroup hasDrunkSelectorContainer;
	public SingleItemSelector selector;

	public AlcoholInput(Context context,
		AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);

		LayoutInflater.from(context).inflate(R.layout.daily_log_alcohol, this, true);
		ButterKnife.inject(this, this);
		// Train comes from the application object, so every input view posts onto that one
		// instance.
		train = ((BaseApplication) context.getApplicationContext()).train;
		selector = new SingleItemSelector(hasDrunkSelectorContainer);
		selector.listener = new InputValueChangeHandler(this, 0);
		// Progress 0 to 9 maps to stored values 3 to 12 through getValue.
		hintSeekBar.setMax(9);
		hintSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Only drags post updates; setProgress calls from setValue report fromUser false,
				// so loading saved data posts nothing.
				if (!fromUser) {
					return;
				}
				postUpdate();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// Logs the amount where the drag ends, with the log's daily time, under a fixed
				// event name.
				HashMap<String, String> map = new HashMap<>(Collections.singletonMap("click_type", "none click type"));
				map.put("daily_time", String.valueOf(DailyLogActivity.Companion.getDailyTime(context)));
				map.put("value", String.valueOf(seekBar.getProgress()));
				Blaster.logEvent("button_click_dailylog_alcohol_amount", map);
			}
		});
	}

	@Override public void onDataUpdated(DailyLog dailyLog, Map<String, ?> changedValueMaps) {
		// A non-null pending edit in the map wins over the saved log, e.g. {"alcohol": 5} shows 5
		// even if the log holds 0.
		setValue(changedValueMaps.containsKey("alcohol") && changedValueMaps.get("alcohol") != null ? //
			(Integer) changedValueMaps.get("alcohol") : //
			dailyLog.getAlcohol());
	}

	@Override public void onDailyLogUpdated(DailyLog dailyLog) {
		UserPrefs.Companion.getInstance(getContext());
		// Switches source from its LOG_PAGE default to SHORTCUT before showing the saved amount.
		source = LogConstants.Source.SHORTCUT;
		setValue(dailyLog.getAlcohol());
	}

	private int getValue() {

		if (selector.selectedIndex == -1) {
			return DEFAULT_VALUE;
		}

		if (selector.selectedIndex == 1) {
			return 1;
		}
		return hintSeekBar.getProgress() + 3;
	}

	private void setValue(int value) {
		// Throws IllegalStateException off the main thread, since the selector and seek bar are
		// views.
		Preconditions.checkState(ThreadUtil.isMainThread());
		switch (value) {
			case 0:
				selector.setSelection(-1, false);
				break;
			case 1:
				selector.setSelection(1, false);
				break;
			default:
				selector.setSelection(0, false);
				// E.g. 5 selects item 0 with progress 2; numbers below 3 clamp to progress 0.
				hintSeekBar.setProgress(Math.max(0, value - 3));
		}
	}

	public void postUpdate() {
		train.post(new DailyLogUpdateEvent("alcohol", getValue()));
	}
}
