/*
 * Wraps a no-argument callback; invoking the wrapper runs it directly.
 */
package com.weldetra.android.ui.home.bottomsheetlog

internal class ConfirmPeriodAction1(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
