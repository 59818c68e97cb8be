/*
 * Shows header views, then a list of items, then footer views in one RecyclerView, and hands only
 * the middle section to a delegate. Positions map to view types so the sections can be told apart:
 * delegate types are zero or more, header types count down from -1 and footer types count up from
 * Integer.MIN_VALUE. onCreateViewHolder reverses that mapping to pick the stored view.
 */
package com.weldetra.android.prime.ui.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.weldetra.android.prime.utils.Identifiable;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class HeaderRecyclerViewAdapter<T extends Identifiable>
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final ArrayList<T> items = new ArrayList<>();
  public final Object lock = new Object();
  public final List<View> headerViews = new ArrayList<>();
  private final List<View> footerViews = new ArrayList<>();
  private final HeaderRecyclerViewAdapter$ViewDelegate<T> delegate;

  public HeaderRecyclerViewAdapter(HeaderRecyclerViewAdapter$ViewDelegate<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    RecyclerView.ViewHolder viewHolder;
    // Any non-negative type goes to the delegate, so getItemType must never return a negative
    // value, or it would be read as a header or footer.
    if (type >= 0) {
      viewHolder = delegate.onCreateViewHolder(parent, type);
    } else if (type > -1073741824) {
      // header types count down from -1, footer types count up from Integer.MIN_VALUE
      viewHolder = new HeaderRecyclerViewAdapter$FixedViewHolder(headerViews.get(-type - 1));
    } else {
      viewHolder = new HeaderRecyclerViewAdapter$FixedViewHolder(footerViews.get(type - Integer.MIN_VALUE));
    }
    return viewHolder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final int headerCount = getHeaderCount();
    if (position >= headerCount && position < headerCount + items.size()) {
      final int i = position - headerCount;
      delegate.onBindViewHolder(holder, items.get(i), i);
    }
  }

  @Override
  public final int getItemCount() {
    return getHeaderCount() + items.size() + footerViews.size();
  }

  @Override
  public final int getItemViewType(int position) {
    final int headerCount = getHeaderCount();
    if (position < headerCount) {
      return -position - 1;
    } else if (position < headerCount + items.size()) {
      return delegate.getItemType(items.get(position - headerCount));
    } else if (position < getItemCount()) {
      // Example with 2 headers and 3 items: position 5 gives Integer.MIN_VALUE, which
      // onCreateViewHolder maps back to footer index 0; position 1 gives -2, which maps to header
      // index 1.
      return Integer.MIN_VALUE + position - headerCount - items.size();
    }
    return super.getItemViewType(position);
  }

  public final void addFooterView(View v) {
    Preconditions.checkNotNull(v);
    synchronized (lock) {
      footerViews.add(v);
      notifyItemInserted(getItemCount() - 1);
    }
  }

  public final int getHeaderCount() {
    return headerViews.size();
  }

  public final int addItems(List<T> items) {
    synchronized (lock) {
      this.items.addAll(items);
    }

    notifyDataSetChanged();
    // Returns the size of the list passed in, not the new total.
    return items.size();
  }
}
