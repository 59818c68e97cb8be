/*
 * Finds which strip child was clicked by identity and switches the pager to that index; clicks on
 * views not in the strip do nothing.
 */
package com.weldetra.android.prime.ui.widget;

import android.view.View;

class SlidingTabLayout$TabClickListener implements View.OnClickListener {
  final SlidingTabLayout layout;

  SlidingTabLayout$TabClickListener(SlidingTabLayout layout) {
    this.layout = layout;
  }

  @Override
  public void onClick(View v) {
    for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
      if (v == layout.tabStrip.getChildAt(i)) {
        layout.viewPager.setCurrentItem(i);
        return;
      }
    }
  }
}
