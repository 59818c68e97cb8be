/*
 * Lists five summary categories, and each one pairs a palette color with a string resource for its
 * label.
 */
package com.weldetra.android.ui.cycleanalysis.compose.widget

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.Color
import com.weldetra.android.R
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor15
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor23
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor24
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor25
import com.weldetra.android.ui.cycleanalysis.compose.theme.paletteColor26

/**
 * Ordinals and values() follow declaration order, so reordering the entries changes both for any
 * code that depends on them.
 */
enum class SummaryType(val color: Color, @StringRes val labelRes: Int) {
  Menstruation(paletteColor15, R.string.circle_name_menstruation),
  FollicularPhase(paletteColor23, R.string.circle_name_follicular),
  FertileWindow(paletteColor24, R.string.circle_name_fertile_towline),
  LutealPhase(paletteColor25, R.string.circle_name_luteal_towline),
  NoMenstruation(paletteColor26, R.string.circle_name_no_menstruation);
}
