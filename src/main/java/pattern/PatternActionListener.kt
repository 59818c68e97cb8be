/*
 * An Rx action shared by the two pattern screens: kind 0 reloads a PatternActivity and shows its
 * ovulation warning, other kinds reload a PatternDetailActivity and warn about missing cycles. The
 * value passed in is ignored, and an activity of the wrong class for the kind throws on the cast.
 */
package pattern

import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.ui.pattern.PatternActivity
import com.weldetra.android.ui.pattern.PatternDetailActivity

import rx.functions.Action1

class PatternActionListener(val activity: BaseActivity, val kind: Int) : Action1<Any?> {
    override fun call(o: Any?) {
        when (kind) {
            0 -> {
                (activity as PatternActivity).refreshData()
                activity.showOvulationWarning()
            }
            else -> {
                (activity as PatternDetailActivity).reloadData()
                activity.warnMissingCycles()
            }
        }
    }
}
