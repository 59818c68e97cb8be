/*
 * Inflates a layout of figure images into this row and colors the first ratio of them purple and
 * the rest grey.
 */
package com.weldetra.android.ui.home.recap.todayTops

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import com.weldetra.android.R

class CrowdView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

  init {
    val inflater = LayoutInflater.from(context)
    inflater.inflate(R.layout.layout_metadata_in_crowd, this, true)
  }

  /**
   * Each direct child is cast to ImageView, so any other child type throws; a ratio of zero or
   * less marks none, and a ratio of childCount or more marks all.
   */
  fun setRatio(ratio: Int) {
    val total = childCount
    for (i in 0 until total) {
      val womanView = getChildAt(i) as ImageView
      if (i < ratio) {
        womanView.setImageDrawable(resources.getDrawable(R.drawable.ic_woman_purple))
      } else {
        womanView.setImageDrawable(resources.getDrawable(R.drawable.ic_woman_grey))
      }
    }
  }
}
