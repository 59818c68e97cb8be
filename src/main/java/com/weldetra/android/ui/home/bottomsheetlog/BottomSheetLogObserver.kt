/*
 * Observes LiveData values and acts by the mode given at construction. In mode 0 the value is a
 * bottom sheet type: UNKNOWN records the type and today's date in local prefs and closes the
 * activity, while any other type logs an impression event naming the visible log categories. In
 * mode 1 the value is a list of emotional items, and in any other mode it is LogPrefs. Both are
 * merged into the view model through updateLogItems.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import androidx.lifecycle.Observer
import com.weldetra.android.data.LogConstants.Log
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.log.Blaster

class BottomSheetLogObserver(
        private val activity: BottomSheetLogActivity,
        private val mode: Int
) : Observer<Any> {

    override fun onChanged(t: Any) {
        when (mode) {
            0 -> {
                // A null value is not UNKNOWN, so it takes the impression path, where samplingLogs
                // treats it as UNKNOWN and reports no categories.
                val type = t as BottomSheetLogActivity.BottomSheetType?
                if (type == BottomSheetLogActivity.BottomSheetType.UNKNOWN) {
                    with(LocalUserPrefs(activity)) {
                        putInt("bottom_sheet_log_has_show_type", BottomSheetLogActivity.BottomSheetType.UNKNOWN.ordinal)
                        setBottomSheetLogShowDate(SimpleDate.now())
                    }
                    activity.finish()
                } else {
                    val event = activity.buildLogParams()

                    samplingLogs(event)
                }
            }
            // Each update pairs the new value with the view model's current value of the other
            // input, so updateLogItems always receives both.
            1 -> activity.viewModel.updateLogItems(activity.viewModel.logPrefs.value, t as List<EmotionalItem>?)
            else -> activity.viewModel.updateLogItems(t as LogPrefs?, activity.viewModel.logItems.value)
        }
    }

    private fun samplingLogs(params: Map<String, String>) {
        // For example, UPGRADE_PREGNANCY with fertility logs shown offers SYMPTOM, CM and SEX, and
        // a null type offers none.
        val logs = when (activity.viewModel.bottomSheetType.value
                ?: BottomSheetLogActivity.BottomSheetType.UNKNOWN) {
            BottomSheetLogActivity.BottomSheetType.LATER_REMINDER -> {
                listOf(Log.FLOW, Log.SYMPTOM, Log.MOOD, Log.STRESS)
            }
            BottomSheetLogActivity.BottomSheetType.UPGRADE_PREGNANCY -> {
                if (activity.viewModel.showFertilityLogs) listOf(Log.SYMPTOM, Log.CM, Log.SEX)
                else listOf(Log.SYMPTOM, Log.MOOD, Log.STRESS)
            }
            BottomSheetLogActivity.BottomSheetType.NORMAL -> listOf(Log.SYMPTOM, Log.MOOD, Log.STRESS)
            else -> emptyList()
        }

        val filterLogs = logs.filter { (activity.viewModel.logPrefs.value?.hiddenLogItems
                ?: emptyList()).contains(it).not() }

        // For example, LATER_REMINDER with MOOD hidden gives "Flow,Symptom,Stress", and an empty
        // list gives an empty string.
        val joinToString = filterLogs.joinToString(",") {
            when (it) {
                Log.MOOD -> "Mood"
                Log.STRESS -> "Stress"
                Log.WORKOUT -> "Workout"
                Log.SYMPTOM -> "Symptom"
                Log.FLOW -> "Flow"
                Log.NOTE -> "Note"
                Log.SEX -> "Sex"
                Log.CM -> "CM"
                else -> "Other"
            }
        }

        // The "log_type" pair is added last, so it replaces any same-named key in params.
        Blaster.logEvent("page_impression_home_bottom_sheet_log", params + ("log_type" to joinToString))
    }

}
