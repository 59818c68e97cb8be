package com.weldetra.android.swerve.widget;

import com.weldetra.android.swerve.rest.response.Plan;

/**
 * Told which plan button of a PremiumBottomViewPager the user tapped.
 */
public interface OnPlanItemClickListener {
  void onPlanItemClick(Plan plan);
}
