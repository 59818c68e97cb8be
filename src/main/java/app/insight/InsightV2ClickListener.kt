/*
 * Click handler for the insight fragment whose mode picks the action. Mode 0 closes the insight
 * screen, mode 2 opens the period tracker, and mode 1 and the fallback open the premium flow from
 * two different entry points. Every branch goes through requireActivity or requireContext, so
 * clicks must arrive while the fragment is attached; otherwise these calls throw
 * IllegalStateException.
 */
package app.insight

import android.view.View
import com.weldetra.android.event.InsightV2FragmentCloseEvent
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.insightv2.InsightV2Activity
import com.weldetra.android.ui.insightv2.InsightV2Fragment

internal class InsightV2ClickListener(private val fragment: InsightV2Fragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = fragment.requireActivity()
                // When hosted by InsightV2Activity the screen just finishes that activity;
                // otherwise it posts InsightV2FragmentCloseEvent on the Train instance instead of
                // finishing a host it does not own.
                if (activity is InsightV2Activity) {
                    activity.finish()
                } else {
                    Train.getInstance().post(InsightV2FragmentCloseEvent())
                }
            }
            1 -> {
                val freewayUserPlanManager1 = PremiumManager
                // The top banner leads to premium only for users without it, while the fallback
                // branch below navigates whatever the plan.
                if (!freewayUserPlanManager1.hasPremium()) {
                    freewayUserPlanManager1.navigateToPremium(fragment.requireContext(),
                            "insightv2",
                            "insight_top_banner")
                }
            }
            2 -> {
                val context = fragment.requireContext()
                fragment.startActivity(PeriodTrackerActivity.createIntent(context, "insight_page"))
            }
            else -> {
                val premiumManager = PremiumManager
                premiumManager.navigateToPremium(fragment.requireContext(),
                        "insightv2",
                        "insight_float_button")
            }
        }
    }

}
