/*
 * Shows the chart-share options as a list under a fixed title. Selecting one stores nothing here,
 * so only a click listener set through the base class can react.
 */
package com.weldetra.android.ui.picker;

import com.weldetra.android.R;

public class BbtChartShareListFragment extends ListPickerFragment {
  @Override public final void onItemSelected(int index) {
    // intend to do nothing.
  }

  @Override public final CharSequence[] getItems() {
    return getResources().getStringArray(R.array.bbt_chart_share_picker_item_array);
  }

  @Override public final int getTitleResId() {
    return R.string.bbt_chart_share_picker_title;
  }
}
