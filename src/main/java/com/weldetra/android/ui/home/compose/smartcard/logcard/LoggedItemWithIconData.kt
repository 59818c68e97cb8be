/*
 * Log entry with an icon; index and ifLog fill the base fields.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

data class LoggedItemWithIconData(val index: Int, val ifLog: Boolean, val icon: Int) : LoggedItemData(index, ifLog)
