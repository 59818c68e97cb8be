/*
 * Edits cervix position as three button choices, height, openness and firmness, packed into one
 * int of 4-bit fields. Each field holds the chosen index plus 1, so 0 means nothing chosen.
 * setValue reads the same nibble layout to restore the buttons, and getDescription reads it to
 * build display text. Edits are posted as a "cervical" update event on the application's Train.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener;
import com.weldetra.android.ui.widget.SingleItemSelector;

import app.dailylog.CervicalInputValueListener;

import java.util.Map;

public class CervicalInput extends RelativeLayout
	implements DailyLogCardUpdateListener, DailyLogActivity.OnDailyLogDataUpdateListener {

	public final SingleItemSelector heightSelector;
	public final SingleItemSelector opennessSelector;
	public final SingleItemSelector firmnessSelector;
	public final Train train;
	/**
	 * Defaults to LOG_PAGE; onDailyLogUpdated switches it to SHORTCUT.
	 */
	public LogConstants.Source source = LogConstants.Source.LOG_PAGE;
	public TextView title;

	public ViewGroup heightButtons;

	public ViewGroup opennessButtons;

	public ViewGroup firmnessButtons;


	public CervicalInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		train = ((BaseApplication) context.getApplicationContext()).train;
		LayoutInflater.from(context).inflate(R.layout.daily_log_cervical, this, true);
		ButterKnife.inject(this, this);

		heightSelector = new SingleItemSelector(heightButtons);
		opennessSelector = new SingleItemSelector(opennessButtons);
		firmnessSelector = new SingleItemSelector(firmnessButtons);

		heightSelector.listener = new CervicalInputValueListener(this, 0);
		opennessSelector.listener = new CervicalInputValueListener(this, 1);
		firmnessSelector.listener = new CervicalInputValueListener(this, 2);

		// A stored partner id adds an eye icon at the title's end.
		if (!TextUtils.isEmpty(new PartnerPrefs(getContext()).getPartnerId())) {
			title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_log_hidden_eye, 0);
			title.setCompoundDrawablePadding(7);
		}
	}

	private int getValue() {
		int height = heightSelector.selectedIndex + 1;
		int openness = opennessSelector.selectedIndex + 1;
		int firmness = firmnessSelector.selectedIndex + 1;
		// Height goes in bits 4-7, openness in bits 8-11 and firmness in bits 12-15. E.g. height
		// 0, openness 2 and firmness 1 give 16 + 768 + 8192 = 8976.
		return (openness << 8) + (height << 4) + (firmness << 12);
	}

	private void setValue(int data) {

		// An empty nibble decodes to index -1, the same index getValue reads as unselected.
		int height = (data >> 4) & 0xf;
		height--;
		heightSelector.setSelection(height, false);

		int openness = (data >> 8) & 0xf;
		openness--;
		opennessSelector.setSelection(openness, false);

		int firmness = (data >> 12) & 0xf;
		firmness--;
		firmnessSelector.setSelection(firmness, false);

	}

	@Override public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	@Override public void onDataUpdated(DailyLog dailyLog, Map<String, ?> changedValueMaps) {
		// A present "cervical" key wins over the saved log's value.
		setValue(changedValueMaps.containsKey("cervical") //
			? (Integer) changedValueMaps.get("cervical") : //
			dailyLog.getCervical());
	}

	@Override public void onDailyLogUpdated(DailyLog dailyLog) {
		UserPrefs.Companion.getInstance(getContext());
		source = LogConstants.Source.SHORTCUT;
		setValue(dailyLog.getCervical());
	}

	/**
	 * The set parts of a stored cervix value (height, openness, firmness, as getValue packs them),
	 * joined by commas, e.g. "high, open, soft".
	 */
	public static String getDescription(int value, Resources resources) {
		int[] shifts = {4, 8, 12};
		int[] arrays = {R.array.cervical_height_names, R.array.cervical_openness_names,
				R.array.cervical_firmness_names};
		StringBuilder description = new StringBuilder();
		// Fields are read in height, openness, firmness order, and a zero or out-of-range nibble
		// is skipped. So 8976 yields the first height, third openness and second firmness names,
		// and 0 gives an empty string.
		for (int i = 0; i < shifts.length; i++) {
			int index = ((value >> shifts[i]) & 0xf) - 1;
			String[] names = resources.getStringArray(arrays[i]);
			if (index >= 0 && index < names.length) {
				if (description.length() > 0) { description.append(", "); }
				description.append(names[index]);
			}
		}
		return description.toString();
	}

	public void postUpdate() {
		train.post(new DailyLogUpdateEvent("cervical", getValue()));
	}
}
