/*
 * Each click builds an explicit intent with no extras and starts DebugChartActivity from the
 * DebugHomeActivity passed to the constructor.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

/**
 * Click handler that opens DebugChartActivity.
 */
class DebugHomeOpenChartClickListener(
        private val activity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
        activity.startActivity(Intent(activity, DebugChartActivity::class.java))
    }
}
