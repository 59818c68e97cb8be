/*
 * Runs an action once, on a view's next global layout, through a listener that removes itself
 * afterwards; nothing is registered if the observer is not alive.
 */
package com.weldetra.android.utils

import android.view.View
import android.view.ViewTreeObserver

inline fun View.runAfterNextLayout(crossinline action: () -> Unit) {
  if (!viewTreeObserver.isAlive) return
  viewTreeObserver.addOnGlobalLayoutListener(object:
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
      action()
      viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
  })
}
