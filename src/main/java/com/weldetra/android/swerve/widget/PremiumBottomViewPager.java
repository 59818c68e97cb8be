/*
 * FrameLayout holding a ViewPager of plan buttons with 50dp side margins, with child clipping
 * turned off on API 19 and up so neighbouring pages show beside the current one. Callers pass
 * plans and their SkuDetails through setPlansAndSkuDetails, which fills the fields the adapter
 * reads, and set a listener that receives clicked plans.
 */
package com.weldetra.android.swerve.widget;

import android.content.Context;
import android.os.Build;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.anjlab.android.iab.v3.SkuDetails;
import com.weldetra.android.swerve.R;
import com.weldetra.android.swerve.rest.response.Plan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single purpose view for showing purchase buttons at the bottom for premium screen
 */
public class PremiumBottomViewPager extends FrameLayout {

  ViewPager viewPager;
  OnPlanItemClickListener onPlanItemClickListener;
  List<Plan> plans = new ArrayList<>();
  Map<String, SkuDetails> skuDetailsByProductId = new HashMap<>();

  PremiumBottomViewPager$PlanButtonPagerAdapter pagerAdapter;

  public PremiumBottomViewPager(Context context) {
    this(context, null);
  }

  public PremiumBottomViewPager(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PremiumBottomViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    int vpHeight = getResources().getDimensionPixelSize(R.dimen.premium_bottom_viewpager_height);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        LayoutParams.MATCH_PARENT, vpHeight);

    int sideWidth = (int) dipToPx(50);

    layoutParams.setMargins(sideWidth, 0, sideWidth, 0);

    viewPager = new ViewPager(context);
    // Keeps up to three pages on each side of the current one alive, so the visible neighbours
    // stay built.
    viewPager.setOffscreenPageLimit(3);
    viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);

    if (Build.VERSION.SDK_INT >= 19) {
      setClipChildren(false);
      viewPager.setClipChildren(false);
    }

    pagerAdapter = new PremiumBottomViewPager$PlanButtonPagerAdapter(this);
    viewPager.setAdapter(pagerAdapter);

    addView(viewPager);

    viewPager.setLayoutParams(layoutParams);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Touches this frame receives, such as those in the side margins, are passed to the ViewPager
    // so they still swipe it.
    return viewPager.dispatchTouchEvent(event);
  }

  /**
   * Converts dp to pixels using the display density, so 50dp at density 2.0 gives 100px.
   */
  final float dipToPx(int dip) {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        dip, getResources().getDisplayMetrics());
  }

  public final void setPlansAndSkuDetails(List<Plan> plans, List<SkuDetails> skuDetailsList) {
    // This only acts when both lists are non-empty and equal in size; otherwise nothing changes,
    // including visibility. Map entries from earlier calls are kept, and a repeated product id
    // keeps the last SkuDetails.
    if (skuDetailsList != null && plans != null
        && skuDetailsList.size() > 0 && plans.size() > 0
        && plans.size() == skuDetailsList.size()) {
      for(SkuDetails skd : skuDetailsList){
        String productId = skd.productId;
        skuDetailsByProductId.put(productId,skd);
      }
      this.plans = plans;
      pagerAdapter.notifyDataSetChanged();
      // Opens on the second plan when there are at least two.
      viewPager.setCurrentItem(1);
      setVisibility(VISIBLE);
    }
  }

  public void setOnPlanItemClickListener(OnPlanItemClickListener onPlanItemClickListener) {
    this.onPlanItemClickListener = onPlanItemClickListener;
  }
}
