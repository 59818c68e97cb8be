/*
 * Shows the what's-new screen once, gated by a stored flag that is cleared after the activity is
 * started.
 */
package com.weldetra.android.popup

import android.content.Intent
import com.weldetra.android.prefs.WhatIsNewPrefs
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.home.WhatIsNewActivity

class WhatisNewPopupImpl : Popup {
  override val name: String
    get() = "popup_whatisnew"
  /**
   * Lowest priority value, so SimpleControlGroup tries it before entries with higher values.
   */
  override val priority: Int
    get() = 0

  override fun showPopup(popupContext: PopupContext) {
    // Non-MainActivity contexts return early, leaving the flag set so the screen can still be
    // shown later.
    if (popupContext.context !is MainActivity) return
    val prefs = WhatIsNewPrefs(popupContext.context)
    popupContext.context.startActivity(
        Intent(popupContext.context, WhatIsNewActivity::class.java)
    )
    prefs.setShouldShow(false)
  }

  override suspend fun canPopup(context: PopupContext): Boolean {
    return WhatIsNewPrefs(context.context).shouldShow()
  }
}
