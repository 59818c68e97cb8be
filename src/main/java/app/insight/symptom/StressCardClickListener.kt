/*
 * Routes a click on the stress card to one of two places. STRESS_PREMIUM opens the premium screen,
 * tagged with the card type's label as its source. Any other type code opens the stress log.
 */
package app.insight.symptom

import android.view.View
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.ui.insightv2.card.StressCard

class StressCardClickListener(val stressCard: StressCard, val type: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when(type){
            STRESS_PREMIUM -> PremiumManager.instance.navigateToPremium(stressCard.context, "insightv2", "insights_" + stressCard.getCardType().label)
            else -> stressCard.openStressLog()
        }
    }
    companion object{
        val STRESS_LOG = 1
        val STRESS_PREMIUM = 0
    }
}
