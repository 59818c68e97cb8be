/*
 * Opens HealthTipActivity on click, passing the string "debug" to its createIntent factory with
 * the activity as context.
 */
package com.weldetra.android.ui.debug

import android.view.View

import butterknife.internal.DebouncingOnClickListener

import com.weldetra.android.ui.insightv2.HealthTipActivity

class DebugHomeOpenHealthTipClickListener(
        private val activity: DebugHomeActivity) : DebouncingOnClickListener() {
    override fun doClick(view: View) {
        activity.startActivity(HealthTipActivity.createIntent(activity, "debug"))
    }
}
