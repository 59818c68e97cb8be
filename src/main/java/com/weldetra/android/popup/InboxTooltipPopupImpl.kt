/*
 * Shows a tooltip on the notification tab of the main screen's bottom bar while the
 * "should_show_old_user_tutorial" flag is set and no tutorial is running; dismissing the tip
 * clears that flag.
 */
package com.weldetra.android.popup

import android.view.ViewGroup
import com.weldetra.android.R
import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.home.TabInfo
import com.weldetra.android.ui.tutorial.TutorialManager
import com.weldetra.android.ui.widget.tooltip.createAutoDismissTip
import com.weldetra.android.ui.widget.tooltip.showTooltip

/**
 * An [Popup] that shows the Inbox tooltip to introduce the feature.
 */
class InboxTooltipPopupImpl : Popup {
  override val name = "popup_inbox_tooltip"
  override val priority = 4

  override fun showPopup(popupContext: PopupContext) {
    // The tab view comes from MainActivity's binding, so any other context returns without showing
    // anything.
    val activity = popupContext.context.run { if (this is MainActivity) this else null }
        ?: return
    val oldUserPrefs = WholeLifePrefs(activity.applicationContext)

    val inboxTabView = run {
      val bottomNavigationView = activity.binding.bottomNavBar
      (bottomNavigationView.menuView as? ViewGroup)?.let {
        val index = TabInfo.NOTIFICATION.position
        // An index past the menu's children gives null, so nothing is shown.
        if (index < it.childCount) it.getChildAt(index) else null
      }
    } ?: return
    val inboxTip = createAutoDismissTip(
        activity, inboxTabView, R.string.old_user_tutorial_notification) {
      // canPopup reads the same key from the same prefs, so once the tip is dismissed, later
      // checks are false until the flag is set again.
      oldUserPrefs.putBoolean("should_show_old_user_tutorial", false)
    }
    inboxTip.cancelable = false

    activity.showTooltip(inboxTip) { _, _ -> }
  }

  override suspend fun canPopup(context: PopupContext): Boolean {
    val oldUserPrefs: BasePrefs = WholeLifePrefs(context.context.applicationContext)
    val shouldShowOldUserTutorial =
        oldUserPrefs.getBoolean("should_show_old_user_tutorial", false)
    return context.context is MainActivity && shouldShowOldUserTutorial &&
        !TutorialManager.isInTutorial()
  }
}
