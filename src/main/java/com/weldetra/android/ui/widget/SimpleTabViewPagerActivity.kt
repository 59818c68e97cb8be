/*
 * Ties TabViewPagerActivity to the TabActivityBinding layout and takes the toolbar, pager and tab
 * strip from that binding. Subclasses supply pages and defaultPageId, and may override
 * createActivityBinding to inflate the binding differently.
 */
package com.weldetra.android.ui.widget

import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import com.weldetra.android.databinding.TabActivityBinding
import com.google.android.material.tabs.TabLayout

abstract class SimpleTabViewPagerActivity : TabViewPagerActivity<TabActivityBinding>() {

  override fun createBinding(inflater: LayoutInflater): TabActivityBinding {
    return createActivityBinding(inflater)
  }

  open fun createActivityBinding(inflater: LayoutInflater): TabActivityBinding {
    return TabActivityBinding.inflate(layoutInflater)
  }

  /**
   * These getters read binding, so they work only after onCreate has set it.
   */
  final override val toolbar: Toolbar
    get() = binding.toolbar

  final override val viewPager: ViewPager2
    get() = binding.viewPager

  final override val tabLayout: TabLayout
    get() = binding.tabLayout


}
