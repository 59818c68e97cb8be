package com.weldetra.android.utils

import java.util.Comparator

/**
 * Order the categories by freq, if two freqs are the same, order them by severe_count
 */
class OrderCategoriesComparator : Comparator<Triple<*, Int, Int>> {
  /**
   * Higher second value comes first; on a tie the lower third value comes first, which is the
   * opposite direction.
   */
  override fun compare(t1: Triple<*, Int, Int>, t2: Triple<*, Int, Int>) =

    if (t1.second == t2.second) t1.third - t2.third
    else t2.second - t1.second
}
