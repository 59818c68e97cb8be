/*
 * Handles a tap on the people row's see-all link. It starts RecommendedPeopleActivity from the
 * adapter's context and then logs a click event through Blaster. The tap arrives through
 * onSingleClick from OnSingleClickListener.
 */
package com.weldetra.android.prime.community.adapter;

import android.content.Intent;
import android.view.View;

import com.weldetra.android.prime.community.ui.RecommendedPeopleActivity;
import com.weldetra.android.prime.ui.widget.OnSingleClickListener;
import com.weldetra.log.Blaster;

class DiscoverCategoryAdapterSeeAllPeopleClickListener extends OnSingleClickListener {
  final DiscoverCategoryAdapter adapter;

  DiscoverCategoryAdapterSeeAllPeopleClickListener(DiscoverCategoryAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public final void onSingleClick(View view) {
    this.adapter.context.startActivity(new Intent(this.adapter.context, RecommendedPeopleActivity.class));
    Blaster.logEvent("button_click_forum_click_see_all_recommended_people");
  }
}
