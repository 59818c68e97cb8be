/*
 * Keeps one control group per trigger name and shows at most one popup per trigger at a time.
 * showPopup skips a trigger already recorded in currentPopups, asks that trigger's group to pick,
 * then shows the pick and records its name. closePopup or closeAllCurrentPopups frees the slot.
 * popupEnabled is a shared flag that AfterLogControlGroup reads and clears.
 */
package com.weldetra.android.popup

import android.content.Context
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.DailyLogRepository
import timber.log.Timber

/**
 * [PopupManager] manages the popups of a screen, which have priorities and are
 * triggered by internal or user actions.
 */
object PopupManager {
  /**
   * Maps each trigger group name to the name of the popup currently showing for it.
   */
  val currentPopups = LinkedHashMap<String, String>()

  var popupEnabled = false

  val controlGroups: Map<String, ControlGroup>

  @Synchronized
  fun closeAllCurrentPopups() {
    Timber.d("PopupManager popup-manager-closeAllCurrentPopups")
    currentPopups.clear()
  }

  @Synchronized
  fun closePopup(groupName: String, name: String) {
    Timber.d("PopupManager popup-manager-closePopup: $name")
    // The entry is removed only when the named popup is the one recorded, so closing an older
    // popup leaves a newer one in place.
    if (currentPopups[groupName] == name) {
      Timber.d("PopupManager popup-manager-closePopup success: $groupName-$name")
      currentPopups.remove(groupName)
    }
  }

  /**
   * Picks a popup from the control group registered for [triggerGroupName] and shows it,
   * unless a popup of that group is already showing.
   */
  suspend fun showPopup(
    context: Context,
    triggerGroupName: String,
    userService: UserService,
    iAppInfo: IAppInfo,
    userPlanManager: RNUserPlanManager,
    dailyLogRepository: DailyLogRepository
  ): Popup? {
    val current = currentPopups[triggerGroupName]
    Timber.d("showPopup")
    if (current != null) {
      Timber.i("PopupManager popup-manager-showPopup.currentPopup: $current")
      return null
    }

    val target = controlGroups[triggerGroupName]
    val popContext = PopupContext(context, userService, iAppInfo, userPlanManager,
      dailyLogRepository)
    // An unknown trigger name leaves target null, so nothing is shown and null is returned.
    val popup = target?.pickPopup(popContext)
    if (popup != null) {
      popup.showPopup(popContext)
      Timber.i("PopupManager popup-manager-showPopup: ${target!!.name}:${popup.name}")
      // The entry is recorded only after showPopup returns, so an exception while showing leaves
      // the slot free.
      currentPopups[triggerGroupName] = popup.name
    }

    return popup as Popup?
  }

  /**
   * The home group wraps the interstitial ad in an AfterLogControlGroup, so the ad is reachable
   * only through that gate; the tutorial group's gate holds an empty list.
   */
  init {
    val tutorialControlGroup = SimpleControlGroup(
        controls = listOf(
            AfterLogControlGroup(
                emptyList(),
                "t_after_log_popup_group",
                0
            )
        ),
        name = "home_popups_during_tutorial",
        priority = 0
    )
    val homeControlGroup = SimpleControlGroup(
        controls = listOf(
            WhatisNewPopupImpl(),
            TutorialPopupImpl(),
            CommunityTooltipPopupImpl(),
            WishlistTooltipPopupImpl(),
            InboxTooltipPopupImpl(),
            AfterLogControlGroup(
                listOf(
                    InterstitialAdPopupImp()
                ), "after_log_popup_group", 2
            )
        ),
        name = "home",
        priority = 0
    )
    // These keys must match the trigger names that callers pass to showPopup.
    controlGroups = mapOf(
        Pair("home_popups_during_tutorial", tutorialControlGroup),
        Pair("home", homeControlGroup)
    )
  }
}
