/*
 * Bundles the context and services that popups use for their checks and display; PopupManager
 * builds a fresh one on each showPopup call, and dailyLogRepository is taken only as a constructor
 * parameter.
 */
package com.weldetra.android.popup

import android.content.Context
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.rest.UserService
import com.weldetra.android.roomdb.DailyLogRepository

class PopupContext(
    val context: Context,
    val userAPI: UserService,
    val iAppInfo: IAppInfo,
    val userPlanManager: RNUserPlanManager,
    dailyLogRepository: DailyLogRepository
) {
  private val extras = LinkedHashMap<String, Any>()
}
