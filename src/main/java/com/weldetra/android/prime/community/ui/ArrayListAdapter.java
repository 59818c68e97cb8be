package com.weldetra.android.prime.community.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Android Adapter for a list of items backed by an ArrayList.
 * 
 * @param <T> The type of object to be contained in the ArrayList
 */
public class ArrayListAdapter<T> extends BaseAdapter {

  private final LayoutInflater inflater;
  private final int[] layoutIds;

  /**
   * Guarded by lock in the mutators; reads such as getCount and getItem take no lock and should
   * stay on the UI thread.
   */
  public final ArrayList<T> items = new ArrayList<T>();
  public final Object lock = new Object();

  public ArrayListAdapter(Context context, int[] layoutIds) {
    inflater = Preconditions.checkNotNull(LayoutInflater.from(context));
    this.layoutIds = layoutIds;
  }

  public ArrayListAdapter(Context context, int layoutId) {
    this(context, new int[] {layoutId});
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public T getItem(int position) {
    return items.get(position);
  }

  /**
   * Every row reports id 0, so ids cannot tell items apart.
   */
  @Override
  public long getItemId(int position) {
    return 0;
  }

  /**
   * Always type 0, so only layoutIds[0] is ever inflated even when several layouts are passed.
   */
  @Override
  public int getItemViewType(int position) {
    return 0;
  }

  @Override
  public int getViewTypeCount() {
    return layoutIds.length;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      int layout = getItemViewType(position);
      convertView = inflater.inflate(layoutIds[layout], parent, false);
    }
    return convertView;
  }

  /**
   * Returns null for an empty list, so a null result cannot tell an empty adapter from a stored
   * null item.
   */
  public final T getLastItem() {
    return getCount() == 0 ? null : getItem(getCount() - 1);
  }

  /**
   * Sets the contents of this adapter, replacing any current items.
   */
  public final void setItems(List<T> items) {
    // The clear and addAll run under one lock so a concurrent addItems cannot land between them.
    synchronized (lock) {
      this.items.clear();
      this.items.addAll(items);
    }
    // Called outside the lock so observers never run while it is held.
    notifyDataSetChanged();
  }

  /**
   * Adds the specified list of items to the end of the list.
   *
   * @param items elements to add to the list
   */
  public int addItems(List<T> items) {
    synchronized (lock) {
      this.items.addAll(items);
    }
    notifyDataSetChanged();
    // This is the size of the argument list, not the new total; with 3 items added to 5 it returns
    // 3.
    return items.size();
  }
}
