/*
 * Base for one log-card entry: a cycle-day index and a logged flag.
 */
package com.weldetra.android.ui.home.compose.smartcard.logcard

import com.weldetra.android.data.KtUnStrippable

open class LoggedItemData(val cdIndex: Int, val logged: Boolean) : KtUnStrippable
