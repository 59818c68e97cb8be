/*
 * Carries the name of the source page for logging; it is empty by default.
 */
package com.weldetra.android.ui.cycleanalysis

data class Logging(
  val pageSource: String = "",
)
