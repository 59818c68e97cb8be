/*
 * Singleton date callback that accepts a SimpleDate and does nothing.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import com.weldetra.android.trion.data.SimpleDate

internal object ConfirmPeriodIgnoreDate : (SimpleDate) -> Unit {
    override fun invoke(p1: SimpleDate) = Unit
}
