/*
 * Handles the severity dialog closing: any level but NONE is mapped to an intensity through the
 * card's levelIntensities table, recorded on the symptom tracker and saved. The card then shows
 * its logged text, and a click event is logged with the symptom name and the intensity ordinal.
 */
package com.weldetra.android.ui.home.recap.todayTops

import com.weldetra.android.ui.widget.LevelSelectorView
import com.weldetra.log.Blaster

class SymptomSeverityCloseListener(private val cardView: TodayTopsCardView, private val item: TodayTopsCardView.TodayTopsItem,
                                   private val holder: TodayTopsCardView.TodayTopsViewHolder) : TodayTopsCardView.CheckDialogFragment.OnCloseListener {
  override fun onClose(level: LevelSelectorView.Level) {

    if (level == LevelSelectorView.Level.NONE) {
      return
    }
    val intensity = cardView.levelIntensities[level]!!
    cardView.symptomTracker.setIntensity(cardView.toSymptom(item.itemId), intensity)
    cardView.savePhysicalSymptoms()
    cardView.updateLoggedText(holder, true, item.name)
    Blaster.c("button_click_home_prediction_feel_symptom_yes_severity",
        "symptom", item.name, "severity", intensity.ordinal.toString())
  }
}
