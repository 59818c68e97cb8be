/*
 * Makes a ViewPager size its height to its content instead of filling the space it is offered.
 * After the normal pass it measures each child that is not GONE with the pager's own specs, lays
 * it out at the origin, and reports the tallest child's height.
 */
package com.weldetra.android.prima.meditation.audio.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.viewpager.widget.ViewPager

class WrapContentViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // the pager takes the height of its tallest visible child
        var height = 0
        var i = 0
        while (i < getChildCount()) {
            val child = getChildAt(i)

            if (child.getVisibility() != View.GONE) {
                // Children are measured with the pager's unmodified specs, so each child's height
                // follows the limits given to the pager.
                measureChild(child, widthMeasureSpec, heightMeasureSpec)
                height = Math.max(child.measuredHeight, height)
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight())
            }
            i++
        }

        setMeasuredDimension(widthMeasureSpec, height)
    }
}
