/*
 * Holds one fertility test item together with the views that show its answer, its value and its
 * input, plus the options an input spinner offers. When the input view is a NoDefaultSpinner, the
 * constructor registers a CallbackDispatcher bound to this holder, with code 19, as the spinner's
 * selection listener. indexOfValue maps a stored option code to a spinner position, and
 * resolveItemIndex maps an incoming number the other way, depending on the runtime type of the
 * options array.
 */
package com.weldetra.android.ui.ft;

import app.dispatch.CallbackDispatcher;

import android.view.View;

import com.weldetra.android.ui.widget.NoDefaultSpinner;

import java.util.Arrays;

public class FertilityTestItemViewHolder {
    public final FertilityTestItem testItem;
    public final FertilityTestingWorkupActivity activity;

    public final View answeredView;
    public final View valueView;
    public final View inputView;


    /**
     * Must be assigned before either lookup is useful; while it is null, indexOfValue returns -1
     * and resolveItemIndex returns 0.
     */
    public Object[] options;


	public FertilityTestItemViewHolder(
			FertilityTestingWorkupActivity activity, FertilityTestItem testItem,
			View answeredView, View valueView, View inputView) {

		this.activity = activity;
        this.testItem = testItem;
		this.answeredView = answeredView;
		this.valueView = valueView;

        this.inputView = inputView;
        if (inputView instanceof NoDefaultSpinner) {
            NoDefaultSpinner tmp = (NoDefaultSpinner) inputView;
            tmp.setOnItemSelectedListener(new CallbackDispatcher(this, 19));
        }
	}

    public Object selectedValue;

    /**
     * The spinner position of the option whose code is value (the code a selection stores), or -1
     * when no option has it.
     */
    public final int indexOfValue(int value) {
        for (int i = 0; options != null && i < options.length; i++) {
            if (options[i] instanceof FertilityTestItem.Clinic
                    && ((FertilityTestItem.Clinic) options[i]).code == value
                    || options[i] instanceof FertilityTestItem.TestResult
                    && ((FertilityTestItem.TestResult) options[i]).code == value) {
                return i;
            }
        }
        return -1;
    }

    /**
     * For a Clinic[] array, the number is read as a Clinic code and turned into that Clinic's
     * binary-search index in options, so options must be sorted in Clinic's natural order, and a
     * miss gives a negative result. For a TestResult[] array, it is shifted down by one, so 3
     * gives 2. Any other array, including null, gives 0.
     */
    public final int resolveItemIndex(int position) {

        Object[] objs = options;
        if (objs instanceof FertilityTestItem.Clinic[]) {
            FertilityTestItem.Clinic v = FertilityTestItem.Clinic.fromCode(position);
            position = Arrays.binarySearch(objs, v);
        } else if (objs instanceof FertilityTestItem.TestResult[]) {
            position -= 1;
        } else {
            position = 0;
        }
        return position;
    }

}
