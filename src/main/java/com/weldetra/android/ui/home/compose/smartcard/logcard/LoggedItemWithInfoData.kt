/*
 * Log entry with info text; index and ifLog fill the base fields.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

data class LoggedItemWithInfoData(val index: Int, val ifLog: Boolean, val info: String) : LoggedItemData(index, ifLog)
