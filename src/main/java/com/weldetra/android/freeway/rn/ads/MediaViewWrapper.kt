/*
 * Extends the ads SDK's MediaView with debug logging. Each measure and layout pass logs every
 * descendant with its bounds and measured size, and size changes are logged too. After each layout
 * request, the view also posts its own measure and layout pass at its current size.
 */
package com.weldetra.android.freeway.rn.ads

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.nativead.MediaView
import timber.log.Timber

/**
 * Wrapper for MediaView that logs its layout passes and view tree
 * */
class MediaViewWrapper(context: Context) : MediaView(context) {

  /**
   * Recurses depth-first and logs each child after its own descendants, so the deepest views
   * appear first. Depth counts from 0 at this view, and a leaf or an empty group logs nothing.
   */
  private fun dumpViewTree(view: View, depth: Int, tag: String) {
    if (view is ViewGroup) {
      val vg = view as ViewGroup
      val childCnt = vg.childCount
      if (childCnt > 0) {
        var i = 0
        while (i < childCnt) {
          val child = vg.getChildAt(i)
          dumpViewTree(child, depth + 1, tag)
          val msg = "$tag child@level$depth: ${child}\n" + "${child.left} ${child.top} ${child.right} ${child.bottom} ${child.measuredWidth} ${child.measuredHeight}"
          Timber.d(msg)
          i++
        }
      }
    }
  }

  companion object {
    const val INITIAL_DEPTH = 0
  }

  //region override view inspection methods
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    Timber.d("${this.hashCode()} onLayout: $changed $left $top $right $bottom")
    dumpViewTree(this, INITIAL_DEPTH, "onLayout")
  }

  @SuppressLint("BinaryOperationInTimber")
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    dumpViewTree(this, INITIAL_DEPTH, "onMeasure")
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    Timber.d("${this.hashCode()} onSizeChanged: $w $h $oldw $oldh")
  }

  override fun requestLayout() {
    super.requestLayout()
    // measure and lay out again once the layout request has been posted
    this.post {
      // EXACTLY specs pin the measurement to the present width and height; a view still at zero
      // size is measured as zero.
      measure(
          View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
      )
      // Reapplies the current position. Because layout runs onLayout, this logs the tree again.
      layout(left, top, right, bottom)
    }
  }
  //endregion
}
