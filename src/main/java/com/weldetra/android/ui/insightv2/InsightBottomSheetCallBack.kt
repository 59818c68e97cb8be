/*
 * Passes bottom sheet slide progress to InsightV2Fragment as a header fraction; state changes are
 * ignored.
 */
package com.weldetra.android.ui.insightv2

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

open class InsightBottomSheetCallBack(private val fragment: InsightV2Fragment) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    final override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Only the last 20% of the slide maps onto 0..1
        var fraction = 0.0f
        // For example, an offset of 0.9 gives 0.5, and offsets at or below 0.8 give 0.
        if (slideOffset > 0.8f) {
            fraction = (slideOffset - 0.8f) / 0.2f
        }
        fragment.setHeaderFraction(fraction)
    }

    companion object

}
