/*
 * Tooltip action for top-bar tutorial steps: only on GO_CALENDAR_FORCE does it open the period
 * tracker, without logging a user tap.
 */
package com.weldetra.android.ui.homeredesign

import com.weldetra.android.ui.tutorial.TutorialStep

internal class HomeTopBarTooltipAction(
    private val step: TutorialStep,
    private val fragment: HomePageFragment
) :
    Function0<Unit> {
  override fun invoke() {
    if (step === TutorialStep.GO_CALENDAR_FORCE) {
      fragment.openPeriodTracker(false)
    }
  }
}
