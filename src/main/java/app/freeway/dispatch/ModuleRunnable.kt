/*
 * Runs one deferred setter chosen by mode: mode 0 applies enabled to the app info module's idle
 * timer, and any other mode stores it as the plan manager's premium status.
 */
package app.freeway.dispatch

import com.weldetra.android.freeway.modules.AppInfoModule
import com.weldetra.android.freeway.premium.RNUserPlanManager

class ModuleRunnable(
    private val target: Any?,
    private val enabled: Boolean,
    private val mode: Int,
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> (target as AppInfoModule).applyIdleTimerDisabled(enabled)
            else -> (target as RNUserPlanManager).premiumStatus.value = enabled
        }
    }
}
