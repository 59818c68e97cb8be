/*
 * Single-method callback that receives a newly selected value as a string.
 */
package com.weldetra.android.ui.picker;

public interface BasePickerSetListener {

    void onValueSelected(String newValueStr);
}
