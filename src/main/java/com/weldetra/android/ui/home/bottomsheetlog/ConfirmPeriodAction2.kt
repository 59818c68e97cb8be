/*
 * Function object that forwards each invocation straight to the wrapped action.
 */
package com.weldetra.android.ui.home.bottomsheetlog

internal class ConfirmPeriodAction2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
