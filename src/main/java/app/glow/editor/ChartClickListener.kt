/*
 * Routes clicks on the cycle chart screen to one action, chosen by the integer type given at
 * construction, so one class serves many buttons. Each branch reads or changes the owning
 * fragment's binding, view models, bottom sheets or selected index. Any type above 7 falls to the
 * add-period alert's confirm action.
 */
package app.glow.editor

import android.view.View
import com.weldetra.android.event.GoAddPeriodEvent
import com.weldetra.android.event.PeriodTrackerEditEvent
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.editor.GlowChartFragment
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.log.Blaster
import com.google.android.material.bottomsheet.BottomSheetBehavior
import timber.log.Timber

class ChartClickListener(
    private val fragment: GlowChartFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                Blaster.logEventWithParam("button_click_add_logs", "page_source", "cycle_chart")
                // The selected date is used unless it is null or after today, in which case today
                // is used, so the daily log never opens on a future date.
                val date = fragment.viewModel.selectedDate.value
                    ?.takeIf { !it.isAfterToday() } ?: fragment.today
                // The result is delivered to the activity, not the fragment, under request code
                // 50000.
                fragment.requireActivity().startActivityForResult(
                    DailyLogActivity.createIntent(fragment.requireContext(), "cycle_chart", date), 50000)
            }
            1 -> {
                // A click is ignored while the period-track alert is showing. Otherwise it clears
                // an active selection (index 0 or more), and it opens the premium page only when
                // nothing is selected.
                if (fragment.binding!!.layoutPeriodTrackAlert.visibility == View.VISIBLE) return
                if (fragment.selectedIndex >= 0) {
                    fragment.binding!!.chart.clearSelection()
                } else {
                    PremiumManager.navigateToPremium(fragment.requireContext(),
                        "advanced_cycle_chart",
                        "advanced_cycle_schart")
                }
            }
            2 -> {
                // Same flow as type 1, differing only in the last argument passed to the premium
                // page.
                if (fragment.binding!!.layoutPeriodTrackAlert.visibility == View.VISIBLE) return
                if (fragment.selectedIndex >= 0) {
                    fragment.binding!!.chart.clearSelection()
                } else {
                    PremiumManager.navigateToPremium(fragment.requireContext(),
                        "advanced_cycle_chart",
                        "advanced_cycle_chart")
                }
            }
            3 -> {
                Blaster.logEvent("button_click_log_summary", null)
                Timber.d("bottom sheet cycle summary expand for button")
                fragment.bottomSheetBehaviorCycleSummary.state = BottomSheetBehavior.STATE_EXPANDED
            }
            4 -> {
                Blaster.logEvent("button_click_insight_floating_button", null)
                fragment.bottomSheetBehaviorInsight.state = BottomSheetBehavior.STATE_EXPANDED
            }
            5 -> {
                Blaster.logEventWithParam("button_click_back_today", "page_source", "cycle_chart")
                fragment.run {
                    // Both the tracker's date and this screen's selected date are reset to today
                    // before the today button is hidden.
                    periodTrackerViewModel.dateLiveData.setValue(today)
                    viewModel.selectedDate.setValue(today)

                    binding!!.buttonToday.visibility = View.GONE
                    val chart = binding!!.chart
                    // Users without premium scroll through a separate chart method.
                    if (PremiumManager.hasPremium()) {
                        chart.scrollToDate(chart.today, false)
                    } else {
                        chart.scrollToDateWithoutPremium(chart.today, false)
                    }
                }
            }
            6 -> {
                PremiumManager.navigateToPremium(fragment.requireContext(),
                    "advanced_cycle_chart",
                    "log_summary")
            }
            7 -> {
                // Type 7 declines the alert: it only hides the alert and logs "no".
                fragment.binding!!.layoutPeriodTrackAlert.visibility = View.GONE
                Blaster.logEventWithParam("button_click_alert_add_period", "button_type", "no")
            }
            else -> {
                // Every other type confirms: it hides the alert, posts two events on the shared
                // bus, then logs "yes".
                fragment.binding!!.layoutPeriodTrackAlert.visibility = View.GONE
                Train.getInstance().post(GoAddPeriodEvent())
                Train.getInstance().post(PeriodTrackerEditEvent())
                Blaster.logEventWithParam("button_click_alert_add_period", "button_type", "yes")
            }
        }
    }
}
