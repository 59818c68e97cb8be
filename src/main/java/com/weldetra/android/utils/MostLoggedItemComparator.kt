/*
 * Sorts summary items in descending order of the mapped pair, comparing the first value and then
 * the second; unmapped items count as (0, 0).
 */
package com.weldetra.android.utils

import java.util.Comparator

/**
 * 先区分frequency，再区分count
 */
internal class MostLoggedItemComparator(
  private val map: Map<CycleSummaryUtil.CycleSummaryItem, Pair<Int, Int>>) :
  Comparator<CycleSummaryUtil.CycleSummaryItem> {

  override fun compare(item1: CycleSummaryUtil.CycleSummaryItem,
                       item2: CycleSummaryUtil.CycleSummaryItem): Int {
    val p1 = map[item1] ?: 0 to 0
    val p2 = map[item2] ?: 0 to 0
    // Example: (2,5) against (3,1) returns 3 - 2 = 1, so the (3,1) item comes first.
    return if (p1.first == p2.first) p2.second - p1.second else p2.first - p1.first
  }
}
