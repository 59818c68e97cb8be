/*
 * Fills the personal summary screen of premium onboarding from results delivered by Rx. With kind
 * 0 it receives a list of periods and shows their count with a pluralised label, advancing the
 * onboarding step when there is more than one period. With any other kind it receives a list of
 * counts for days, symptoms and moods. Nothing is shown when the fragment's binding is null.
 */
package app.premium.events

import com.weldetra.android.R
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.ui.premiumonboarding.PersonalSummaryFragment
import rx.functions.Action1

class PersonalSummaryUpdateAction(val fragment: PersonalSummaryFragment,
                                  val kind: Int) : Action1<Any?> {
    override fun call(t: Any?) {
        when(kind) {
            0 -> {
                // A non-List value throws ClassCastException here.
                val periods = t as List<*>
                fragment.binding?.run {
                    tvNumberOfPeriods.text = periods.size.toString()
                    tvPeriodsLabel.text = fragment.resources.getQuantityString(R.plurals.premium_onboarding_cycles,
                            periods.size)
                    // For example, two periods add two to the step, while zero or one period
                    // leaves it unchanged.
                    if (periods.size > 1) {
                        // advance the onboarding step twice
                        LocalUserPrefs(fragment.activity).run {
                            incrementPremiumOnBoardingStep()
                            incrementPremiumOnBoardingStep()
                        }
                    }
                }
            }
            else -> {
                val logCounts = t as List<*>
                fragment.binding?.run {
                    // Indices 0, 1 and 2 hold days, symptoms and moods; each is cast to Number
                    // then toInt, so any numeric boxed type works, and a list shorter than three
                    // throws IndexOutOfBoundsException.
                    tvNumberOfDays.text = (logCounts[0] as Number).toInt().toString()
                    tvDaysLabel.text = fragment.resources.getQuantityString(R.plurals.premium_onboarding_days,
                            (logCounts[0] as Number).toInt())
                    tvNumberOfSymptoms.text = (logCounts[1] as Number).toInt().toString()
                    tvSymptomsLabel.text = fragment.resources
                            .getQuantityString(R.plurals.premium_onboarding_symptoms,
                                    (logCounts[1] as Number).toInt())
                    tvNumberOfMoods.text = (logCounts[2] as Number).toInt().toString()
                    tvMoodsLabel.text = fragment.resources
                            .getQuantityString(R.plurals.premium_onboarding_moods,
                                    (logCounts[2] as Number).toInt())
                }
            }
        }
    }
}
