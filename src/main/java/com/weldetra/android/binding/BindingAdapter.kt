package com.weldetra.android.binding

object BindingAdapter {

  /**
   * Get the cyclic difference of two numbers based on 12-scale.
   */
  fun cyclicDifference(a: Int, b: Int): Int {
    // A zero difference falls into the else branch and gives 12, not 0; for example (3, 9) gives 6
    // and (5, 5) gives 12.
    val result = a - b
    return if (result > 0) {
      result
    } else {
      a + 12 - b
    }
  }

  /**
   * Decrements [a] if [b] is not after [c].
   */
  fun decrementIfNotAfter(a: Int, b: Int, c: Int): Int {
    // Equal b and c count as not after, so (4, 7, 7) gives 3.
    return if (b - c > 0) a else a - 1
  }
}
