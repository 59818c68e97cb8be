/*
 * Backs a year-grouped list of periods: PeriodSummary entries with a range become rows showing
 * dates, duration and cycle length, and a year divider row is placed before the first period of
 * each new start year. A divider row is a PeriodSummary with a null range. getItemViewType picks
 * the row kind from that null range, and getView fills the matching holder fields. Column widths
 * are computed once from the screen width in the constructor.
 */
package com.weldetra.android.ui.editor;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldetra.android.R;
import com.weldetra.android.prime.community.adapter.ArrayListAdapter;
import com.weldetra.android.trion.data.SimpleDate;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.List;

public class PeriodListItemAdapter extends ArrayListAdapter<PeriodListItemAdapter.PeriodSummary> {
  public int dateWidth;
  public int durationWidth;
  public int cycleWidth;
  public Context context;
  public static final int PERIOD_VIEW_TYPE = 0;


  /**
   * A null range marks a year divider; begin and end then stay null, and only dividerDate is read.
   */
  public static class PeriodSummary {
    public SimpleDate begin;
    public SimpleDate end;
    public SimpleDate dividerDate;
    public Range<SimpleDate> range;

    public PeriodSummary(Range<SimpleDate> range, SimpleDate dividerDate) {
      if (range != null) {
        this.begin = range.lowerEndpoint();
        this.end = range.upperEndpoint();
        this.range = range;
      }

      this.dividerDate = dividerDate;
    }
  }

  public static class ViewHolder {
    public TextView dateView;
    public TextView durationView;
    public TextView cycleView;
    public ImageView deleteView;

    private ViewHolder() {}
  }

  public PeriodListItemAdapter(Context context, ArrayList<PeriodSummary> ranges) {
    super(context, new int[]{R.layout.home_period_list_item, R.layout.home_period_list_year_divider});
    this.context = context;

    // Dividers carry a null range, so the outer pass filters out the inner pass's dividers and
    // re-inserts the same ones, giving the same list as a single pass.
    ArrayList<PeriodSummary> data = insertYearDividers(insertYearDividers(ranges));

    synchronized (lock) {
      items.addAll(data);
    }

    notifyDataSetChanged();

    int total = data.size();

    DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();
    int width = displayMetrics.widthPixels;
    // For a 1080-pixel-wide screen the date column gets 385 pixels (5400 / 14, truncated) and the
    // duration and cycle columns get 216 each.
    dateWidth = (width * 5) / 14;
    durationWidth = cycleWidth = width / 5;
  }

  public final ArrayList<PeriodSummary> insertYearDividers(List<PeriodSummary> ranges) {
    ArrayList<PeriodSummary> summaries = new ArrayList<>();
    ArrayList<PeriodSummary> filter = new ArrayList<>();
    for (PeriodSummary r : ranges) {
      if (r.range != null) {
        filter.add(r);
      }
    }
    for (int i = 0; i < filter.size(); i++) {
      // Each year is compared only with the previous kept entry, so start years A, A, B give
      // divider, period, period, divider, period; the divider takes that period's begin as its
      // dividerDate.
      if (i == 0 || (filter.get(i).begin.year() != filter.get(i - 1).begin.year())) {
        summaries.add(new PeriodSummary(null, filter.get(i).begin));
      }
      summaries.add(filter.get(i));
    }
    return summaries;
  }

  @Override
  public final int getItemViewType(int position) {
    return getItem(position).range != null ?
        PERIOD_VIEW_TYPE : 1;
  }

  @Override public final View getView(int position, View convertView, ViewGroup parent) {
    View periodView = super.getView(position, convertView, parent);
    ViewHolder holder;
    if (getItemViewType(position) == PERIOD_VIEW_TYPE) {
      // A recycled view already carries the holder set as its tag when it was created, so the view
      // lookups and width settings run only once per view.
      if (periodView == convertView) {
        holder = (ViewHolder) periodView.getTag();
      } else {
        holder = new ViewHolder();

        holder.dateView = (TextView) periodView.findViewById(R.id.date);
        holder.durationView = (TextView) periodView.findViewById(R.id.duration);
        holder.cycleView = (TextView) periodView.findViewById(R.id.cycle);
        holder.deleteView = (ImageView) periodView.findViewById(R.id.delete);

        holder.dateView.getLayoutParams().width = dateWidth;
        holder.durationView.getLayoutParams().width = durationWidth;
        holder.cycleView.getLayoutParams().width = cycleWidth;

        periodView.setTag(holder);
      }

      PeriodSummary summary = getItem(position);

      holder.dateView.setText(SimpleDate.formatRange(summary.begin, summary.end));
      // The shown duration is the negated daysSince result plus one, so a result of -4 shows 5.
      holder.durationView.setText(String.valueOf(- summary.begin.daysSince(summary.end) + 1));

      int daysBetween = summary.dividerDate == null ? -1 : -summary.begin.daysSince(summary.dividerDate);
      // Without a dividerDate, or when the computed difference is exactly -1, the column shows a
      // dash.
      holder.cycleView.setText(daysBetween == -1 ? "-" : String.valueOf(summary.dividerDate == null ? -1 : -summary.begin.daysSince(summary.dividerDate)));
      // Position 1 is the first period because position 0 is always a year divider in a non-empty
      // list.
      if (position == 1) {
        // the first period in the list can't be deleted
        holder.deleteView.setVisibility(View.GONE);
      } else {
        holder.deleteView.setVisibility(View.VISIBLE);
        holder.deleteView.setOnClickListener(new DayClickListener(this, summary, 0));
      }
    } else {
      if (periodView == convertView) {
        holder = (ViewHolder) periodView.getTag();
      } else {
        holder = new ViewHolder();
        holder.dateView = (TextView) periodView.findViewById(R.id.divider_year);
        periodView.setTag(holder);
      }

      PeriodSummary summary = getItem(position);
      holder.dateView.setText(String.valueOf(summary.dividerDate.year()));
    }
    return periodView;
  }

  @Override public final void replaceItems(List<PeriodSummary> items) {
    super.replaceItems(insertYearDividers(items));
  }
}
