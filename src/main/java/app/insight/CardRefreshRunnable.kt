/*
 * Scrolls the fragment to the card type at its current selected position when run; both modes end
 * in the same scrollToCard call.
 */
package app.insight

import com.weldetra.android.ui.insightv2.InsightV2Activity
import com.weldetra.android.ui.insightv2.InsightV2Fragment

internal class CardRefreshRunnable(private val fragment: InsightV2Fragment, private val mode: Int) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                // The position is read when the runnable executes, not when it is built, so a
                // selection made in between is used; an index outside cardTypes throws.
                fragment.scrollToCard(InsightV2Fragment.cardTypes[fragment.selectedPosition])
            }
            else -> {
                val ct = InsightV2Fragment.cardTypes[fragment.selectedPosition]

                val fromActivity = fragment.getActivity() is InsightV2Activity

                fragment.scrollToCard(ct)
            }
        }
    }

}
