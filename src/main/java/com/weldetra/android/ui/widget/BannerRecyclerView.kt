package com.weldetra.android.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A horizontal pager of banner pages that moves to the next page every AUTO_PLAY_INTERVAL ms while
 * attached, back to the first after the last, and shows the current page on its indicator.
 */
class BannerRecyclerView(context: Context, attributeSet: AttributeSet?) :
    RecyclerView(context, attributeSet) {
  @JvmField
  var AUTO_PLAY_INTERVAL = 3000

  var indicator: BannerIndicator? = null
    set(value) {
      field = value
      updateIndicator()
    }

  private var current = 0
  private val snapHelper = PagerSnapHelper()

  private val autoPlay = object : Runnable {
    override fun run() {
      val count = adapter?.itemCount ?: 0
      if (count > 0) {
        current = (current + 1) % count
        smoothScrollToPosition(current)
        updateIndicator()
      }
      postDelayed(this, AUTO_PLAY_INTERVAL.toLong())
    }
  }

  init {
    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    snapHelper.attachToRecyclerView(this)
  }

  override fun setAdapter(adapter: Adapter<*>?) {
    super.setAdapter(adapter)
    current = 0
    updateIndicator()
  }

  override fun onScrollStateChanged(state: Int) {
    super.onScrollStateChanged(state)
    // A page swiped by hand becomes the current page once the scroll settles.
    if (state == SCROLL_STATE_IDLE) {
      val view = snapHelper.findSnapView(layoutManager) ?: return
      current = getChildAdapterPosition(view).coerceAtLeast(0)
      updateIndicator()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    removeCallbacks(autoPlay)
    postDelayed(autoPlay, AUTO_PLAY_INTERVAL.toLong())
  }

  override fun onDetachedFromWindow() {
    removeCallbacks(autoPlay)
    super.onDetachedFromWindow()
  }

  private fun updateIndicator() {
    indicator?.let {
      it.count = adapter?.itemCount ?: 0
      it.position = current
    }
  }
}
