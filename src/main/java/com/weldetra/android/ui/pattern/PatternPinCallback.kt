/*
 * Handles the pin mode chosen in a PatternPinView and the DailyLog returned from a launched
 * activity, on behalf of one pattern screen. In onPinModeChanged, tabIndex picks the host: 0 means
 * a PatternActivity, and any other value means a PatternDetailActivity. The activity is cast to
 * that type, so a mismatched pair throws a ClassCastException. For either host, the mode is saved
 * under one shared preference key, the views are redrawn, a warning check runs, and an analytics
 * event is logged.
 */
package com.weldetra.android.ui.pattern

import androidx.activity.result.ActivityResultCallback
import com.weldetra.android.roomdb.entity.DailyLog
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.log.Blaster

class PatternPinCallback(
    val activity: BaseActivity,
    val tabIndex: Int
) : PatternPinView.OnPinChangeListener, ActivityResultCallback<DailyLog?> {

    /**
     * Modes 0, 1 and 2 log cycle begin, ovulation and cycle end events. Any other mode is still
     * saved and redrawn but is not logged.
     */
    override fun onPinModeChanged(pinMode: Int) {
        when (tabIndex) {
            0 -> {
                val patternActivity = activity as PatternActivity
                // The mode is written before the update calls run, so any of them that read this
                // key see the new value.
                patternActivity.localUserPrefs.putInt("com.weldetra.android.pattern_pin_mode", pinMode)
                patternActivity.updateCharts()
                patternActivity.updateViews()
                patternActivity.showOvulationWarning()
                when (pinMode) {
                    0 -> Blaster.logEvent(
                        "button_click_log_patterns_tab_cycle_begin", "is_premium", patternActivity.isPremium.toString()
                    )
                    1 -> Blaster.logEvent(
                        "button_click_log_patterns_tab_ovulation", "is_premium", patternActivity.isPremium.toString()
                    )
                    2 -> Blaster.logEvent(
                        "button_click_log_patterns_tab_cycle_end", "is_premium", patternActivity.isPremium.toString()
                    )
                }
            }
            else -> {
                val detailActivity = activity as PatternDetailActivity
                detailActivity.localUserPrefs.putInt("com.weldetra.android.pattern_pin_mode", pinMode)
                detailActivity.updateCharts()
                detailActivity.updateOverlays()
                detailActivity.warnMissingCycles()
                when (pinMode) {
                    // Logs the symptom name when one is set and falls back to the emotion name
                    // otherwise; if both are null, the !! throws.
                    0 -> Blaster.logEventWithTwoParams(
                        "button_click_log_patterns_symptom_trend_cycle_begin",
                        "symptom",
                        if (detailActivity.symptom != null) detailActivity.symptom!!.name else detailActivity.emotion!!.name,
                        "is_premium",
                        detailActivity.isPremium.toString()
                    )
                    1 -> Blaster.logEventWithTwoParams(
                        "button_click_log_patterns_symptom_trend_ovulation",
                        "symptom",
                        if (detailActivity.symptom != null) detailActivity.symptom!!.name else detailActivity.emotion!!.name,
                        "is_premium",
                        detailActivity.isPremium.toString()
                    )
                    2 -> Blaster.logEventWithTwoParams(
                        "button_click_log_patterns_symptom_trend_cycle_end",
                        "symptom",
                        if (detailActivity.symptom != null) detailActivity.symptom!!.name else detailActivity.emotion!!.name,
                        "is_premium",
                        detailActivity.isPremium.toString()
                    )
                }
            }
        }
    }

    /**
     * Casts to PatternActivity whatever tabIndex is, so this callback needs that host. A null
     * result leaves the data as it is.
     */
    override fun onActivityResult(result: DailyLog?) {
        val patternActivity = activity as PatternActivity
        if (result != null) {
            // The pattern manager is refreshed first, and reloadData then runs on the refreshed
            // state.
            patternActivity.patternManager.refresh()
            patternActivity.reloadData()
        }
    }

}
