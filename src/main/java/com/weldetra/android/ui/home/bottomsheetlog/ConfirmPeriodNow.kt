/*
 * Singleton supplier that returns SimpleDate.now() on every invocation.
 */
package com.weldetra.android.ui.home.bottomsheetlog

import com.weldetra.android.trion.data.SimpleDate

internal object ConfirmPeriodNow : () -> SimpleDate {
    override fun invoke() = SimpleDate.now()
}
