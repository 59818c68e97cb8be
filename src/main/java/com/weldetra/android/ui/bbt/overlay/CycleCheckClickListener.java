/*
 * Handles taps on a cycle row's check box. It adds or removes that cycle in the adapter's
 * selection map and caps the selection at six. The row is found from the position that
 * onBindViewHolder stored in the check box tag, and the activity's count text is refreshed when
 * the map changes.
 */
package com.weldetra.android.ui.bbt.overlay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.weldetra.android.R;

public final class CycleCheckClickListener implements View.OnClickListener {
    public final ChartOverlayOptionsActivity.CycleAdapter adapter;

    public CycleCheckClickListener(ChartOverlayOptionsActivity.CycleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // The click has already toggled the box, so isChecked is its new state.
        int pos = (int) v.getTag();
        CheckBox checkBox = (CheckBox) v;
        boolean isChecked = checkBox.isChecked();
        // Below six selections, checking adds the cycle unless its start day is already in the
        // map, and unchecking removes it.
        if (adapter.getSelectedCycles().size() < 6) {
            if (isChecked && !adapter.getSelectedCycles().containsKey(adapter.cycles.get(pos).startDay)) {
                adapter.getSelectedCycles().put(adapter.cycles.get(pos).startDay, adapter.cycles.get(pos));
            } else if (!isChecked) {
                adapter.getSelectedCycles().remove(adapter.cycles.get(pos).startDay);
            }
            adapter.activity.selectedNumTextView.setText(adapter.activity.getString(
                    R.string.cycle_item_selected_des,
                    adapter.getSelectedCycles().size()));
        } else {
            // At six, a new check is refused: a seventh tap shows the limit toast and reverts the
            // box, and the count stays at 6. Unchecking still removes the cycle.
            if (isChecked) {
                if (!adapter.getSelectedCycles().containsKey(adapter.cycles.get(pos).startDay)) {
                    Toast.makeText(adapter.activity.activityContext,
                            adapter.activity.getString(R.string
                                    .chart_overlay_prompt_select_max_6_items),
                            Toast.LENGTH_SHORT).show();
                }
                checkBox.setChecked(false);
            } else {
                adapter.getSelectedCycles().remove(adapter.cycles.get(pos).startDay);
                adapter.activity.selectedNumTextView.setText(adapter.activity.getString(
                        R.string.cycle_item_selected_des,
                        adapter.getSelectedCycles().size()));
            }

        }
    }
}
