package com.weldetra.android.prime.community.ui;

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

/**
 * To be used with ViewPager to provide a tab indicator component which give constant feedback as to
 * the user's scroll progress.
 * <p>
 * To use the component, simply add it to your view hierarchy. Then in your
 * {@link android.app.Activity} or {@link androidx.fragment.app.Fragment} call
 * {@link #setViewPager(androidx.viewpager.widget.ViewPager)} providing it the ViewPager this layout is being used for.
 * <p>
 * The colors can be customized in two ways. The first and simplest is to provide an array of colors
 * via {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)}. The
 * alternative is via the {@link TabColorizer} interface which provides you complete control over
 * which color is used for any individual position.
 */
public class SlidingTabLayout extends HorizontalScrollView {

  /**
   * Allows complete control over the colors drawn in the tab layout. Set with
   * {@link #setCustomTabColorizer(TabColorizer)}.
   */
  public interface TabColorizer {

    /**
     * @return return the color of the indicator used when {@code position} is selected.
     */
    int getIndicatorColor(int position);

    /**
     * @return return the color of the divider drawn to the right of {@code position}.
     */
    int getDividerColor(int position);

  }

  /**
   * If tabLayoutRes is nonzero, the view inflated from it replaces whatever this inflater
   * returned.
   */
  public interface TabInflater {
    View createTabView(int position);
    TextView getTitleView(View view);
  }

  private int titleOffset;
  private int tabLayoutRes;
  private int tabTitleId;
  /**
   * Holds one child per tab, in adapter order, so a child index equals a page position.
   */
  final SlidingTabStrip tabStrip;

  ViewPager viewPager;
  ViewPager.OnPageChangeListener pageChangeListener;
  private TabInflater tabInflater;
  TabColorizer tabColorizer;

  /**
   * Parallel to the tabStrip children. An entry is null when a tab has no TextView title.
   */
  TextView[] tabViews;

  public SlidingTabLayout(Context context) {
    this(context, null);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Make sure that the Tab Strips fills this View
    setFillViewport(true);
    setHorizontalScrollBarEnabled(false);

    // 24dp in pixels, e.g. 48px at density 2.0. This margin is kept to the left of the selected
    // tab when scrolling.
    titleOffset = (int) (24 * getResources().getDisplayMetrics().density);

    tabStrip = new SlidingTabStrip(context);
    addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
  }

  /**
   * Set the custom {@link TabColorizer} to be used.
   * <p>
   * If you only require simple custmisation then you can use
   * {@link #setSelectedIndicatorColors(int...)} and {@link #setDividerColors(int...)} to achieve
   * similar effects.
   */
  public void setCustomTabColorizer(TabColorizer tabColorizer) {
    this.tabColorizer = tabColorizer;
    tabStrip.customTabColorizer = tabColorizer;
    tabStrip.invalidate();
  }

  public void setTabInflater(final TabInflater tabInflater) {
    this.tabInflater = tabInflater;
  }

  /**
   * Sets the colors to be used for indicating the selected tab. These colors are treated as a
   * circular array. Providing one color will mean that all tabs are indicated with the same color.
   */
  public void setSelectedIndicatorColors(int... colors) {
    tabStrip.customTabColorizer = null;
    tabStrip.defaultTabColorizer.indicatorColors = colors;
    tabStrip.invalidate();
  }

  /**
   * Sets the colors to be used for tab dividers. These colors are treated as a circular array.
   * Providing one color will mean that all tabs are indicated with the same color.
   */
  public void setDividerColors(int... colors) {
    tabStrip.customTabColorizer = null;
    tabStrip.defaultTabColorizer.dividerColors = colors;
    tabStrip.invalidate();
  }

