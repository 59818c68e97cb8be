/*
 * Holds a header's date and whether the user has premium.
 */
package com.weldetra.android.ui.homeredesign

import com.weldetra.android.trion.data.SimpleDate

data class HomeHeaderData(
  val date: SimpleDate,
  val isPremium: Boolean
)
