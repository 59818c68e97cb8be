/*
 * Pager adapter that builds one button page per plan for the owning PremiumBottomViewPager,
 * reading that pager's plans list, SkuDetails map and click listener directly. Each page takes its
 * header and title colours from the plan, shows the plan header, and shows a title made of the
 * short title and a price from the matching SkuDetails. A click passes the plan to the pager's
 * listener.
 */
package com.weldetra.android.swerve.widget;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import androidx.annotation.ColorInt;
import androidx.viewpager.widget.PagerAdapter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.anjlab.android.iab.v3.SkuDetails;
import com.weldetra.android.swerve.R;
import com.weldetra.android.swerve.rest.response.Plan;
import com.weldetra.android.swerve.util.PriceUtil;

import timber.log.Timber;

class PremiumBottomViewPager$PlanButtonPagerAdapter extends PagerAdapter {
  final PremiumBottomViewPager pager;

  PremiumBottomViewPager$PlanButtonPagerAdapter(PremiumBottomViewPager pager) {
    this.pager = pager;
  }

  @Override
  public final boolean isViewFromObject(View view, Object object) {
    // Each page is its inflated view, so the object that instantiateItem returns is compared with
    // the view by identity.
    return view == object;
  }

  @Override
  public final int getCount() {
    return this.pager.plans.size();
  }

  @Override
  public final Object instantiateItem(ViewGroup container, int position) {
    ViewGroup vp = (ViewGroup)LayoutInflater.from(this.pager.getContext())
            .inflate(R.layout.premium_bottom_viewpager_item, container, false);
    // The adapter adds the page to the container itself, and destroyItem removes it, as the
    // PagerAdapter contract requires.
    container.addView(vp);
    final Plan plan = (Plan)this.pager.plans.get(position);

    TextView header = (TextView)vp.findViewById(R.id.plan_header);
    TextView title = (TextView)vp.findViewById(R.id.plan_title);
    // If any colour fails to parse, the rest of the colour steps are skipped and the page keeps
    // its layout defaults, but the text and click handling below still run.
    try {
      @ColorInt int headerTextColor = Color.parseColor(plan.getHeaderTextColor());
      @ColorInt int headerBackgroundColor = Color.parseColor(plan.getHeaderBackgroundColor());
      // Without a second header colour, the gradient uses the first colour at both ends, which
      // gives a solid fill.
      @ColorInt int headerBackgroundColor2 = headerBackgroundColor;
      if (!TextUtils.isEmpty(plan.getHeaderBackgroundColor2())) {
        headerBackgroundColor2 = Color.parseColor(plan.getHeaderBackgroundColor2());
      }
      @ColorInt int textColor = Color.parseColor(plan.getTextColor());
      @ColorInt int backgroundColor = Color.parseColor(plan.getBackgroundColor());
      header.setTextColor(headerTextColor);
      GradientDrawable headerBgDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{headerBackgroundColor, headerBackgroundColor2});
      // Radii come in x/y pairs for the top-left, top-right, bottom-right and bottom-left corners,
      // so only the two top corners are rounded by 10dp.
      headerBgDrawable.setCornerRadii(new float[]{this.pager.dipToPx(10), this.pager.dipToPx(10), this.pager.dipToPx(10), this.pager.dipToPx(10), 0.0F, 0.0F, 0.0F, 0.0F});
      header.setBackgroundDrawable(headerBgDrawable);
      title.setTextColor(textColor);
      // On API 21 and up, the title gets a ripple in the theme's colorControlHighlight over the
      // plan background colour, and the same rectangle serves as content and mask so the ripple
      // stays inside the bounds.
      if (Build.VERSION.SDK_INT >= 21) {
        TypedValue typedValue = new TypedValue();
        this.pager.getContext().getTheme().resolveAttribute(android.R.attr.colorControlHighlight, typedValue, true);
        ColorStateList rippleColor = ColorStateList.valueOf(typedValue.data);
        ShapeDrawable mask = new ShapeDrawable(new RectShape());
        mask.getPaint().setColor(backgroundColor);
        RippleDrawable rippleDrawable = new RippleDrawable(rippleColor, mask, mask);

        title.setBackground(rippleDrawable);
      } else {
        title.setBackgroundColor(backgroundColor);
      }
    } catch (IllegalArgumentException e) {
      Timber.e("Invalid text or background color in plan " + position);
    }

    header.setText(plan.getHeader());
    StringBuilder titleAndMonths = new StringBuilder();
    titleAndMonths.append(plan.getShortTitle()).append(" for ");
    if (plan.isRenewable()) {
      // Renewable plans show a monthly price worked out from the plan's month count, as in "Pro
      // for <price>/month", and other plans show the full price. sd is null when no SkuDetails
      // with this product id was stored.
      SkuDetails sd = this.pager.skuDetailsByProductId.get(plan.getProductId());
      titleAndMonths.append(PriceUtil.formatMonthlyPrice(sd, plan.getMonths())).append("/month");
    } else {
      SkuDetails sd = this.pager.skuDetailsByProductId.get(plan.getProductId());
      titleAndMonths.append(PriceUtil.formatPrice(sd));
    }

    title.setText(titleAndMonths);
    vp.setOnClickListener(new Click(plan));
    return vp;
  }

  @Override
  public final void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View)object);
  }


  class Click implements View.OnClickListener{
    final Plan plan;

    Click(Plan plan){
      this.plan = plan;
    }

    @Override
    public void onClick(View view){
      // With no listener set, the click is ignored.
      if(pager.onPlanItemClickListener != null)
        pager.onPlanItemClickListener.onPlanItemClick(plan);
    }
  }
}
