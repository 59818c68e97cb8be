/*
 * Holds the views of one category row, so DiscoverCategoryAdapter looks them up once per inflated
 * row and reuses them through the view's tag.
 */
package com.weldetra.android.prime.community.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

class DiscoverCategoryAdapter$DiscoverCategoryViewHolder
{
  View divider;
  RecyclerView list;
  TextView myGroupCount;
  TextView seeAll;
  TextView title;
  ViewGroup titleContainer;
}
