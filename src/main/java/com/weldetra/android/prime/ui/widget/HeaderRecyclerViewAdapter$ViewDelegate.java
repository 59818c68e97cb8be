/*
 * Supplies the item-specific parts of the header adapter: creating holders by type, choosing each
 * item's type and binding an item at its index.
 */
package com.weldetra.android.prime.ui.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.weldetra.android.prime.utils.Identifiable;

public abstract interface HeaderRecyclerViewAdapter$ViewDelegate<T extends Identifiable> {

  public abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type);

  public abstract int getItemType(T item);

  public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, T item, int position);
}
