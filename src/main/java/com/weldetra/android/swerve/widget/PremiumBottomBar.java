package com.weldetra.android.swerve.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.anjlab.android.iab.v3.SkuDetails;
import com.weldetra.android.swerve.rest.response.Plan;

import java.util.List;

/**
 * The premium screens' bottom bar: the plan buttons of a PremiumBottomViewPager, shown once the
 * plans and their store listings are known.
 */
public class PremiumBottomBar extends PremiumBottomViewPager {

  public PremiumBottomBar(Context context) {
    super(context);
  }

  public PremiumBottomBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PremiumBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public final void bindPlans(List<Plan> plans, List<SkuDetails> skuDetailsList) {
    setPlansAndSkuDetails(plans, skuDetailsList);
  }

  public final void showPlans(List<Plan> plans, List<SkuDetails> skuDetailsList) {
    bindPlans(plans, skuDetailsList);
  }
}
