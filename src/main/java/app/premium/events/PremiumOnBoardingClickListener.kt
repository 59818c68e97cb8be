/*
 * Sends one click to the onboarding activity: kind 0 finishes onboarding, and any other kind
 * collapses the calendar sheet.
 */
package app.premium.events

import android.view.View
import com.weldetra.android.ui.premiumonboarding.PremiumOnBoardingActivity

class PremiumOnBoardingClickListener(val activity: PremiumOnBoardingActivity,
                                     val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when(kind) {
            0 -> activity.finishOnboarding()

            else -> {
                activity.collapseCalendarSheet()
            }
        }
    }
}
