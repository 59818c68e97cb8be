package com.weldetra.android.ui.cycleanalysis

import java.util.Comparator

import kotlin.Pair

// Orders pairs by their second value, highest first.
private class MostLoggedItemComparator<T> : Comparator<Pair<T, Int>> {
  /**
   * Arguments are swapped so larger counts sort first; equal counts compare as zero.
   */
  override fun compare(a: Pair<T, Int>, b: Pair<T, Int>): Int {
    return compareValues(b.second, a.second)
  }
}
