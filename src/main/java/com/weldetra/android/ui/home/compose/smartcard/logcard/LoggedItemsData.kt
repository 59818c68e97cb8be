/*
 * Generic list of log entries plus today's position among them.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import com.weldetra.android.data.KtUnStrippable

data class LoggedItemsData<T : LoggedItemData>(val items: List<T>, val todayIndex: Int) : KtUnStrippable
