/*
 * Gives the width bounds of a Constraints as the main axis and the height bounds as the cross
 * axis. Two instances are equal when all four numbers match.
 */
package com.weldetra.android.ui.cycleanalysis.compose.widget

import androidx.compose.ui.unit.Constraints

class OrientationIndependentConstraints(constraints: Constraints) {
  val mainAxisMin: Int = constraints.minWidth

  val mainAxisMax: Int = constraints.maxWidth

  val crossAxisMin: Int = constraints.minHeight

  val crossAxisMax: Int = constraints.maxHeight

  override fun toString(): String {
    return "OrientationIndependentConstraints(mainAxisMin=$mainAxisMin, mainAxisMax=$mainAxisMax, " +
      "crossAxisMin=$crossAxisMin, crossAxisMax=$crossAxisMax)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OrientationIndependentConstraints) return false

    if (mainAxisMin != other.mainAxisMin) return false
    if (mainAxisMax != other.mainAxisMax) return false
    if (crossAxisMin != other.crossAxisMin) return false
    if (crossAxisMax != other.crossAxisMax) return false

    return true
  }

  /**
   * Combines the four fields in declaration order with the multiplier 31, so instances that equals
   * treats as equal always get the same hash.
   */
  override fun hashCode(): Int {
    var result = mainAxisMin
    result = 31 * result + mainAxisMax
    result = 31 * result + crossAxisMin
    result = 31 * result + crossAxisMax
    return result
  }

}
