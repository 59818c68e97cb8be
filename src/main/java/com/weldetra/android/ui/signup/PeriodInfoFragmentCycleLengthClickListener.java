/*
 * Opens a dialog that lists average cycle lengths for the user to pick from. The dialog, list and
 * adapter are built fresh on each click, and a PeriodCycleItemClickListener is given both the
 * fragment and the dialog so it can react to a pick.
 */
package com.weldetra.android.ui.signup;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.weldetra.android.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import java.util.Objects;

class PeriodInfoFragmentCycleLengthClickListener extends DebouncingOnClickListener {
    public final PeriodInfoFragment fragment;

    public PeriodInfoFragmentCycleLengthClickListener(PeriodInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        FragmentActivity activity = this.fragment.getActivity();
        // getActivity is null once the fragment is detached, so this throws at once instead of
        // building a dialog with no context.
        Objects.requireNonNull(activity);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
            activity, 0);
        builder.setTitle(R.string.average_cycle_length);
        View v = View.inflate(activity, R.layout.cl_picker, null);
        builder.setView(v);
        Dialog dialog = builder.create();
        // cycle lengths from 22 to 90 days
        String[] items = new String[69];
        Resources res = this.fragment.getResources();
        // Index i shows length i + 22: index 0 shows 22 days and index 68 shows 90 days, so a list
        // position is always 22 less than the length it displays.
        for (int i = 0; i <= 68; i++) {
            int cl = i + 22;
            items[i] = res.getQuantityString(R.plurals.days_item, cl, cl);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter(
            activity, android.R.layout.simple_list_item_1, items);
        ListView daysListView = v.findViewById(R.id.days_list);
        daysListView.setAdapter(adapter);
        daysListView.setOnItemClickListener(
            new PeriodCycleItemClickListener(this.fragment, dialog));
        dialog.show();
    }
}
