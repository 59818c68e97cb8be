/*
 * Handles a tap on a group category's see-all link by opening RecommendedGroupActivity for that
 * category. At tap time it reads the category type from the adapter's current categories, using
 * the position and title captured when the row was bound.
 */
package com.weldetra.android.prime.community.adapter;

import android.content.Intent;
import android.view.View;

import com.weldetra.android.prime.community.ui.RecommendedGroupActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;

class DiscoverCategoryAdapterSeeAllGroupsClickListener extends OnSingleClickListener
{
  final DiscoverCategoryAdapter adapter;
  final int position;
  final String title;

  DiscoverCategoryAdapterSeeAllGroupsClickListener(DiscoverCategoryAdapter adapter, int position, String title)
  {
    this.adapter = adapter;
    this.position = position;
    this.title = title;
  }

  @Override
  public final void onSingleClick(View view)
  {
    Intent intent = RecommendedGroupActivity.createIntent(this.adapter.context, this.adapter.categories.getCategoryTypeByIndex(this.position), this.title);
    this.adapter.context.startActivity(intent);
  }
}
