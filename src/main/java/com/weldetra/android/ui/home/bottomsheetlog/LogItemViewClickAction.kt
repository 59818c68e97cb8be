/*
 * Wraps a no-argument callback as a function object that forwards each call.
 */
package com.weldetra.android.ui.home.bottomsheetlog

class LogItemViewClickAction(
  private val onClick: () -> Unit
) : () -> Unit {
  override fun invoke() {
    onClick()
  }
}
