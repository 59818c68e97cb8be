/*
 * List adapter for the health profile. Non-null items are data rows drawn with a title, a subtitle
 * and a click handler, and null items are section dividers. The view type picks between the two
 * layouts passed to the ArrayListAdapter base in that order. Data rows cache their text views in a
 * ViewHolder stored in the view tag.
 */
package com.weldetra.android.ui.profile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.R;
import com.weldetra.android.prime.community.adapter.ArrayListAdapter;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.android.ui.profile.health.DataRow;
import com.weldetra.android.ui.widget.ClickableTextView;

public class HealthProfileAdapterOld extends ArrayListAdapter<DataRow> {

  public final FragmentActivity activity;

  public HealthProfileAdapterOld(FragmentActivity activity) {
    super(activity,
        new int[] { R.layout.me_health_profile_cell, R.layout.me_health_profile_section_divider});
    this.activity = activity;
  }

  @Override
  public final View getView(int position, View convertView, final ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    if (getItemViewType(position) == 0) { // data row

      ViewHolder holder;

      // Getting back the same view means it was recycled, and its holder was attached on an
      // earlier bind.
      if (view == convertView) {
        holder = (ViewHolder) view.getTag();
      } else {
        holder = new ViewHolder();
        holder.titleView = (ClickableTextView) view.findViewById(R.id.titleText);
        holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        view.setTag(holder);
      }

      final DataRow row = getItem(position);
      String title = row.getTitle(activity);
      holder.titleView.setText(row.getTitle(activity));
      holder.subtitleView.setText(row.getSubtitle(activity));

      // The row is recognised by its displayed text: only a title equal to the average cycle
      // length string gets linkified.
      if (title.equals(
          activity.getResources().getString(R.string.average_cycle_length))) {
        holder.titleView.linkifyText();
      }

      // The listener is replaced on each bind, so a recycled view always clicks through to the row
      // it now shows.
      view.setOnClickListener(new OnSingleClickListener() {
        @Override
        public final void onSingleClick(View v) {
          row.onClick(activity);
        }
      });
    }

    return view;
  }

  @Override
  public final int getItemViewType(int position) {
    // Returns 0 for data rows and 1 for dividers, matching the order of the layouts given to the
    // base class.
    return (getItem(position) != null) ? 0 : 1;
  }

  public static class ViewHolder {
    public ClickableTextView titleView;
    public TextView subtitleView;

    private ViewHolder() {}
  }
}
