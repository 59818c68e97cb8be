/*
 * Log entry with a bar color and an icon; index and ifLog fill the base fields.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

data class LoggedItemWithFertileData(val index: Int, val ifLog: Boolean, val barColor: Int, val icon: Int) : LoggedItemData(index, ifLog)
