/*
 * Holds the home drawer's observable state: the signed-in user with any partner, the app purpose
 * with a miscarriage flag, two locale-based feature flags, and a premium state derived from the
 * plan manager's status. The constructor injects dependencies, fills user info and purpose from
 * prefs and the status history, then registers with Train so the onEventMainThread handlers
 * refresh that state when pull, user-information or purpose events arrive. Each mutable LiveData
 * is paired with a read-only view, and onCleared unregisters from Train.
 */
package com.weldetra.android.ui.home.sidebar

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.weldetra.android.ads.rest.DFPAdUnitIdResponse
import com.weldetra.android.base.GlowApplication
import com.weldetra.android.event.AppPurposeChangeEvent
import com.weldetra.android.event.UserInformationUpdatedEvent
import com.weldetra.android.feature.FeatureManager
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.model.UserManager
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.trion.base.Train
import com.weldetra.android.ui.common.PullerFragment
import com.weldetra.android.ui.home.DFPAdsManager
import com.weldetra.android.ui.profile.health.DataRow
import com.weldetra.android.utils.LocaleUtil
import javax.inject.Inject

/**
 * ViewModel for the side drawer of the home screen.
 */
class DrawerViewModel(private val application: Application) : AndroidViewModel(application) {

  private val userPrefs: UserPrefs = UserPrefs.getInstance(application)

  private val partnerPrefs: PartnerPrefs = PartnerPrefs(application)

  val dfpAdUnitIdResponse = MutableLiveData<DFPAdUnitIdResponse>()

  /**
   * Same object as dfpAdUnitIdResponse, typed as read-only LiveData for observers.
   */
  val dfpAdUnitIdResponseView: LiveData<DFPAdUnitIdResponse> = dfpAdUnitIdResponse


  /**
   * These lateinit fields are set by GlowApplication.inject in init; reading one before that
   * throws UninitializedPropertyAccessException.
   */
  @Inject lateinit var dfpAdsManager: DFPAdsManager

  @Inject lateinit var userManager: UserManager

  @Inject lateinit var userPlanManager: RNUserPlanManager

  @Inject lateinit var featureManager: FeatureManager

  @Inject lateinit var statusHistoryRepository: StatusHistoryRepository

  val userInfo = MutableLiveData<UserInfo>()
  val userInfoView: LiveData<UserInfo> = userInfo

  val appPurpose = MutableLiveData<AppPurpose>()

  val appPurposeView: LiveData<AppPurpose> = appPurpose

  val premiumStatus = MutableLiveData<Boolean>()

  /**
   * Both flags come from the same locale check, so they are true together only when
   * LocaleUtil.isChineseOrBrazilian() returns false, and false together otherwise.
   */
  val featureConfig: FeatureConfig

  val premiumState: MediatorLiveData<PremiumState>

  init {
    // Injection has to run first: refreshAppPurpose reads statusHistoryRepository and the premium
    // mapping below reads userPlanManager.
    GlowApplication.inject(application, this)
    refreshUserInfo()
    refreshAppPurpose()
    // featureManager is only available once injected above
    featureConfig = FeatureConfig(
        isCommunityEnabled = featureManager.run { LocaleUtil.isChineseOrBrazilian().not() },
        isPREnabled = featureManager.run { LocaleUtil.isChineseOrBrazilian().not() }
    )
    // Registration lets Train deliver events to the onEventMainThread overloads; onCleared undoes
    // it.
    Train.getInstance().register(this)
    // The cast relies on LiveData.map returning a MediatorLiveData. Plan prices and the
    // discount are read again on every premium status change.
    premiumState = userPlanManager.premiumStatus.map { isPremium ->
      val premiumPrices = UserPlanPrefs(application).loadUserPlans()

      // Null when no plans are saved or none has plan equal to "premium"; the first match wins.
      val renewPeriod: String? = premiumPrices?.userPlans?.firstOrNull { it.plan == "premium" }
          ?.renewPeriod
      val discount = PremiumManager.getPremiumDiscount(application)
      PremiumState(isPremium, renewPeriod, discount)
    } as MediatorLiveData<PremiumState>
  }

