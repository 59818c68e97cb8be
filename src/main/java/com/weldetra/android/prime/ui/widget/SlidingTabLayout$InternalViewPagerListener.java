/*
 * Forwards ViewPager page events to the tab layout and then to any listener set on the layout.
 * While the pager scrolls, each event moves the strip's indicator and the scroll position by the
 * fraction already travelled. Once the pager settles, the selected tab is updated.
 */
package com.weldetra.android.prime.ui.widget;

import androidx.viewpager.widget.ViewPager;
import android.view.View;

class SlidingTabLayout$InternalViewPagerListener
    implements ViewPager.OnPageChangeListener {

  final SlidingTabLayout layout;
  private int scrollState;

  SlidingTabLayout$InternalViewPagerListener(SlidingTabLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    int tabStripChildCount = layout.tabStrip.getChildCount();
    if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
      return;
    }
    layout.tabStrip.setSelectionState(position, positionOffset);

    View selectedTitle = layout.tabStrip.getChildAt(position);
    // Example: an offset of 0.5 on a 200-pixel tab scrolls 100 pixels past that tab's left edge.
    int extraOffset = selectedTitle != null
        ? (int) (positionOffset * selectedTitle.getWidth())
        : 0;

    layout.scrollToTab(position, extraOffset);
    if (layout.pageChangeListener != null) {
      layout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    this.scrollState = state;
    if (layout.pageChangeListener != null) {
      layout.pageChangeListener.onPageScrollStateChanged(state);
    }

    if (state == ViewPager.SCROLL_STATE_IDLE) {
      layout.updateSelectedTab();
    }
  }

  @Override
  public void onPageSelected(int position) {
    // Only jumps straight to the new tab when no scroll is running; during a scroll,
    // onPageScrolled already tracks the position.
    if (this.scrollState == ViewPager.SCROLL_STATE_IDLE) {
      layout.tabStrip.setSelectionState(position, 0f);
      layout.scrollToTab(position, 0);
      layout.updateSelectedTab();
    }
    if (layout.pageChangeListener != null) {
      layout.pageChangeListener.onPageSelected(position);
    }
  }
}
