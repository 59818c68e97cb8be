/*
 * Lists the three cycle phases an energy index can be shown for.
 */
package com.weldetra.android.ui.cycleanalysis

import com.weldetra.android.data.KtUnStrippable

enum class EnergyIdxType : KtUnStrippable {
  Period,
  Fertile,
  PMS
}
