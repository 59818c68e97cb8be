/*
 * Callable wrapper whose invoke simply delegates to the stored action lambda.
 */
package com.weldetra.android.ui.home.bottomsheetlog

internal class ConfirmPeriodAction3(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
