/*
 * Handles two buttons of the premium onboarding period step. Saving calendar edits first checks
 * whether they would disable every period date. If so it shows a toast and stops; otherwise it
 * runs a SwitchCallable on the IO scheduler. The other button advances the stored onboarding step
 * and posts a switch event on the Train.
 */
package app.premium.events

import android.view.View
import app.tasks.SwitchCallable
import com.weldetra.android.R
import com.weldetra.android.event.PremiumOnBoardingSwitchEvent
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.premiumonboarding.AddPeriodFragment
import com.weldetra.log.Blaster
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddPeriodClickListener(val fragment: AddPeriodFragment,
                             val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                Blaster.logEvent("button_click_period_cal_edit_save", null)
                val adapter = fragment.calendarAdapter
                // Overrides whose value is false are the dates being disabled.
                val disabledDates = adapter.dateOverrides
                        .filterValues { !it }

                // warn when the edit would remove every period date
                val needsWarning = (adapter.dateOverrides.size <= disabledDates.size
                        && adapter.periodDates.size <= disabledDates.filterKeys {
                    it in adapter.periodDates
                }.size)
                if (needsWarning) {
                    fragment.showToast(R.string.toast_cannot_delete_all_period)
                } else {
                    // The callable's result is ignored, because the subscriber does nothing.
                    Observable.fromCallable(
                        SwitchCallable(
                            fragment,
                            10
                        )
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { }
                }
            }
            else -> {
                // The step is incremented before the switch event is posted, so handlers of the
                // event see the new step.
                LocalUserPrefs(fragment.activity).incrementPremiumOnBoardingStep()

                Train.getInstance().post(PremiumOnBoardingSwitchEvent())
            }
        }
    }
}
