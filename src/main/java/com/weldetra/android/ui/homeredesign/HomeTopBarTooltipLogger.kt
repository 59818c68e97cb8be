/*
 * Impression callback for top-bar tutorial tooltips. When showTooltipInFragment reports a shown
 * tooltip, it logs page_impression_tutorial with the fragment's tracking params for this step,
 * plus the formatted debug data as data.
 */
package com.weldetra.android.ui.homeredesign

import com.weldetra.android.ui.tutorial.TutorialStep
import com.weldetra.android.ui.widget.tooltip.DebugLogging
import com.weldetra.android.ui.widget.tooltip.Tooltip
import com.weldetra.android.ui.widget.tooltip.formatDebugLogging
import com.weldetra.log.Blaster

internal class HomeTopBarTooltipLogger(
    private val fragment: HomePageFragment,
    private val step: TutorialStep
) :
    Function2<Tooltip, DebugLogging, Unit> {
  override fun invoke(p1: Tooltip, p2: DebugLogging) {
    val params: Map<String, String> = fragment.tutorialManager.buildTrackingParams(step)
    Blaster.logEvent("page_impression_tutorial",
        params + ("data" to p2.formatDebugLogging())
    )
  }
}