  private fun refreshAppPurpose() {
    val purpose = userPrefs.appPurpose
    val latestHistory = statusHistoryRepository.latest
    // True only when a latest history entry exists and its treatmentType is 5; with no history the
    // flag is false.
    val isInMiscarriage = latestHistory != null && latestHistory.treatmentType == 5

    appPurpose.value = AppPurpose(purpose, isInMiscarriage)
  }

  fun refreshUserInfo() {
    // fromPrefs gives null when no user id is stored, and the current value is then left
    // unchanged.
    val newUserInfo = UserInfo.fromPrefs(application, userPrefs, partnerPrefs) ?: return
    val currentUserInfo = userInfo.value
    // Data class equality compares every field, including the nested partner, so observers are
    // notified only when something actually differs.
    if (currentUserInfo != newUserInfo) {
      userInfo.value = newUserInfo
    }
  }

  fun onEventMainThread(e: LogoutEvent) {
    userManager.logout()
  }

  fun onEventMainThread(e: PullerFragment.OnPullSuccessEvent) {
    refreshUserInfo()
  }

  fun onEventMainThread(
      userInformationUpdatedEvent: UserInformationUpdatedEvent?) {
    refreshUserInfo()
  }

  fun onEventMainThread(evt: AppPurposeChangeEvent) {
    refreshAppPurpose()
  }

  override fun onCleared() {
    // Pairs with the register call in init, so this ViewModel stops receiving events once cleared.
    Train.getInstance().unregister(this)
  }

  class LogoutEvent

  data class AppPurpose(
      val purpose: Int,
      val isInMiscarriage: Boolean) {
    companion object {
      val DEFAULT = AppPurpose(0, false)
    }
  }

  data class PremiumState(
      val isPremium: Boolean,
      val renewPeriod: String? = null,
      val discount: Int
  ) {
    companion object {
      val EMPTY = PremiumState(false, null, 0)
    }
  }

  /**
   * When built by fromPrefs, isInMiscarriage is always false; the partner entry also gets
   * completion rate 0, no partner of its own and showExportPdf false.
   */
  data class UserInfo(
      val userId: Long,
      val userName: String,
      val userAvatar: String?,
      val userCreatedTime: Long,
      val isEmailVerified: Boolean,
      val isMom: Boolean,
      val isInMiscarriage: Boolean,
      val healthProfileCompleteRate: Int = 0,
      val partner: UserInfo?,
      /** Only the primary user may export the PDF report. */
      val showExportPdf: Boolean = false) {

    companion object {

      val UNKNOWN = UserInfo(0, "Unknown",
          "https://images.example/assets/default-avatar.png", 1441172109L, false, true, false, 0, null)

      fun fromPrefs(context: Context, userPrefs: UserPrefs, prefs: PartnerPrefs): UserInfo? {
        val id = userPrefs.id
        // An empty or null id means no signed-in user, so no UserInfo is built.
        if (TextUtils.isEmpty(id)) {
          return null
        }
        val completeRate = DataRow.getCompleteRate(context)
        val partnerInfo = when {
          // A partner entry exists only when the partner prefs have a name; its id must parse as a
          // Long or toLong() throws.
          prefs.hasPartnerName() -> UserInfo(prefs.id.toLong(), prefs.firstName,
              prefs.profileImageUrl,
              prefs.timeCreated,
              prefs.isEmailVerified,
              prefs.isPrimaryFemale,
              false,
              0,
              null)
          else -> null
        }
        return UserInfo(id.toLong(), userPrefs.firstName,
            userPrefs.profileImageUrl,
            userPrefs.timeCreated,
            userPrefs.isEmailVerified,
            userPrefs.isPrimaryFemale,
            false,
            completeRate,
            partnerInfo,
            userPrefs.isPrimary)
      }
    }

  }

  data class FeatureConfig(
      val isCommunityEnabled: Boolean = false,
      val isPREnabled: Boolean = false
  )
}
