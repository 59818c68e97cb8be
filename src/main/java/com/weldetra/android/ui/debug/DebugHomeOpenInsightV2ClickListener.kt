/*
 * Each click starts InsightV2Activity from the stored DebugHomeActivity with a plain explicit
 * intent; unlike the health tip shortcut, no source string is passed.
 */
package com.weldetra.android.ui.debug

import android.content.Intent
import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.ui.insightv2.InsightV2Activity

/**
 * Click handler that opens InsightV2Activity.
 */
class DebugHomeOpenInsightV2ClickListener(
        private val activity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
        activity.startActivity(Intent(activity, InsightV2Activity::class.java))
    }
}
