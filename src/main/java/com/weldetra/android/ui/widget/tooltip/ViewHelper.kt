/*
 * Computes a view's rectangle in window coordinates from its window location plus its current
 * width and height.
 */
package com.weldetra.android.ui.widget.tooltip

import android.graphics.Rect
import android.view.View

/**
 * Calculate view bounds in window.
 */
fun getViewBoundsInWindow(view: View): Rect {
    val viewLoc = IntArray(2)
    view.getLocationInWindow(viewLoc)
    return Rect(
        viewLoc[0], viewLoc[1], viewLoc[0] + view.width,
        viewLoc[1] + view.height
    )
}
