/*
 * Reacts to two live values of the period editor, with kind choosing which. Kind 0 takes new
 * period data, builds the adapter's fertile dates from the predicted cycles, redraws the adapter
 * and keeps the data for the save step. Any other kind takes a Boolean and decides whether the
 * tutorial shows.
 */
package app.glow.editor

import androidx.lifecycle.Observer
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.editor.PeriodEditorFragment
import com.weldetra.android.ui.tutorial.TutorialManager
import java.util.HashSet

class PeriodEditorObserver(val fragment: PeriodEditorFragment, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                (t as PeriodManager.PeriodRelatedData?)?.let {
                    with(fragment.adapter) {
                        periodData = it
                        fertileDates =
                                it.predictedCycles.mapTo(HashSet<SimpleDate>(), { cycle -> cycle.getOV() })
                        periodDates = it.periodDates
                        notifyDataSetChanged()
                    }
                    fragment.periodRelatedData = it
                }
            }
            else -> {
                fragment.shouldShowTutorial =
                        fragment.userPrefs.isPrimary && !TutorialManager.isShowing && t as Boolean
                // The floating view is set only when the Boolean, showChartRedDot and the tutorial
                // decision above are all true.
                if ((t as Boolean) && fragment.showChartRedDot && fragment.shouldShowTutorial) fragment.wholeLifePrefs
                    .setShowFloatingView(3)
            }
        }
    }
}
