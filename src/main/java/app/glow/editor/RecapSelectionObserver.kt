/*
 * Keeps the log recap screen in step with its view model's selected date and cycle summary, with
 * kind choosing which value is observed. Kind 0 handles a new date: it updates the header and,
 * once period data is loaded, recomputes the recap and gives the current summary to the user's and
 * the partner's log fragments. Kind 1 handles a new summary and gives it, with the current date,
 * to the same two fragments. A change to either value therefore refreshes both fragments, provided
 * the other value has already been set.
 */
package app.glow.editor

import android.view.View
import androidx.lifecycle.Observer
import com.weldetra.android.model.PeriodManager
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.cycleanalysis.CycleSummary
import com.weldetra.android.ui.editor.LogRecapFragment
import com.weldetra.android.ui.editor.MyLogRecapFragment
import com.weldetra.android.ui.editor.PartnerLogRecapFragment
import timber.log.Timber

/**
 * The meaning and types of first, second and third depend on kind; each branch casts them to the
 * types it needs. Only kinds 0 and 1 (the log recap's date and cycle summary) are created; a third
 * kind that coloured a chart profile of another screen version had no such screen here.
 */
class RecapSelectionObserver(val first: Any, val second: Any, val third: Any, val kind: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val fragment = first as LogRecapFragment
                val myLogFragment = second as MyLogRecapFragment
                val partnerLogFragment = third as PartnerLogRecapFragment
                val date = t as SimpleDate
                Timber.d("recap view model selected date: $date")
                // The next-day button hides once the shown date is five or more days after today:
                // with today on the 1st, the 6th hides it and the 5th keeps it.
                val newEnd = SimpleDate.now().plusDays(5)
                // binding!! throws if the binding has been cleared, so this observer must only
                // receive values while the fragment's view exists.
                with(fragment.binding!!) {
                    if (date.startOfDayMillis() >= newEnd.startOfDayMillis()) {
                        afterDayButton.visibility = View.GONE
                    } else {
                        afterDayButton.visibility = View.VISIBLE
                    }
                    dateText.text = date.formatForUi(fragment.application)
                }
                Timber.d("log recap date updated: $date")
                val periodData = PeriodManager.periodData.value
                // Without period data, the header still shows the new date, but the recap is not
                // recalculated and neither log fragment is updated.
                periodData?.let { data ->
                    fragment.isPeriodDay = data.isPeriodDay(date)
                    Timber.d("calculate on date update: $date")
                    fragment.calculateRecap(date)
                    // Nothing is passed on until a cycle summary has been set.
                    fragment.model.cycleSummaryLiveData.value?.let { summary ->
                        with(summary) {
                            myLogFragment.updateFertilityInfo(date, this, false)
                            partnerLogFragment.updateFertilityInfo(date, this, false)
                            Timber.d("recap view model selected date: $date, current cycle: $pb to $ce")
                        }
                    }
                }
            }
            1 -> {
                val fragment = first as LogRecapFragment
                val myLogFragment = second as MyLogRecapFragment
                val partnerLogFragment = third as PartnerLogRecapFragment
                val cycleSummary = t as CycleSummary
                with(cycleSummary) {
                    // A summary that arrives before any date is selected is dropped here; the date
                    // branch reads the summary from the live data later.
                    fragment.model.dateLiveData.value?.apply {
                        Timber.d("log recap period data updated: $pb to $ce")
                        myLogFragment.updateFertilityInfo(this,
                            cycleSummary,
                            false)
                        partnerLogFragment.updateFertilityInfo(this,
                            cycleSummary,
                            false)
                    }
                }
            }
        }
    }
}
