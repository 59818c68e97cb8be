/*
 * Backs a list of treatment history records grouped under year header rows. setItems and
 * updateItems strip any old headers, sort the records by start date and insert a header before
 * each new year. A header is a StatusHistory whose treatment type holds the negated year, so any
 * negative type marks a header everywhere below. getView binds each treatment row and wires its
 * listeners to the row's holder, opening the edit panel only on the row that matches
 * editingPosition. The save listener calls hasOverlappingTreatment, and getHistoryItems returns
 * the records without headers.
 */
package com.weldetra.android.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.R;
import com.weldetra.android.data.FertilityTreatment;
import com.weldetra.android.db.StatusHistory;
import com.weldetra.android.prime.community.adapter.ArrayListAdapter;
import com.weldetra.android.trion.data.SimpleDate;
import com.weldetra.android.ui.signup.DateSelector;
import com.weldetra.android.ui.widget.SimpleArrayAdapter;
import com.google.common.collect.Range;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TreatmentHistoryAdapter extends ArrayListAdapter<StatusHistory> {

  private static final int VIEW_TYPE_TREATMENT = 0;
  private static final int VIEW_TYPE_DATE_HEADER = 1;

  Context context;

  /**
   * Adapter position of the row being edited, or MODE_DEFAULT when no row is being edited; getView
   * compares it with each holder's position.
   */
  private int editingPosition;

  public TreatmentHistoryAdapter(Context context, List<StatusHistory> items) {
    // The layouts are listed in the same order as VIEW_TYPE_TREATMENT (0) and
    // VIEW_TYPE_DATE_HEADER (1).
    super(context, new int[]{R.layout.history_item, R.layout.late_period_item});
    this.context = context;
    editingPosition = TreatmentHistoryActivity.MODE_DEFAULT;
    setItems(items);
  }

  public final ArrayList<StatusHistory> getHistoryItems() {
    // The copy lets headers be removed without changing the list the adapter shows.
    ArrayList<StatusHistory> items = new ArrayList<StatusHistory>(this.items);
    removeHeaders(items);
    return items;
  }

  public final void setEditingPosition(int position) {
    editingPosition = position;
    // Every visible row is bound again, so edit buttons hide or reappear and the panel moves to
    // the new row.
    notifyDataSetChanged();
  }

  private static void removeHeaders(ArrayList<StatusHistory> items) {
    Iterator<StatusHistory> iter = items.iterator();
    while (iter.hasNext()) {
      StatusHistory item = iter.next();

      // Iterator.remove avoids the ConcurrentModificationException that removing through the list
      // inside the loop would cause.
      if (item.getTreatmentType() < 0) iter.remove();
    }
  }

  /**
   * A null input returns null. Headers are stripped first, so a list that already has headers does
   * not get them twice. For sorted starts in 2021, 2022 and 2022, the result is header(-2021),
   * item, header(-2022), item, item.
   */
  static ArrayList<StatusHistory> insertHeaders(List<StatusHistory> items) {
    if (items == null) return null;

    ArrayList<StatusHistory> temp = new ArrayList<StatusHistory>(items);

    removeHeaders(temp);
    Collections.sort(temp, StatusHistory.TreatmentHistoryStartDateComparator);

    ArrayList<StatusHistory> newItems = new ArrayList<StatusHistory>();
    for (int i = 0; i < temp.size(); i++) {
      // The first record always gets a header; after that, a header is added only when the year
      // differs from the year of the record before it.
      if (i == 0 || SimpleDate.parse(temp.get(i).getStartDate()).year() !=
          SimpleDate.parse(temp.get(i - 1).getStartDate()).year()) {
        // header rows store the negated year in the treatment type
        StatusHistory dateHeader = new StatusHistory();
        dateHeader.setTreatmentType(- SimpleDate.parse(temp.get(i).getStartDate()).year());
        newItems.add(dateHeader);
      }

      newItems.add(temp.get(i));
    }

    return newItems;
  }

  @Override
  public int getItemViewType(int position) {
    return getItem(position).getTreatmentType() < 0 ? VIEW_TYPE_DATE_HEADER : VIEW_TYPE_TREATMENT;
  }

  public final int setItems(List<StatusHistory> items) {
    super.replaceItems(insertHeaders(items));
    // The count includes the header rows.
    return getCount();
  }

  public final void updateItems(List<StatusHistory> items) {
    super.replaceItems(insertHeaders(items));
  }

  @Override
  public boolean isEnabled(int position) {
    // Header rows cannot be clicked or selected.
    return getItemViewType(position) != VIEW_TYPE_DATE_HEADER;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View view = super.getView(position, convertView, parent);
    int viewType = getItemViewType(position);

    TreatmentHistoryAdapter$ViewHolder holder;
    // A view other than convertView was newly inflated and needs its own holder; a recycled view
    // reuses the holder stored in its tag.
    if (view != convertView) {
      holder = new TreatmentHistoryAdapter$ViewHolder(this, view, viewType, position);
      view.setTag(holder);
    } else holder = (TreatmentHistoryAdapter$ViewHolder)convertView.getTag();
    // A recycled holder may have belonged to another position, so the position is refreshed before
    // any listener reads it.
    holder.position = position;
    if (getItemViewType(position) == VIEW_TYPE_TREATMENT) {
      // The listener is set on every bind, so a recycled view uses its current position.
      view.setOnLongClickListener(new TreatmentHistoryAdapterDeleteLongClickListener(this, position));
    }

    StatusHistory item = getItem(position);
    int editingPosition = this.editingPosition;
    holder.original = item;
    if (holder.viewType == VIEW_TYPE_TREATMENT) {
      if (item.getStatus() == 4) {
        holder.titleText.setText(FertilityTreatment.fromCode(item.getTreatmentType()).shortNameRes);
      } else if (item.getStatus() == 2) {
        holder.titleText.setText(holder.adapter.context.getResources().getString(R.string.fertility_break));
      }

      SimpleDate startDate = SimpleDate.parse(item.getStartDate());
      SimpleDate endDate = SimpleDate.parse(item.getEndDate());
      // An open-ended row shows only its start, as "Mar 3 - ".
      holder.dateRangeText.setText(endDate == null
          ? SimpleDate.monthDayFormat.format(startDate.toCalendar().getTime()) + " - "
          : SimpleDate.formatRange(startDate, endDate));

      // The draft is a fresh copy, so edits never touch the item until Save, and each rebind
      // throws away unsaved changes.
      holder.draft = new StatusHistory();
      holder.draft.setStartDate(item.getStartDate());
      holder.draft.setEndDate(item.getEndDate());
      holder.draft.setStatus(item.getStatus());
      holder.draft.setTreatmentType(item.getTreatmentType());

      // While any row is being edited, every row hides its edit button, and only the edited row
      // shows the panel and the panel background.
      holder.editButton.setVisibility(editingPosition == TreatmentHistoryActivity.MODE_DEFAULT ? View.VISIBLE : View.GONE);
      holder.editPanel.setVisibility(editingPosition == holder.position ? View.VISIBLE : View.GONE);
      holder.itemView.setBackgroundColor(holder.itemView.getResources().getColor(editingPosition == holder.position ? R.color.panel : R.color.white));

      holder.editButton.setOnClickListener(new TreatmentHistoryViewHolderEditClickListener(holder));

      holder.saveButton.setOnClickListener(new TreatmentHistoryViewHolderSaveClickListener(holder));

      holder.cancelButton.setOnClickListener(new TreatmentHistoryViewHolderCancelClickListener(holder));

      if (holder.draft.getStatus() == 2) {
        holder.treatmentSpinner.setVisibility(View.GONE);
        holder.treatmentLabel.setVisibility(View.GONE);
      } else {
        holder.treatmentSpinner.setVisibility(View.VISIBLE);
        holder.treatmentLabel.setVisibility(View.VISIBLE);

        // Both arrays follow the enum's value order, so spinner index i is
        // FertilityTreatment.values()[i].
        String[] treatments = new String[FertilityTreatment.values().length];
        String[] predefinedAliases = new String[FertilityTreatment.values().length];
        for (int i = 0; i < treatments.length; i++) {
          treatments[i] = holder.adapter.context.getResources().getString(FertilityTreatment.values()[i].descriptionRes);
          predefinedAliases[i] = holder.adapter.context.getResources().getString(FertilityTreatment.values()[i].shortNameRes);
        }
        holder.treatmentSpinner.setAdapter(new SimpleArrayAdapter<String>(
                holder.adapter.context, treatments));
        holder.treatmentSpinner.setSelectionShortAlias(predefinedAliases);
        holder.treatmentSpinner.setOnItemSelectedListener(new TreatmentHistoryViewHolderTreatmentSelectedListener(holder));
        FertilityTreatment selectedTrt = FertilityTreatment.fromCode(holder.draft.getTreatmentType());
        // values() is in ordinal order and enums compare by ordinal, so binarySearch returns the
        // ordinal index; -1 is passed when fromCode finds no treatment.
        holder.treatmentSpinner.setSelection(selectedTrt == null ? -1 : Arrays.binarySearch(FertilityTreatment.values(), selectedTrt));
      }

      holder.startSelector = new DateSelector((Activity)holder.adapter.context, holder.startDateView,
          new TreatmentHistoryViewHolderStartDateChangeListener(holder), null, SimpleDate.parse(holder.draft.getStartDate()), null);
      holder.startSelector.setDate(SimpleDate.parse(holder.draft.getStartDate()));

      SimpleDate draftEndDate = SimpleDate.parse(holder.draft.getEndDate());
      holder.endSelector = new DateSelector((Activity)holder.adapter.context, holder.endDateView,
          new TreatmentHistoryViewHolderEndDateChangeListener(holder), null, draftEndDate == null ? SimpleDate.today() : draftEndDate, null);
      if (draftEndDate != null) {
        holder.endSelector.setDate(draftEndDate);
        // Each picker bounds the other: start cannot pass the end, and the end cannot precede the
        // start.
        holder.startSelector.maxDate = draftEndDate;
      }
      holder.saveButton.setEnabled(draftEndDate != null);
      holder.endSelector.minDate = SimpleDate.parse(holder.draft.getStartDate());
    } else {
      // The year is recovered by negating the stored type again, e.g. -2022 gives "2022".
      holder.titleText.setText(String.valueOf(-item.getTreatmentType()));
    }

    return view;
  }

  public final boolean hasOverlappingTreatment(SimpleDate startDate, SimpleDate endDate, int exceptPosition) {
    // Guava's Range.closed throws IllegalArgumentException when startDate is after endDate, so
    // callers need start on or before end.
    Range<SimpleDate> range = Range.closed(startDate, endDate);

    for (int i = 0; i < getCount(); i++) {
      // Header rows are skipped, and so is the row being edited, so its current dates do not count
      // against themselves.
      if (getItemViewType(i) == VIEW_TYPE_TREATMENT && i != exceptPosition) {
        StatusHistory item = getItem(i);
        SimpleDate itemEndDate = SimpleDate.parse(item.getEndDate());
        // A record with no end date covers every date from its start onward.
        Range<SimpleDate> range2 = itemEndDate == null
            ? Range.atLeast(SimpleDate.parse(item.getStartDate()))
            : Range.closed(SimpleDate.parse(item.getStartDate()), itemEndDate);

        // isConnected is true even when the ranges only touch: [Jan 1, Jan 10] and [Jan 10, Jan
        // 20] count as overlapping, but [Jan 1, Jan 10] and [Jan 11, Jan 20] do not.
        if (range2.isConnected(range)) return true;
      }
    }

    return false;
  }
}
