package com.weldetra.android.ui.ft;

import app.dispatch.CallbackDispatcher;

import android.view.View;

import com.weldetra.android.ui.widget.NoDefaultSpinner;

import java.util.Arrays;

public class FertilityTestItemViewHolder {
    public final FertilityTestItem testItem;
    public final FertilityTestingWorkupActivity activity;

    public final View titleView;
    public final View valueView;
    public final View spinner;


    public Object[] options;


	public FertilityTestItemViewHolder(
			FertilityTestingWorkupActivity activity, FertilityTestItem testItem,
			View titleView, View valueView, View spinner) {

		this.activity = activity;
        this.testItem = testItem;
		this.titleView = titleView;
		this.valueView = valueView;

        this.spinner = spinner;
        if (spinner instanceof NoDefaultSpinner) {
            NoDefaultSpinner tmp = (NoDefaultSpinner) spinner;
            tmp.setOnItemSelectedListener(new CallbackDispatcher(this, 19));
        }
	}

    public Object selectedValue;

    /**
     * Maps a spinner position to an index that depends on the runtime type of options. For Clinic
     * arrays it looks up the Clinic built from the position; for TestResult arrays it shifts down
     * by one; any other array, or null, gives 0.
     */
    public final int resolveItemIndex(int position) {

        Object[] objs = options;
        if (objs instanceof FertilityTestItem.Clinic[]) {
            FertilityTestItem.Clinic v = FertilityTestItem.Clinic.fromCode(position);
            // Arrays.binarySearch needs options sorted in Clinic's natural order; if the value is
            // absent the result is negative.
            position = Arrays.binarySearch(objs, v);
        } else if (objs instanceof FertilityTestItem.TestResult[]) {
            // Position 0 maps to -1, so the first spinner row matches no TestResult.
            position -= 1;
        } else {
            position = 0;
        }
        return position;
    }

}
