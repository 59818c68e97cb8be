/*
 * Kinds of report stage, each tied to a fixed int value.
 */
package com.weldetra.android.ui.report

enum class StageType(val value: Int) {
  Period(0), Ovulation(1)
}
