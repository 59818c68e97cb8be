/*
 * Holds fertile-tracking log items, their labels, and today's position among them.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import com.weldetra.android.data.KtUnStrippable

data class FertileLoggedItemsData(val items: List<LoggedItemWithFertileData>, val labels: List<String>, val todayIdx: Int) : KtUnStrippable
