package com.weldetra.android.prime.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldetra.android.prime.R;

import java.util.ArrayList;
import java.util.List;

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as
 * to the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link androidx.fragment.app.Fragment} call
 * {@link #setViewPager(androidx.viewpager.widget.ViewPager)} providing it the ViewPager this layout
 * is being used for.
 * <p>
 * The colors can be customized in two ways. The first and simplest is to provide an array of
 * colors  via {@link #setSelectedIndicatorColors(int...)} and {@link
 * #setDividerColors(int...)}. The alternative is via the {@link SlidingTabLayout$TabColorizer}
 * interface which provides you complete control over which color is used for any individual
 * position.
 * <p>
 * The views used as tabs can be customized by calling {@link
 *  #setTabInflater(SlidingTabLayout$TabInflater)}, providing an instance of a class
 *  implementing the {@link SlidingTabLayout$TabInflater} interface.
 */
public class SlidingTabLayout extends HorizontalScrollView {

  /**
   * The only child of this scroll view; it holds one view per tab.
   */
  final SlidingTabStrip tabStrip;
  /**
   * Layout inflated for each tab when no TabInflater view is given; 0 means use the default
   * TextView.
   */
  public int tabLayoutId;
  /**
   * Id of the TextView inside tabLayoutId that receives the page title.
   */
  public int tabTitleId;
  private int titleOffset;
  private SlidingTabLayout$TabInflater tabInflater;
  ViewPager viewPager;
  ViewPager.OnPageChangeListener pageChangeListener;
  /**
   * -1 matches no page, so the first updateSelectedTab always marks a tab.
   */
  private int selectedPosition = -1;
  // title views of the tabs, by position
  private final List<TextView> tabViews = new ArrayList<>();

  public SlidingTabLayout(Context context) {
    this(context, null);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    setHorizontalScrollBarEnabled(false);
    // Stretches the strip to the viewport width so that narrow tab sets still fill the bar.
    setFillViewport(true);
    // 24dp in pixels, e.g. 72 at density 3.0.
    titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

    tabStrip = new SlidingTabStrip(context);
    addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  /**
   * Set the {@link SlidingTabLayout$TabColorizer} to be used.
   */
  public void setCustomTabColorizer(SlidingTabLayout$TabColorizer tabColorizer) {
    tabStrip.customTabColorizer = tabColorizer;
    tabStrip.invalidate();
  }

  /**
   * Sets the colors to be used for indicating the selected tab. These colors are treated as a
   * circular array. Providing one color as an array will lead to the color being used for all
   * tabs. An array of 2 colors will lead to colors alternating.
   */
  public void setSelectedIndicatorColors(int... colors) {
    // Clearing the custom colorizer lets the default colorizer take effect.
    tabStrip.customTabColorizer = null;
    // At least one color is required, because the default colorizer takes the position modulo the
    // array length.
    tabStrip.defaultTabColorizer.indicatorColors = colors;
    tabStrip.invalidate();
  }

  /**
   * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
   * Providing one color as an array for all tabs. An array of 2 colors will lead to
   * colors alternating.
   */
  public void setDividerColors(int... colors) {
    tabStrip.customTabColorizer = null;
    tabStrip.defaultTabColorizer.dividerColors = colors;
    tabStrip.invalidate();
  }

  /**
   * Set the {@link ViewPager.OnPageChangeListener}. When using {@link
   * SlidingTabLayout} you are required to set any {@link ViewPager.OnPageChangeListener}
   * through
   * this method. This is so that the layout can update it's scroll position correctly.
   *
   * @see ViewPager#setOnPageChangeListener
   */
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    // The internal pager listener reads this field on each callback, so it can be set before or
    // after setViewPager.
    this.pageChangeListener = listener;
  }

  /**
   * Tabs are inflated from layoutResId with their title in its textViewId; takes effect on the next
   * setViewPager.
   */
  public void setCustomTabView(int layoutResId, int textViewId) {
    this.tabLayoutId = layoutResId;
    this.tabTitleId = textViewId;
  }

  public void setTabInflater(SlidingTabLayout$TabInflater tabInflater) {
    // Takes effect only on the next setViewPager, since tabs are built there.
    this.tabInflater = tabInflater;
  }

  /**
   * Sets the ViewPager whose pages are shown as tabs and takes over its page change listener.
   */
  public void setViewPager(ViewPager viewPager) {
    // Old tabs are removed even when the new pager is null.
    tabStrip.removeAllViews();
    selectedPosition = -1;

    this.viewPager = viewPager;
    if (viewPager != null) {
      // Replaces any listener already on the pager; callers register theirs through
      // setOnPageChangeListener instead.
      viewPager.setOnPageChangeListener(
          new SlidingTabLayout$InternalViewPagerListener(this));
      // The pager must already have an adapter, because tabs are built from its count and titles.
      populateTabStrip();
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (viewPager != null) {
      // Restores the scroll position for the pager's current page when the view is attached.
      scrollToTab(viewPager.getCurrentItem(), 0);
    }
  }

  /**
   * Scrolls so that the tab on the given position, moved by {@code positionOffset} pixels, is
   * shown near the left edge. Tabs position is not changed in this method.
   */
  final void scrollToTab(int tabIndex, int positionOffset) {
    final int tabStripChildCount = tabStrip.getChildCount();
    if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
      return;
    }

    View selectedChild = tabStrip.getChildAt(tabIndex);
    if (selectedChild != null) {
      int targetScrollX = selectedChild.getLeft() + positionOffset;

      // Every tab except tab 0 at rest stops titleOffset short of the left edge. Example: tab left
      // 300, offset 0, titleOffset 72 gives scrollX 228.
      if (tabIndex > 0 || positionOffset > 0) {
        // If we're not at the first child and are mid-scroll, make sure we obey the offset
        targetScrollX -= titleOffset;
      }

      scrollTo(targetScrollX, 0);
    }
  }

  private void populateTabStrip() {
    final PagerAdapter adapter = viewPager.getAdapter();
    final SlidingTabLayout$TabClickListener tabClickListener = new SlidingTabLayout$TabClickListener(this);

    tabViews.clear();
    for (int i = 0; i < adapter.getCount(); i++) {
      View tabView = null;
      TextView tabTitleView = null;

      if (tabInflater != null) {
        // If there is a custom tab view inflater set, use it
        tabView = tabInflater.createTabView();
      }

      // tabTitleId is looked up only in views inflated from tabLayoutId. A TabInflater view gets a
      // title only if it is itself a TextView.
      if (tabView == null && tabLayoutId != 0) {
        tabView = LayoutInflater.from(getContext())
            .inflate(tabLayoutId, tabStrip, false);
        tabTitleView = (TextView) tabView.findViewById(tabTitleId);
      }

      if (tabView == null) {
        tabView = createDefaultTabView(getContext());
      }

      if (tabTitleView == null && TextView.class.isInstance(tabView)) {
        tabTitleView = (TextView) tabView;
      }

      if (tabTitleView != null) {
        tabTitleView.setText(adapter.getPageTitle(i));
      }

      // Null is stored for tabs without a title view, so list indexes still match pager positions.
      tabViews.add(tabTitleView);
      tabView.setOnClickListener(tabClickListener);

      LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
      // Equal weights split the strip width evenly among the tabs.
      layoutParams.weight = 1;
      tabStrip.addView(tabView, layoutParams);
    }
    // Marks the pager's current page as selected once all tabs exist.
    updateSelectedTab();
  }

  /**
   * Update the selected tab
   */
  final void updateSelectedTab() {
    // The selected state is set on title views, so tabs without one never show it. Positions
    // outside tabViews are skipped.
    int currentPosition = viewPager.getCurrentItem();
    if (selectedPosition != currentPosition) {

      if (selectedPosition >= 0 && selectedPosition < tabViews.size()) {
        View previousSelectedTabView = tabViews.get(selectedPosition);
        if (previousSelectedTabView != null) {
          previousSelectedTabView.setSelected(false);
        }
      }

      if (currentPosition >= 0 && currentPosition < tabViews.size()) {
        View child = tabViews.get(currentPosition);
        if (child != null) {
          child.setSelected(true);
        }
      }
      selectedPosition = currentPosition;
    }
  }

  private static TextView createDefaultTabView(Context context) {
    TextView textView = new TextView(context);
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    textView.setTextColor(context.getResources().getColor(R.color.black));

    if (Build.VERSION.SDK_INT >= 11) {
      // If we're running on Honeycomb or newer, then we can use the Theme's
      // selectableItemBackground to ensure that the View has a pressed state
      TypedValue outValue = new TypedValue();
      context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
          outValue, true);
      textView.setBackgroundResource(outValue.resourceId);
    }

    if (Build.VERSION.SDK_INT >= 14) {
      // If we're running on ICS or newer, enable all-caps
      textView.setAllCaps(true);
    }

    // 16dp padding in pixels, e.g. 48 at density 3.0.
    int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
    textView.setPadding(padding, padding, padding, padding);

    return textView;
  }

}
