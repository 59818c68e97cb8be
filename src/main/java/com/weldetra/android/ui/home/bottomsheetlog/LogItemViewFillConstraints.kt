package com.weldetra.android.ui.home.bottomsheetlog

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * Makes the constrained item fill its constraints in both dimensions.
 */
object LogItemViewFillConstraints : (ConstrainScope) -> Unit {
  /**
   * Fills the space given by the item's constraints in both directions, instead of sizing to its
   * content.
   */
  override fun invoke(p1: ConstrainScope) {
    p1.width = Dimension.fillToConstraints
    p1.height = Dimension.fillToConstraints
  }
}
