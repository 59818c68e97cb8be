/*
 * List adapter over an ArrayList whose mutations and last-item read hold the lock, with
 * notifyDataSetChanged called after the lock is released. The constructor's viewTypes are layout
 * resource ids: getView inflates viewTypes[getItemViewType(position)], so the type count equals
 * the number of ids given and a subclass picks a layout by returning its index.
 */
package com.weldetra.android.prime.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class ArrayListAdapter<T> extends BaseAdapter {
  public final ArrayList<T> items = new ArrayList<>();
  public final int[] viewTypes;
  public final Object lock = new Object();
  public final LayoutInflater inflater;

  public ArrayListAdapter(Context context, int... viewTypes) {
    this.inflater = LayoutInflater.from(context);
    this.viewTypes = viewTypes;
  }

  @Override public int getViewTypeCount() {
    return viewTypes.length;
  }

  @Override public int getItemViewType(int position) {
    // Index 0, so the first layout id is used unless a subclass overrides this.
    return 0;
  }

  @Override public final int getCount() {
    return items.size();
  }

  @Override public final T getItem(int position) {
    return items.get(position);
  }

  @Override public long getItemId(int position) {
    return 0;
  }

  public void replaceItems(List<T> newList) {
    synchronized (lock) {
      items.clear();
      items.addAll(newList);
    }
    notifyDataSetChanged();
  }

  /**
   * Drops the item from the list and refreshes the views.
   */
  public final void remove(T item) {
    synchronized (lock) {
      items.remove(item);
    }
    notifyDataSetChanged();
  }

  /**
   * The last item, or null when the list is empty.
   */
  public final T getLastItem() {
    synchronized (lock) {
      return items.isEmpty() ? null : items.get(items.size() - 1);
    }
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    // A recycled row is returned as is; binding values into it is left to subclasses.
    if (convertView != null) return convertView;
    int type = getItemViewType(position);
    return inflater.inflate(viewTypes[type], parent, false);
  }
}
