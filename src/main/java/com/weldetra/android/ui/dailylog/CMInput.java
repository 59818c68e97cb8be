/*
 * Edits cervical mucus as two button choices, texture and wetness, packed into one int: wetness
 * sits above the low 8 bits and texture sits in them. Each button index maps to a fixed level in
 * TEXTURE_VALUES or WETNESS_VALUES, and findClosestIndex maps saved numbers back to the nearest
 * level. An empty wetness choice is written as 5, so a form with nothing chosen packs to 1280
 * (1024 + 256). setValue and isMucusSet treat 1280, like 0 and 1, as unset. The static text
 * helpers decode saved values for display without a view.
 */
package com.weldetra.android.ui.dailylog;

import android.content.Context;
import android.content.res.Resources;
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
import com.weldetra.android.ui.home.cards.DailyLogCard.DailyLogCardUpdateListener;
import com.weldetra.android.ui.widget.SingleItemSelector;

import app.dailylog.CmInputValueListener;

import java.util.Map;

public class CMInput extends LinearLayout
	implements DailyLogActivity.OnDailyLogDataUpdateListener, DailyLogCardUpdateListener {

	public static final int[] TEXTURE_VALUES = { 10, 50, 65, 80, 90 };

	public static final int[] WETNESS_VALUES = { 10, 50, 90 };

	public ViewGroup textureButtons;

	public ViewGroup wetnessButtons;

	public TextView title;

	public final SingleItemSelector textureSelector;

	public final SingleItemSelector wetnessSelector;
	public final Train train;
	public LogConstants.Source source = LogConstants.Source.LOG_PAGE;

	public CMInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		train = ((BaseApplication) context.getApplicationContext()).train;
		// Goes through super because this class's setOrientation override throws; the layout stays
		// vertical from here on.
		super.setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.daily_log_cm, this, true);
		ButterKnife.inject(this);

		textureSelector = new SingleItemSelector(textureButtons);
		wetnessSelector = new SingleItemSelector(wetnessButtons);

		textureSelector.listener = new CmInputValueListener(this, 0);
		wetnessSelector.listener = new CmInputValueListener(this, 1);

		// When a partner id is stored, an eye icon is drawn at the title's end with 7px padding.
		if (!TextUtils.isEmpty(new PartnerPrefs(getContext()).getPartnerId())) {
			title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_daily_log_hidden_eye, 0);
			title.setCompoundDrawablePadding(7);
		}
	}

	@Override
	public void onDataUpdated(DailyLog dailyLog, Map<String, ?> changedValueMaps) {
		int intValue = changedValueMaps.get("cervical_mucus") != null
			? (Integer) changedValueMaps.get("cervical_mucus") : dailyLog.getCervicalMucus();
		setValue(intValue);
	}

	@Override public void onDailyLogUpdated(DailyLog dailyLog) {
		setValue(dailyLog.getCervicalMucus());
		UserPrefs.Companion.getInstance(getContext());
		source = LogConstants.Source.SHORTCUT;
	}

	@Override
	public void setOrientation(int orientation) {
		throw new IllegalStateException("Cannot be called");
	}

	public void postUpdate() {
		train.post(new DailyLogUpdateEvent("cervical_mucus", getValue()));
	}

	private int getValue() {
		// wetness goes above the lowest 8 bits, texture into them
		int wetness = getWetnessValue();
		int texture = getTextureValue();
		int combinedValue = wetness << 8;
		combinedValue += texture;
		// E.g. wetness index 1 and texture index 2 give (50 << 8) + 65 = 12865.
		return combinedValue == 0 ? 0 : combinedValue;
	}

	private int getTextureValue() {
		int textureIndex = textureSelector.selectedIndex;
		if (textureIndex < 0) { return 0; }
		return TEXTURE_VALUES[textureIndex];
	}

	private void setValue(int value) {
		if (value == 0 || value == 1 || value == 1024 + 256) {
			setWetnessValue(0);
			setTextureValue(0);

		} else {
			// E.g. 12865 >> 8 = 50 selects wetness 50, and 12865 - 12800 leaves texture 65.
			int wetnessValue = value >> 8;
			setWetnessValue(wetnessValue);
			int rem = wetnessValue << 8;
			value -= rem;
			setTextureValue(value);
		}
	}

	private void setTextureValue(int texture) {
		// A texture of 2 or less yields index -1, which clears the selection.
		int index = findClosestIndex(TEXTURE_VALUES, texture, 2);
		textureSelector.setSelection(index, false);
	}

	private int getWetnessValue() {
		int wetnessIndex = wetnessSelector.selectedIndex;
		if (wetnessIndex < 0) { return 5; }
		return WETNESS_VALUES[wetnessIndex];
	}

	private void setWetnessValue(int wetness) {
		// 5 is the unset wetness that getValue writes, so it clears the choice.
		if (wetness <= 5) {
			wetnessSelector.setSelection(-1, false);
			return;
		}

		int index = findClosestIndex(WETNESS_VALUES, wetness, 0);
		wetnessSelector.setSelection(index, false);
	}

	public static boolean isMucusSet(int mucus) {
		return mucus > 2 && mucus != 1024 + 256;
	}

	/**
	 * Name of the texture in a stored mucus value (its low byte), or null when none is set.
	 */
	public static String getTextureText(Resources resources, int mucus) {
		if (!isMucusSet(mucus)) { return null; }
		// Default 2 makes a low byte of 0 to 2 return null.
		int index = findClosestIndex(TEXTURE_VALUES, mucus & 0xff, 2);
		return index < 0 ? null : resources.getStringArray(R.array.cm_texture_names)[index];
	}

	/**
	 * Name of the wetness sensation in a stored mucus value (the bits above the low byte), or null
	 * when none is set.
	 */
	public static String getSensationText(Resources resources, int mucus) {
		if (!isMucusSet(mucus)) { return null; }
		int index = findClosestIndex(WETNESS_VALUES, mucus >> 8, 5);
		return index < 0 ? null : resources.getStringArray(R.array.cm_wetness_names)[index];
	}

	/**
	 * Returns -1 when item is at or below defaultValue, otherwise the index of the nearest entry.
	 * Ties keep the earlier index, since only a strictly smaller distance replaces it. E.g. 70 in
	 * TEXTURE_VALUES is 5 from 65 and 10 from 80, giving index 2; 30 in WETNESS_VALUES ties 10 and
	 * 50 and gives 0.
	 */
	public static int findClosestIndex(int[] origin, int item, int defaultValue) {
		if (item <= defaultValue) {
			return -1;
		}

		int index = -1;

		int min = Integer.MAX_VALUE;
		for (int i = 0; i < origin.length; i++) {
			if (item == origin[i]) {
				index = i;
				break;
			}
			if (Math.abs(min) > Math.abs(origin[i] - item)) {
				min = origin[i] - item;
				index = i;
			}
		}
		return index;
	}
}
