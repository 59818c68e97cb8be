/*
 * Binds UserHomeFragment's view fields to views in its inflated layout and clears them again,
 * looking each one up by id through ButterKnife's Finder. inject must run after the layout exists;
 * reset undoes only the field assignments.
 */
package com.weldetra.android.ui.gf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.weldetra.android.R;

public class UserHomeFragment$$ViewInjector<T extends UserHomeFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the field when the id is absent from source, so
    // every id used here must exist in the fragment's layout.
    target.potentialSummaryTextView = (TextView) finder.findRequiredView(source, R.id.potential_summary, "field 'potentialSummaryTextView'");
    target.userContributionTextView = (TextView) finder.findRequiredView(source, R.id.user_amount, "field 'userContributionTextView'");
    target.currentMonthView = (View) finder.findRequiredView(source, R.id.gf_current_month_activity, "field 'currentMonthView'");
    target.previousActivitiesContainer = (LinearLayout) finder.findRequiredView(source, R.id.gf_previous_activities, "field 'previousActivitiesContainer'");
    target.previousActivitiesCaption = (View) finder.findRequiredView(source, R.id.gf_previous_month_caption, "field 'previousActivitiesCaption'");
    target.loadingView = (View) finder.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
    View view;
    // This view is kept in no field; only its click listener ties it to the fragment, so reset
    // leaves that listener in place.
    view = (View) finder.findRequiredView(source, R.id.gf_pregnant_stop_contribution, "method 'stopContributionPregnant'");
    view.setOnClickListener(new UserHomeFragmentStopContributionClickListener(target));
  }

  @Override
  public void reset(T target) {
    target.potentialSummaryTextView = null;
    target.userContributionTextView = null;
    target.currentMonthView = null;
    target.previousActivitiesContainer = null;
    target.previousActivitiesCaption = null;
    target.loadingView = null;
  }
}
