/*
 * Labels index 0 as "CD 1", with an empty second part; l is ignored.
 */
package com.weldetra.android.ui.cycleanalysis

import kotlin.Pair

private object CdLabelFormatter : (Int, Int) -> Pair<String, String> {
  override fun invoke(index: Int, l: Int): Pair<String, String> {
    return Pair("CD ${index + 1}", "")
  }
}
