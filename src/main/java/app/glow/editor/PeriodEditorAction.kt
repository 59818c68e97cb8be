/*
 * Applies the result of one period editor step to the fragment it belongs to, with kind choosing
 * the step. Kind 0 stores the loaded logs on the fragment and gives them to its adapter. Kind 1
 * ends editing after a save, then either closes the activity while the tutorial shows or keeps the
 * red dot flag. Any other kind marks the list editor's period manager for refresh, posts the
 * period change and red dot events, and sets the forecast calculating flag.
 */
package app.glow.editor

import com.weldetra.android.event.PeriodChangeEvent
import com.weldetra.android.event.UpdateChartRedDotEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseFragment
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.editor.PeriodEditorFragment
import com.weldetra.android.ui.editor.PeriodListEditorFragment
import com.weldetra.android.ui.tutorial.TutorialManager
import rx.functions.Action1

/**
 * kind 0 expects the daily logs (from PeriodEditorCallable 0), kind 1 a Boolean flag after
 * saving, any other kind ignores its argument and only signals a period change.
 */
class PeriodEditorAction(val fragment: BaseFragment, val kind: Int) : Action1<Any?> {
    /**
     * The list cast cannot check element types because of erasure, so a wrong element type fails
     * only when an element is read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun call(t: Any?) {
        // Each branch casts the fragment to the type it needs, so a fragment that does not match
        // the kind throws before any work is done.
        when (kind) {
            0 -> {
                with(fragment as PeriodEditorFragment) {
                    (t as List<DailyLog>).apply {
                        dailyLogs = this
                        adapter.setDailyLogs(this)
                    }
                }
            }
            1 -> {
                with(fragment as PeriodEditorFragment) {
                    actionMode?.finish()
                    adapter.notifyDataSetChanged()
                    if (TutorialManager.isShowing) {
                        activity?.finish()
                    } else {
                        // The Boolean is read only when no tutorial is showing, and false leaves
                        // showChartRedDot as it was rather than clearing it.
                        val showPeriodChartRedDot = t as Boolean
                        if (showPeriodChartRedDot) {
                            showChartRedDot = true
                        }
                    }
                }
            }
            else -> {
                with(fragment as PeriodListEditorFragment) {
                    periodManager.setRefreshNeeded(true)
                    Train.getInstance().post(PeriodChangeEvent())
                    Train.getInstance().post(UpdateChartRedDotEvent(0, true))
                    LocalUserPrefs(activity).setShowForecastCalculating(true)
                }
            }
        }
    }
}