  /**
   * Set the {@link ViewPager.OnPageChangeListener}. When using {@link SlidingTabLayout} you are
   * required to set any {@link ViewPager.OnPageChangeListener} through this method. This is so
   * that the layout can update it's scroll position correctly.
   *
   * @see ViewPager#setOnPageChangeListener(ViewPager.OnPageChangeListener)
   */
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    // Only stored here. setViewPager installs its own pager listener, and that listener forwards
    // each call to this one.
    this.pageChangeListener = listener;
  }

  /**
   * Sets the associated view pager. Note that the assumption here is that the pager content
   * (number of tabs and tab titles) does not change after this call has been made.
   */
  public void setViewPager(ViewPager viewPager) {
    // Old tabs are removed first, so passing a null pager leaves the strip empty.
    tabStrip.removeAllViews();
    this.viewPager = viewPager;

    if (viewPager == null) {
      return;
    }

    // Replaces any listener already on the pager, so other listeners must be set through
    // setOnPageChangeListener.
    viewPager.setOnPageChangeListener(new InternalViewPagerListener(this));
    final PagerAdapter adapter = viewPager.getAdapter();
    final TabClickListener tabClickListener = new TabClickListener(this);

    // The pager must already have an adapter. The count is read once here, so later adapter
    // changes need another setViewPager call.
    tabViews = new TextView[adapter.getCount()];
    for (int i = 0; i < adapter.getCount(); i++) {
      View tabView = null;
      TextView tabTitleView = null;

      if (tabInflater != null) {
        tabView = tabInflater.createTabView(i);
        tabTitleView = tabInflater.getTitleView(tabView);
      }

      // Checked after the inflater, so a layout resource wins when both are set.
      if (tabLayoutRes != 0) {
        tabView = LayoutInflater.from(getContext()).inflate(tabLayoutRes, tabStrip, false);
        tabTitleView = (TextView) tabView.findViewById(tabTitleId);
      }

      // Fallback used when neither source produced a view: a bold, centred, 12sp TextView.
      if (tabView == null) {
        Context context = getContext();
        TextView textView = new TextView(context);
        tabView = textView;
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
          // If we're running on Honeycomb or newer, then we can use the Theme's
          // selectableItemBackground to ensure that the View has a pressed state
          TypedValue outValue = new TypedValue();
          getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
              outValue, true);
          textView.setBackgroundResource(outValue.resourceId);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
          // If we're running on ICS or newer, enable all-caps
          textView.setAllCaps(true);
        }

        // Horizontal padding only, e.g. 32px on each side at density 2.0.
        int padding = (int) (TAB_VERTICAL_PADDING * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, 0, padding, 0);
      }

      if (tabTitleView == null && TextView.class.isInstance(tabView)) {
        tabTitleView = (TextView) tabView;
      }

      // Each title starts in its full indicator colour, and later scrolling fades it.
      if (tabTitleView != null && tabColorizer != null) {
        tabTitleView.setTextColor(tabColorizer.getIndicatorColor(i));
      }

      if (tabTitleView != null) {
        tabTitleView.setText(adapter.getPageTitle(i));
      }
      tabViews[i] = tabTitleView;
      // One shared listener for all tabs. It finds the clicked tab by identity among the strip's
      // children.
      tabView.setOnClickListener(tabClickListener);

      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
      lp.gravity = Gravity.CENTER_HORIZONTAL;
      // Equal weights split the strip width evenly across the tabs.
      lp.weight = 1;
      tabStrip.addView(tabView, lp);
    }
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();

    if (viewPager != null) {
      scrollToTab(viewPager.getCurrentItem(), 0);
    }
  }

  /**
   * Scroll the TabStrip so that the selected and preselected indicators appear correctly.
   *
   * @param position              This corresponds to the view which we wish to align.
   * @param positionPixelsOffset Pixel offset of alignment from left of view.
   */
  final void scrollToTab(final int position, final int positionPixelsOffset) {
    final int tabStripChildCount = tabStrip.getChildCount();
    // Out-of-range positions are ignored, for example while the strip is empty during a rebuild.
    if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
      return;
    }

    View selectedChild = tabStrip.getChildAt(position);
    if (selectedChild != null) {
      int targetScrollX;
      targetScrollX = selectedChild.getLeft() + positionPixelsOffset;
      // Tab 0 at rest scrolls to its own left edge, with no margin.
      if (position > 0 || positionPixelsOffset > 0) {
        // If we're not at the first child and are mid-scroll, make sure we obey the offset
        targetScrollX -= titleOffset;
      }

      scrollTo(targetScrollX, 0);
    }
  }

  private static final int TAB_VERTICAL_PADDING = 16;

  private static class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
    private int scrollState;
    final SlidingTabLayout layout;
    private InternalViewPagerListener(SlidingTabLayout layout) {
      this.layout = layout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      int tabStripChildCount = layout.tabStrip.getChildCount();
      if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
        return;
      }

      layout.tabStrip.setSelectedPosition(position, positionOffset);

      if (layout.getChildCount() > 0 && layout.tabColorizer != null) {
        // For the first half of a swipe the ratio is offset*2, running from 0 to 1. At offset 0.25
        // it is 0.5.
        if (positionOffset <= 0.5f && layout.tabViews[position] != null) {
          int indicatorColor = layout.tabColorizer.getIndicatorColor(position);
          layout.tabViews[position].setTextColor(SlidingTabStrip.fadeColor(indicatorColor, positionOffset * 2));
        }
        // Past halfway the next tab gets a ratio of 2 - offset*2, which is 1 at 0.5 and 0.3 at
        // 0.85.
        if (positionOffset >= 0.5f && position + 1 < layout.tabViews.length
            && layout.tabViews[position + 1] != null) {
          int indicatorColor = layout.tabColorizer.getIndicatorColor(position + 1);
          layout.tabViews[position + 1].setTextColor(SlidingTabStrip.fadeColor(indicatorColor, 2 - positionOffset * 2));
        }
        for (int i = 0; i < layout.tabViews.length; i++) {
          // Every tab not faded above goes back to its plain indicator colour. The colour is only
          // set when it differs from the current one.
          if ((i != position || !(positionOffset < 0.5)) && (i != position + 1 || !(positionOffset > 0.5))) {
            TextView view = layout.tabViews[i];
            if (view != null) {
              int color = layout.tabColorizer.getIndicatorColor(i);
              if (view.getCurrentTextColor() != color) {
                view.setTextColor(color);
              }
            }
          }
        }
      }

      View selectedTitle = layout.tabStrip.getChildAt(position);
      // The scroll follows the swipe in proportion to the tab's width. Halfway across a 200px tab
      // adds 100px.
      int extraOffset = (selectedTitle != null)
          ? (int) (positionOffset * selectedTitle.getWidth())
          : 0;
      layout.scrollToTab(position, extraOffset);

      if (layout.pageChangeListener != null) {
        layout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      scrollState = state;

      if (layout.pageChangeListener != null) {
        layout.pageChangeListener.onPageScrollStateChanged(state);
      }
    }

    @Override
    public void onPageSelected(int position) {
      // Only runs when the pager is idle, e.g. after a tab tap. During a drag, onPageScrolled
      // already tracks the position.
      if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
        layout.tabStrip.setSelectedPosition(position, 0f);

        if (layout.getChildCount() > 0 && layout.tabColorizer != null) {
          // The same colour pass as in onPageScrolled, with the offset fixed at 0. The selected
          // tab gets a fade ratio of 0.
          float positionOffset = 0f;
          if (0f <= 0.5f && layout.tabViews[position] != null) {
            int indicatorColor = layout.tabColorizer.getIndicatorColor(position);
            layout.tabViews[position].setTextColor(SlidingTabStrip.fadeColor(indicatorColor, positionOffset * 2));
          }
          if (0f >= 0.5f && position + 1 < layout.tabViews.length) {
            int indicatorColor = layout.tabColorizer.getIndicatorColor(position + 1);
            layout.tabViews[position + 1].setTextColor(SlidingTabStrip.fadeColor(indicatorColor, 2 - positionOffset * 2));
          }
          for (int i = 0; i < layout.tabViews.length; i++) {
            if ((i != position || !(0f < 0.5)) && (i != position + 1 || !(0f > 0.5))) {
              TextView view = layout.tabViews[i];
              if (view != null) {
                int color = layout.tabColorizer.getIndicatorColor(i);
                if (view.getCurrentTextColor() != color) {
                  view.setTextColor(color);
                }
              }
            }
          }
        }
        layout.scrollToTab(position, 0);
      }

      // Forwarded whatever the scroll state is.
      if (layout.pageChangeListener != null) {
        layout.pageChangeListener.onPageSelected(position);
      }
    }

  }

  private static class TabClickListener implements OnClickListener {
    final SlidingTabLayout layout;
    private TabClickListener(SlidingTabLayout layout) {
      this.layout = layout;
    }

    @Override
    public void onClick(View v) {
      for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
        if (v == layout.tabStrip.getChildAt(i)) {
          // Changing the page lets the internal pager listener move the indicator and the tab
          // colours.
          layout.viewPager.setCurrentItem(i);
          return;
        }
      }
    }
  }

}
