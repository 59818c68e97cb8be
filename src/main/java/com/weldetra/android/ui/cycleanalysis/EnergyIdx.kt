/*
 * Maps a numeric energy score to one of five ordered states, each carrying an icon, a label
 * string, a color, a score range and a priority. fromScore clamps scores outside the ranges and
 * otherwise picks the state whose range contains the score.
 */
package com.weldetra.android.ui.cycleanalysis

import android.content.res.Resources
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor27
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor28
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor29
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor30
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor31

/**
 * The ranges adjoin without gaps: Awful -71..-10, Bad -9..-5, Fine -4..4, Great 5..8, Amazing
 * 9..22. Each integer from -71 to 22 therefore falls in exactly one state. Priority runs from 1
 * for Amazing up to 5 for Awful.
 */
enum class EnergyIdx (
  @DrawableRes val iconRes: Int,
  @StringRes val nameRes: Int,
  val color: Color,
  val scoreRange: IntRange,
  val priority: Int,
) {
  Awful(
    iconRes = R.drawable.cycle_analysis_energy_index_awful,
    nameRes = R.string.ca_energy_state_awful,
    color = paletteColor31,
    scoreRange = -71 until -9,
    priority = 5
  ),
  Bad(
    iconRes = R.drawable.cycle_analysis_energy_index_bad,
    nameRes = R.string.ca_energy_state_bad,
    color = paletteColor30,
    scoreRange = -9..-5,
    priority = 4
  ),
  Fine(
    iconRes = R.drawable.cycle_analysis_energy_index_fine,
    nameRes = R.string.ca_energy_state_fine,
    color = paletteColor29,
    scoreRange = -4..4,
    priority = 3
  ),
  Great(
    iconRes = R.drawable.cycle_analysis_energy_index_great,
    nameRes = R.string.ca_energy_state_great,
    color = paletteColor28,
    scoreRange = 5 until 9,
    priority = 2
  ),
  Amazing(
    iconRes = R.drawable.cycle_analysis_energy_index_amazing,
    nameRes = R.string.ca_energy_state_amazing,
    color = paletteColor27,
    scoreRange = 9..22,
    priority = 1
  );

  fun getLabel(resource: Resources): String {
    return resource.getString(nameRes)
  }

  companion object {
    /**
     * For example, -100 gives Awful, 30 gives Amazing and 7 gives Great. Because the ranges leave
     * no gaps between -71 and 22, first always finds a match once the two clamps have passed.
     */
    fun fromScore(score: Int): EnergyIdx {
      // Scores outside the known ranges map to the nearest extreme state.
      if (score < Awful.scoreRange.first) return Awful
      if (score > Amazing.scoreRange.last) return Amazing
      return values().first() {
        score in it.scoreRange
      }
    }
  }

}
