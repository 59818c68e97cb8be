/*
 * Shows a tooltip on the community tab of the main screen's bottom bar, allowed only on the second
 * landing day while tutorialOtherDay is below 2; dismissing the tip writes 2 under
 * "tutorial_other_day" and logs a click event.
 */
package com.weldetra.android.popup

import android.view.ViewGroup
import com.weldetra.android.R
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.home.TabInfo
import com.weldetra.android.ui.widget.tooltip.createAutoDismissTip
import com.weldetra.android.ui.widget.tooltip.showTooltip
import com.weldetra.log.Blaster

class CommunityTooltipPopupImpl : Popup {
  override val name = "popup_community_tooltip"
  override val priority = 2

  override fun showPopup(popupContext: PopupContext) {
    val whatsNewPrefs = WholeLifePrefs(popupContext.context.applicationContext)

    // Any context other than MainActivity returns silently, because the bottom bar binding is only
    // reached through MainActivity.
    val activity = popupContext.context.run { if (this is MainActivity) this else null }
      ?: return

    // The impression is logged before the tab view lookup, so it is recorded even when that lookup
    // returns early.
    Blaster.logEvent("page_impression_tutorial", "order_id", "0", "target_type", "community")
    val communityTabView = run {
      val bottomNavigationView = activity.binding.bottomNavBar
      (bottomNavigationView.menuView as? ViewGroup)?.let {
        val index = TabInfo.COMMUNITY.position
        // An index past the menu's children gives null, and the popup then shows nothing.
        if (index < it.childCount) it.getChildAt(index) else null
      }
    } ?: return
    val communityTip = createAutoDismissTip(
        activity, communityTabView,
        R.string.tutorial_tooltip_community_tab) {
      whatsNewPrefs.putInt("tutorial_other_day", 2)
      Blaster.logEvent("button_click_tutorial", "order_id", "0", "target_type", "community")
    }
    communityTip.cancelable = false

    activity.showTooltip(communityTip) { _, _ -> }
  }

  /**
   * For example, appLandingDays 2 and tutorialOtherDay 1 give true, while day 3 gives false
   * whatever the counter is.
   */
  override suspend fun canPopup(context: PopupContext)
      = WholeLifePrefs(context.context.applicationContext)
        .run { appLandingDays == 2 && tutorialOtherDay < 2 }
}
