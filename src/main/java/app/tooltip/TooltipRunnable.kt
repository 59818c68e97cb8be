/*
 * Runs one tooltip action chosen by type code: 0 hides it, 1 marks it ready, and any other value
 * passes the tooltip and its current state to the callback if one is set.
 */
package app.tooltip

import com.weldetra.android.ui.widget.tooltip.Tooltip

class TooltipRunnable(val tooltip: Tooltip, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                tooltip.hide()
            }
            1 -> {
                tooltip.mIsReady = true
            }
            else -> {
                val cb = tooltip.mCallback
                cb?.invoke(tooltip, tooltip.currentState())
            }
        }
    }
}
