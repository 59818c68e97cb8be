/*
 * Handles clicks on the two pattern screens: kind 0 launches symptom and mood logging from
 * PatternActivity, and any other kind sends the PatternDetailActivity user to the premium page for
 * pattern detection.
 */
package pattern

import android.view.View

import com.weldetra.android.data.LogConstants
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.pattern.PatternActivity
import com.weldetra.android.ui.pattern.PatternDetailActivity
import com.weldetra.log.Blaster

class PatternClickListener(val activity: BaseActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The event is logged inside also, after launch returns, so nothing is logged if
            // launch throws.
            0 -> (activity as PatternActivity).createLogLauncher
                .launch(listOf(LogConstants.Log.SYMPTOM, LogConstants.Log.MOOD))
                .also { Blaster.logEvent("button_click_log_patterns_log_now", null) }
            else -> PremiumManager.instance.navigateToPremium(activity as PatternDetailActivity,
                "pattern_detection",
                "log pattern detail")
        }
    }
}
