/*
 * Receives observed values and sends each to one of three handlers, chosen by the type given at
 * construction, after casting the target to the class that handler needs. The two
 * DailyLogViewModel handlers store their half of a date and period-data pair in the view model's
 * periodData. They publish a PeriodAndDate only when the other half is already stored, so the
 * first combined value appears once both have arrived. After that, every non-null change to either
 * half publishes the pair again. Any other type rebuilds a CustomizeLogActivity's log item list
 * from new period data.
 */
package com.weldetra.android.ui.dailylog

import androidx.lifecycle.Observer
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.prefs.LogPrefs
import com.weldetra.android.trion.data.SimpleDate

/**
 * type must match the class of target: 0 and 1 expect a DailyLogViewModel, every other value
 * expects a CustomizeLogActivity, and a mismatch fails the cast in onChanged.
 */
class DispatchingObserver(private val target: Any, private val type: Int) : Observer<Any> {

    override fun onChanged(any: Any) {
        when (type) {
            TYPE_DATE_CHANGED -> {
                val dailyLogViewModel = target as DailyLogViewModel
                val simpleDate = any as SimpleDate?
                if (simpleDate != null) {
                    val mediatorData = dailyLogViewModel.periodData
                    mediatorData!!.date = simpleDate
                    val periodRelatedData = mediatorData.periodRelatedData
                    if (periodRelatedData != null) {
                        mediatorData.setValue(
                                DailyLogViewModel.PeriodAndDate(
                                        periodRelatedData, simpleDate)
                        )
                    }
                }
            }
            TYPE_PERIOD_CHANGED -> {
                val dailyLogViewModel = target as DailyLogViewModel
                val periodRelatedData = any as PeriodManager.PeriodRelatedData?
                val mediatorData = dailyLogViewModel.periodData
                // This is the date branch's pairing seen from the other side: once a date is
                // stored, each new period data is published together with that date.
                if (periodRelatedData != null) {
                    mediatorData!!.periodRelatedData = periodRelatedData
                    val simpleDate = mediatorData.date
                    if (simpleDate != null) {
                        mediatorData.setValue(
                                DailyLogViewModel.PeriodAndDate(periodRelatedData, simpleDate)
                        )
                    }
                }
            }
            else -> {
                // Any type other than the two constants lands here, including values such as 2 or
                // -1.
                val activity = target as CustomizeLogActivity
                val relatedData = any as PeriodManager.PeriodRelatedData?
                if (relatedData != null) {
                    // The suggested, visible and hidden item lists all come from prefs built for
                    // the status of the activity's selected date, which must already be set. The
                    // adapter is then replaced as a whole.
                    val logPrefs = LogPrefs.create(
                        activity,
                        relatedData.getDayStatus(activity.selectedDate!!)
                    )
                    activity.logPrefs = logPrefs
                    activity.logAdapter = activity.LogAdapter(
                        logPrefs.suggestedLogItems,
                        logPrefs.visibleLogItems,
                        logPrefs.hiddenLogItems, null
                    )
                    activity.recyclerView.adapter = activity.logAdapter
                }
            }
        }
    }

    companion object {
        const val TYPE_DATE_CHANGED = 0
        const val TYPE_PERIOD_CHANGED = 1
    }

}
