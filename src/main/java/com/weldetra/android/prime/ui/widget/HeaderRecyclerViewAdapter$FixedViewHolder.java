/*
 * Wraps a fixed header or footer view in a holder that RecyclerView never recycles for other
 * positions.
 */
package com.weldetra.android.prime.ui.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class HeaderRecyclerViewAdapter$FixedViewHolder
    extends RecyclerView.ViewHolder {

  public HeaderRecyclerViewAdapter$FixedViewHolder(View v) {
    super(v);
    setIsRecyclable(false);
  }
}
