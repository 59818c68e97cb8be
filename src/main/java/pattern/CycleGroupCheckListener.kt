/*
 * Switches the pattern screen between 12 and 3 cycles when a radio button is checked, refreshing
 * its data and logging the choice with the premium flag, then saves the count to local
 * preferences.
 */
package pattern

import android.widget.RadioGroup

import com.weldetra.android.R
import com.weldetra.log.Blaster
import com.weldetra.android.ui.pattern.PatternActivity

class CycleGroupCheckListener(val activity: PatternActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.cycle_12 -> {
                activity.cycleCount = 12
                activity.refreshData()
                Blaster.logEventWithParam("button_click_log_patterns_tab_12_cycles", "is_premium",
                        activity.premium.toString())
            }
            R.id.cycle_3 -> {
                activity.cycleCount = 3
                activity.refreshData()
                Blaster.logEventWithParam("button_click_log_patterns_tab_3_cycles", "is_premium",
                        activity.premium.toString())
            }
        }
        // This runs for every checked id, including one matched by neither branch, in which case
        // it saves the unchanged current count.
        activity.localUserPrefs.putInt("com.weldetra.android.pattern_cycle_num", activity.cycleCount)
    }
}
