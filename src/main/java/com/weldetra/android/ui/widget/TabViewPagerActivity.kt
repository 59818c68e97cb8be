/*
 * Shows the fragments listed in pages in a ViewPager2, with matching tabs. onCreate inflates the
 * binding, sets the toolbar, and attaches the adapter and a TabLayoutMediator that titles each tab
 * from pages. On a fresh start it also opens defaultPageId. Assigning pages later notifies the
 * adapter, and the first non-empty list also opens defaultPageId. Between onStart and onStop, a
 * page callback hides the badge of the tab being left; onStop hides the badge of the current tab.
 */
package com.weldetra.android.ui.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.weldetra.android.trion.base.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlin.properties.Delegates
import timber.log.Timber

/**
 * 展示Tab的基类，主要用于FragmentViewPager
 */
abstract class TabViewPagerActivity<VB : ViewBinding> : BaseActivity() {

  lateinit var binding: VB
  /**
   * The position whose badge is cleared when the pager leaves it. The page callback and the
   * default-page jump in onCreate update it.
   */
  private var lastSelectedPosition: Int = 0

  /**
   * id is what defaultPageId and indexOfPageId match against. cls needs a public no-argument
   * constructor, because createFragment creates it by reflection.
   */
  data class PagerItem(val id: Int, val title: String, val cls: Class<out Fragment>)

  /**
   * Any change rebinds the adapter; only the first non-empty assignment jumps to defaultPageId,
   * whose position is looked up through indexOfPageId.
   */
  var pages: List<PagerItem> by Delegates.observable(emptyList<PagerItem>()) { _, oldValue, newValue ->
    Timber.d("pages changed $oldValue $newValue")
    // Pages added after the shown ones are inserted: a full change rebinds the page on screen, which
    // ViewPager2 1.0.0 refuses while it is attached ("Design assumption violated").
    if (oldValue.isNotEmpty() && newValue.size > oldValue.size && newValue.subList(0, oldValue.size) == oldValue) {
      adapter.notifyItemRangeInserted(oldValue.size, newValue.size - oldValue.size)
    } else {
      // Any other change, such as a removal, a reorder or the first list, rebuilds every item, and
      // the mediator then rebuilds the tabs.
      adapter.notifyDataSetChanged()
    }
    if (oldValue.isEmpty()) {
      // Jumps only for the first list, so later assignments keep the page the user is on. This
      // path uses viewPager, which in SimpleTabViewPagerActivity reads binding, so assign that
      // first list after onCreate.
      val index = indexOfPageId(defaultPageId)
      if (index in 0 until newValue.size) {
        viewPager.setCurrentItem(index, false)
      }
    }
  }

  protected abstract fun createBinding(inflater: LayoutInflater): VB

  protected abstract val toolbar: Toolbar

  abstract val viewPager: ViewPager2

  protected abstract val tabLayout: TabLayout

  protected abstract val defaultPageId: Int

  protected open fun onPageChanged(position: Int) {
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = createBinding(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(toolbar)
    setActionBarHomeEnabled(true)

    // The adapter is created lazily on first use, either here or in the pages setter.
    viewPager.adapter = adapter

    // Tab titles come from pages at each position, and the mediator repopulates the tabs when the
    // adapter reports changes.
    TabLayoutMediator(tabLayout, viewPager) { tab, position ->
      val pagerItem: PagerItem = pages[position]
      tab.text = pagerItem.title
    }.attach()

    // Runs only on a fresh start; after recreation, ViewPager2 restores its own position. If pages
    // is still empty here, index is -1 and the pages setter does the jump instead.
    if (savedInstanceState == null) {
      val index = indexOfPageId(defaultPageId)
      if (index in 0 until pages.size) {
        viewPager.setCurrentItem(index, false)
        lastSelectedPosition = index
      }
    }

    // The listener only logs tab events.
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
      override fun onTabSelected(tab: TabLayout.Tab?) {
        Timber.d("onTabSelected ${tab?.text} currentItem:${viewPager.currentItem}")
      }

      override fun onTabUnselected(tab: TabLayout.Tab) {
        Timber.d("onTabUnselected ${tab.text} currentItem:${viewPager.currentItem}")
      }

      override fun onTabReselected(tab: TabLayout.Tab?) {
        Timber.d("onTabReselected ${tab?.text} currentItem:${viewPager.currentItem}")
      }

    })
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == android.R.id.home) {
      finish()
      return true
    }
    return super.onOptionsItemSelected(item)
  }

  /**
   * The callback is registered only while the activity is started, so page changes made while it
   * is stopped clear no badges.
   */
  final override fun onStart() {
    super.onStart()
    viewPager.registerOnPageChangeCallback(pageChangeCallback)
  }

  final override fun onStop() {
    super.onStop()
    viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    // Hides the badge of the page on screen at stop.
    clearTabBadge(viewPager.currentItem)
  }

  /**
   * getOrCreateBadge creates a badge if none exists, so the tab always ends up with a hidden
   * badge. A position with no tab does nothing.
   */
  open fun clearTabBadge(position: Int) {
    tabLayout.getTabAt(position)?.let {
      val badge = it.orCreateBadge
      if (badge.hasNumber()) {
        // reset the badge number before refreshing it: clearNumber sets it back to none (-1) and
        // redraws the badge.
        badge.clearNumber()
      }
      it.orCreateBadge.setVisible(false)
    }
  }

  /**
   * Scans in order and returns the first page with this id, or -1 when none matches; the callers'
   * range checks then skip the jump.
   */
  protected fun indexOfPageId(tabId: Int): Int {
    for (i in pages.indices) {
      if (tabId == pages[i].id) {
        return i
      }
    }
    return -1
  }

  /**
   * Throws IndexOutOfBoundsException for an index outside pages.
   */
  fun getPageIdAt(index: Int): Int {
    return pages[index].id
  }

  inner class Adapter : FragmentStateAdapter(this@TabViewPagerActivity) {

    override fun getItemCount(): Int {
      return pages.size
    }

    /**
     * The new fragment gets createPageArguments(position) as its arguments.
     */
    override fun createFragment(position: Int): Fragment {
      val clazz = pages[position].cls
      val args = createPageArguments(position)
      return clazz.newInstance().also { it.arguments = args }
    }
  }

  /**
   * By default pages get no arguments; subclasses override this to pass data for each position.
   */
  protected open fun createPageArguments(position: Int): Bundle? {
    return null
  }

  private val adapter: Adapter by lazy { Adapter() }

  private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

    // Hides the badge of the page being left, then records the new position. For example, moving
    // from 0 to 2 clears tab 0's badge and sets lastSelectedPosition to 2 before onPageChanged(2)
    // runs.
    override fun onPageSelected(position: Int) {
      Timber.d("onPageSelected: position $position lastSelectedPosition: $lastSelectedPosition")
      // The range check skips a position recorded before pages shrank.
      if (lastSelectedPosition in 0 until pages.size) {
        clearTabBadge(lastSelectedPosition)
      }
      lastSelectedPosition = position
      onPageChanged(position)
    }
  }
}
