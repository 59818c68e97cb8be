/*
 * One row of a most-logged list: an icon resource, a name, a count and two text lines.
 */
package com.weldetra.android.ui.cycleanalysis

data class MostLoggedItem(
  val icon: Int,
  val name: String,
  val count: Int,
  val mostlyOnLine1: String,
  val mostlyOnLine2: String = "",
)
