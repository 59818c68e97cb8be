/*
 * Points a tooltip at a bottom-navigation tab when appLandingDays is exactly 3 and
 * tutorialOtherDay is below 3. It logs an impression before showing the tooltip and a click event
 * from the tooltip's callback.
 */
package com.weldetra.android.popup

import com.weldetra.android.R
import com.weldetra.android.prefs.WholeLifePrefs
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.widget.tooltip.createAutoDismissTip
import com.weldetra.android.ui.widget.tooltip.showTooltip
import com.weldetra.log.Blaster
import android.view.View
import android.view.ViewGroup

class WishlistTooltipPopupImpl : Popup {
  override fun showPopup(popupContext: PopupContext) {
    // Non-MainActivity contexts show nothing and log nothing.
    val activity = popupContext.context as? MainActivity ?: return
    with(activity) {
      val prefs = WholeLifePrefs(applicationContext)
      Blaster.c(
          "page_impression_tutorial",
          "order_id", "0", "target_type", "wishlist"
      )
      var target: View? = null
      val navBar = binding.bottomNavBar
      val menuView: ViewGroup? = navBar.menuView as? ViewGroup
      if (menuView != null) {
        // position of the recommend tab
        val index = 2
        // If the menu has three or fewer items, target stays null and nothing is shown, though the
        // impression was already logged.
        if (index < menuView.childCount) {
          target = menuView.getChildAt(index)
        }
      }
      // create tooltips
      target?.let {
        val tooltip = createAutoDismissTip(
            activity, it, R.string.tutorial_tooltip_wishlist_tab
        ) {
          prefs.putInt("tutorial_other_day", 3)
          Blaster.c(
              "button_click_tutorial",
              "order_id", "0", "target_type", "wishlist"
          )
        }
        tooltip.autoDismiss = false
        activity.showTooltip(tooltip) { _, _ -> }
      }
    }
  }

  override val name: String
    get() = "popup_wishlist_tooltip"
  override val priority: Int
    get() = 3

  override suspend fun canPopup(context: PopupContext): Boolean {
    val prefs = WholeLifePrefs(context.context.applicationContext)
    // Example: landing days 3 with other-day 0 qualifies; landing days 4, or other-day 3, does
    // not.
    return prefs.appLandingDays == 3 && prefs.tutorialOtherDay < 3
  }
}
