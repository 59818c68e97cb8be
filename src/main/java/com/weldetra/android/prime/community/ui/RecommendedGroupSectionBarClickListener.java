/*
 * Click handler for a section bar's see-all link: it opens CategoryActivity for the bar's
 * category, passing the category's id and name, and uses the clicked view's context as the
 * activity.
 */
package com.weldetra.android.prime.community.ui;

import android.app.Activity;
import android.view.View;

import com.weldetra.android.prime.community.bean.Category;

class RecommendedGroupSectionBarClickListener implements View.OnClickListener {
  final RecommendedGroupArrayAdapter.SectionBarViewHolder holder;
  final Category category;

  RecommendedGroupSectionBarClickListener(RecommendedGroupArrayAdapter.SectionBarViewHolder
      holder, Category category) {
    this.holder = holder;
    this.category = category;
  }

  @Override public void onClick(View v) {
    // The cast needs the view to be shown in an Activity context.
    Activity activity = (Activity) v.getContext();
    if (activity != null) {
      activity.startActivity(CategoryActivity.createIntent(activity, category.getId(),
          category.getName()));
    }
  }
}
