/*
 * Drives the navigation drawer's "me" panel by filling views that the companion injector binds
 * into its fields, and reacts to lifecycle callbacks and main-thread events. ON_CREATE sets up
 * visibility, banner text, goal editability and the partner row once. ON_RESUME registers with the
 * Train instance and refreshes the goal options; ON_PAUSE closes the drawer and unregisters, so
 * the event handlers are reached only between resume and pause. Goal changes flow through
 * updateGoalOptions, which also rebuilds the app list because the list's order depends on the same
 * appPurpose value. View fields are dereferenced with !!, so views must be bound before ON_CREATE
 * and stay bound until ON_DESTROY.
 */
package com.weldetra.android.ui.home

import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.weldetra.android.R
import com.weldetra.android.event.AppPurposeChangeEvent
import com.weldetra.android.event.StatusUpdateEvent
import com.weldetra.android.event.UserInformationUpdatedEvent
import com.weldetra.android.feature.FeatureManager
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.model.UserManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.PartnerPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prima.App
import com.weldetra.android.roomdb.StatusHistoryRepository
import com.weldetra.android.roomdb.entity.StatusHistory
import com.weldetra.android.swerve.util.PixelUtils
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.utils.ImageHelper
import com.weldetra.android.ui.ads.dfp.MorePageAds
import com.weldetra.android.ui.common.PullerFragment
import com.weldetra.android.ui.profile.StatusChangeHelper
import com.weldetra.android.ui.profile.health.DataRow
import com.weldetra.android.ui.widget.GoalOptionItem
import com.weldetra.android.ui.widget.TrackingScrollView
import com.weldetra.android.utils.LocaleUtil
import com.weldetra.log.Blaster
import com.squareup.picasso.Picasso

import java.util.Locale

import listeners.NavDrawerClickListener
import listeners.AppItemClickListener
import listeners.ScrollStopListener

import observers.UserPlanObserver
import app.home.observers.ConnectionFailureHandler

/**
 * The constructor copies activity and three of the managers into nullable vars so onDestroy can
 * drop them; userPlanManager and statusHistoryRepository stay as vals for the object's whole life.
 */
class NavDrawerImpl(
    activity: MainActivity,
    userManager: UserManager,
    featureManager: FeatureManager,
    premiumManager: PremiumManager,
    val userPlanManager: RNUserPlanManager,
    adsManager: DFPAdsManager,
    val statusHistoryRepository: StatusHistoryRepository
) : LifecycleObserver {
  /**
   * The injector fills these view references and its reset clears them. Each starts null, and the
   * !! uses below throw NullPointerException if a method runs while they are unbound.
   */
  var addPartnerLayout: View? = null
  var adsView: MorePageAds? = null
  var appContainer: LinearLayout? = null
  var appPurposeTitle: TextView? = null
  var dorreNexPrompt: View? = null
  var bookmarkBlock: View? = null
  var cardNormal: CardView? = null
  var cardPremium: CardView? = null
  var completionRateView: TextView? = null
  var debugLayout: View? = null
  var drawerLayout: DrawerLayout? = null
  var exportPdfBlock: View? = null
  var logRecapEntry: View? = null
  var mePremiumCell: View? = null
  var myPremiumText: TextView? = null
  var navView: View? = null
  var nonTTCOption: GoalOptionItem? = null
  var partnerAvatar: ImageView? = null
  var partnerLayout: View? = null
  var partnerName: TextView? = null
  var pregnantOption: GoalOptionItem? = null
  var premiumOnlyView: View? = null
  var profileBgImage: ImageView? = null
  var profileCardContainer: View? = null
  var scrollView: TrackingScrollView? = null
  var settingsText: TextView? = null
  var tryPremiumCell: View? = null
  var ttcOption: GoalOptionItem? = null
  var userProfileHeaderContainer: ViewGroup? = null
  var viewMoreButton: TextView? = null

  var activity: MainActivity? = activity
  var userManager: UserManager? = userManager
  var featureManager: FeatureManager? = featureManager
  var premiumManager: PremiumManager? = premiumManager
  val statusChangeHelper: StatusChangeHelper

  val localUserPrefs: LocalUserPrefs
  val userPrefs: UserPrefs
  val partnerPrefs: PartnerPrefs
  val picasso: Picasso

  /**
   * The prefs helpers and Picasso are built once from the constructor's activity; onDestroy nulls
   * the activity field but not these.
   */
  init {
    val activity = this.activity
    statusChangeHelper = StatusChangeHelper(activity!!)
    localUserPrefs = LocalUserPrefs(activity)
    userPrefs = UserPrefs(activity)
    partnerPrefs = PartnerPrefs(activity)
    picasso = Picasso.with(activity)
  }

  /**
   * Both arrays hold the same three apps. refreshAppFamily picks alternateApps only when
   * appPurpose is 3, which moves LEXIE from last to first, e.g. KAYLEE, NOAH, LEXIE becomes LEXIE,
   * KAYLEE, NOAH.
   */
  val defaultApps =
      arrayOf(App.KAYLEE, App.NOAH, App.LEXIE)
  val alternateApps =
      arrayOf(App.LEXIE, App.KAYLEE, App.NOAH)

  var cachedFlag: Boolean? = null

  /**
   * Created in onCreate and nulled in onDestroy. The event handlers call it with ?., so an event
   * outside that window skips the card update.
   */
  var profileCardHelper: ProfileCardHelper? = null

  var train: Train? = null
  var googleApiClientObserver: ConnectionFailureHandler? = null

  @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
  fun onCreate() {

    train = Train.getInstance()
    googleApiClientObserver = ConnectionFailureHandler(activity!!)

    updatePartnerLayout()
    refreshAppFamily()

    // Only primary users see the PDF export entry; the same isPrimary flag later decides whether
    // the goal options are editable.
    exportPdfBlock!!.setVisibility(if (userPrefs.isPrimary) View.VISIBLE else View.GONE)

    Locale.US == Locale.getDefault()

    // A restricted locale hides both the bookmark cell and the my-premium cell together.
    bookmarkBlock!!
        .setVisibility((if (!LocaleUtil.isRestrictedLocale()) View.VISIBLE else View.GONE))
    mePremiumCell!!
        .setVisibility((if (!LocaleUtil.isRestrictedLocale()) View.VISIBLE else View.GONE))
    // The gradient is horizontal and spans 46dp from x=0. TileMode.CLAMP extends the end colours
    // past that width, so text wider than 46dp keeps the second colour.
    val shader = LinearGradient(0f, 0f, PixelUtils.dpToPx(46, activity!!.resources).toFloat(), 0f, intArrayOf(-14339875, -3766026), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
    myPremiumText!!.getPaint().setShader(shader)

    debugLayout!!
        .setVisibility(View.GONE)
    updateProfileSummary()

    // Needs the three card views bound. The plan status is observed with the activity as owner,
    // and UserPlanObserver receives this drawer.
    profileCardHelper =
        ProfileCardHelper(cardNormal!!, cardPremium!!, premiumOnlyView!!, activity!!)
    userPlanManager.getPremiumStatus()
        .observe(activity!!, UserPlanObserver(this))

    val tvBannerText = tryPremiumCell!!.findViewById<TextView>(R.id.banner_text)
    val premium = PremiumManager.instance
    val discountValue = premium.getPremiumDiscount(activity!!)
    // A positive discount wins over trial text, e.g. a discount of 20 is formatted into the
    // discount string. At 0 or below, trial eligibility picks between the plain unlock string and
    // the try-it-free string.
    if (discountValue > 0) {
      tvBannerText.setText(
          activity!!.getString(R.string.nav_drawer_premium_unlock_with_discount, discountValue)
      )
    } else {
      tvBannerText.setText(
          if (!premium.isTrialEligible())
            R.string.nav_drawer_premium_unlock
          else
            R.string.nav_drawer_premium_unlock_try_it_free
      )
    }

    // Non-primary users see the goal read-only: the title changes, the change button hides and the
    // options become unclickable. This must run after the injector's setOnClickListener calls,
    // because setting a listener makes a view clickable again.
    if (userPrefs.isPrimary) {
      appPurposeTitle!!.setText(R.string.my_goal)
      viewMoreButton!!.setVisibility(View.VISIBLE)
      nonTTCOption!!.setClickable(true)
      ttcOption!!.setClickable(true)
      pregnantOption!!.setClickable(true)
    } else {
      appPurposeTitle!!.setText(R.string.goal)
      viewMoreButton!!.setVisibility(View.GONE)
      nonTTCOption!!.setClickable(false)
      ttcOption!!.setClickable(false)
      pregnantOption!!.setClickable(false)
    }

    scrollView!!.setOnScrollStopListener(ScrollStopListener(this))
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    // After the activity and managers are dropped here, any later path through activity!! throws.
    // Cancelling the Picasso request stops a pending load from writing into the avatar view.
    activity = null
    userManager = null
    featureManager = null
    partnerAvatar?.let { picasso.cancelRequest(it) }
    profileCardHelper = null
  }

  @SuppressLint("DefaultLocale")
  fun updateProfileSummary() {
    // An unverified email puts the red alert drawable at the right of the settings text; passing 0
    // for all four positions removes it.
    if (userPrefs.isEmailVerified) {
      settingsText!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
    } else {
      settingsText!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.email_confirm_alert_red,
          0)
    }

    // %d%% prints the integer rate followed by a literal percent sign, e.g. 75 becomes "75%".
    val completionRate = DataRow.getCompletionRate(activity!!)
    completionRateView!!.setText(String.format("%d%%", completionRate))
  }

  /**
   * Two separate checks decide the add-partner row (empty partner id) and the partner row
   * (hasPartner), so their visibility is not forced to be opposite.
   */
  fun updatePartnerLayout() {
    if (TextUtils.isEmpty(partnerPrefs.getPartnerId())) {
      addPartnerLayout!!.setVisibility(View.VISIBLE)
    } else {
      addPartnerLayout!!.setVisibility(View.GONE)
    }
    if (partnerPrefs.hasPartner()) {
      partnerLayout!!.setVisibility(View.VISIBLE)
      partnerName!!.setText(
          activity!!.getString(R.string.partner_name, partnerPrefs.firstName)
      )
      val imageUrl = partnerPrefs.profileImageUrl
      // With no image URL, no load starts and the avatar keeps what it already shows. With a URL,
      // the placeholder shows until Picasso delivers the fitted, center-cropped, white-bordered
      // image.
      if (!TextUtils.isEmpty(imageUrl)) {
        val creator = picasso.load(imageUrl)
        creator.placeholder(R.drawable.drawer_default_user)
        creator.fit()
        creator.transform(
            ImageHelper.RoundWhiteBorderTransformation(
                PixelUtils.dpToPx(1, activity!!.getResources()).toInt(),
                -2039584)
        )
        creator.centerCrop()
        creator.into(partnerAvatar, null)
      }
      partnerLayout!!.setOnClickListener(NavDrawerClickListener(this, 0))
    } else {
      partnerLayout!!.setVisibility(View.GONE)
    }
  }

  /**
   * These handlers are reached through the Train registration made in onResume and removed in
   * onPause.
   */
  fun onEventMainThread(event: PullerFragment.OnPullSuccessEvent) {
    profileCardHelper?.updateCards()
  }

  fun onEventMainThread(event: UserInformationUpdatedEvent) {
    updatePartnerLayout()
    updateProfileSummary()
    profileCardHelper?.updateCards()
  }

  fun onEventMainThread(statusUpdateEvent: StatusUpdateEvent) {
    updateGoalOptions()
  }

  /**
   * Rebuilds the list from scratch on every call: removeAllViews drops the previous rows, so
   * repeated calls from updateGoalOptions do not duplicate entries.
   */
  fun refreshAppFamily() {
    val inflater = LayoutInflater.from(activity)
    val style = userPrefs.appPurpose
    val apps = if (style == 3) alternateApps else defaultApps
    appContainer!!.removeAllViews()
    for (i in apps.indices) {
      val app = apps[i]
      val v = inflater.inflate(R.layout.prima_app_family_compact_item, appContainer, false)
      (v.findViewById<ImageView>(R.id.item_icon)).setImageResource(app.iconResId)
      v.findViewById<TextView>(R.id.item_title).apply {
        setTextColor(ContextCompat.getColor(activity!!, app.colorResId))
        setText(app.nameResId)
      }
      v.findViewById<TextView>(R.id.item_desc).setText(app.descResId)

      val packageManager = activity!!.packageManager
      var installed = false
      // getPackageInfo throws NameNotFoundException for a package that is not installed, which
      // leaves installed false. The row then shows the get label and gets a listener built with 1
      // instead of 0.
      try {
        packageManager.getPackageInfo(app.packageName, 1)
        installed = true
      } catch (e: PackageManager.NameNotFoundException) {
      }

      val btnText: Int
      val listener: View.OnClickListener
      if (installed) {
        btnText = R.string.prima_open
        listener = AppItemClickListener(this, app, 0)
      } else {
        btnText = R.string.prima_get
        listener = AppItemClickListener(this, app, 1)
      }
      v.findViewById<TextView>(R.id.item_action).setText(btnText)
      // Only the last row hides its divider, e.g. index 2 when there are three apps.
      if (i == apps.size - 1) {
        v.findViewById<View>(R.id.divider).setVisibility(View.GONE)
      }
      v.setOnClickListener(listener)
      appContainer!!.addView(v)
    }
  }

  /**
   * Status 0 and 4 check TTC, 2 checks pregnant and shows the baby registry card, 3 checks non-TTC.
   */
  fun updateGoalOptions() {
    // When the latest history has treatmentType 5, all three options are hidden and the check
    // states and promo card are left untouched. A null history falls through to the appPurpose
    // switch.
    val history: StatusHistory? = statusHistoryRepository.latest
    if (history != null && history.treatmentType == 5) {
      ttcOption!!.setVisibility(View.GONE)
      nonTTCOption!!.setVisibility(View.GONE)
      pregnantOption!!.setVisibility(View.GONE)
    } else {
      val status = userPrefs.appPurpose
      // Every check is cleared and the promo card hidden first, so only the branch for the current
      // status turns one back on. A status outside 0, 2, 3 and 4 leaves all options unchecked.
      nonTTCOption!!.setOptionChecked(false)
      ttcOption!!.setOptionChecked(false)
      pregnantOption!!.setOptionChecked(false)
      dorreNexPrompt!!.setVisibility(View.GONE);

      when (status) {
        0 -> ttcOption!!.setOptionChecked(true)
        2 -> {
          pregnantOption!!.setOptionChecked(true)

          var versions: IntArray? = null
          Blaster.logEvent("page_impression_baby_registry_morepage_card", null)
          // version_upgrade is expected as two integers joined by an underscore: "3_4" gives [3,
          // 4]. "3_4_" also works because the trailing empty part is dropped. "3" has one part and
          // is ignored. "a_4" throws NumberFormatException, which is caught and leaves versions
          // null.
          val raw = userPrefs.prefsSupplier.get().getString("version_upgrade", null)
          if (raw != null) {
            val parts = raw.split("_").dropLastWhile { it.isEmpty() }.toTypedArray()
            if (parts.size == 2) try {
              versions = intArrayOf(Integer.valueOf(parts[0]), Integer.valueOf(parts[1]))
            } catch (e: NumberFormatException) {
              e.printStackTrace()
            }

          }

          val iv = dorreNexPrompt!!.findViewById<ImageView>(R.id.bg)
          // A first number above 0 selects the b image; null or 0 keeps the default card image.
          if (versions != null && versions[0] > 0) {
            iv.setImageResource(R.drawable.br_promo_card_2_2_b)
          } else {
            iv.setImageResource(R.drawable.br_promo_card_2_2)
          }

          dorreNexPrompt!!.setVisibility(View.VISIBLE);
          dorreNexPrompt!!.setOnClickListener(NavDrawerClickListener(this, 1))
        }
        3 -> nonTTCOption!!.setOptionChecked(true)
        4 -> ttcOption!!.setOptionChecked(true)
      }
    }

    // Always rebuilt here, because appPurpose decides the order of the apps.
    refreshAppFamily()
  }

  /**
   * Registration comes before updateGoalOptions, so status events that arrive while resumed keep
   * the options current.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    train!!.register(this)
    updateGoalOptions()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    // The drawer is closed on every pause, so it is shut when the screen comes back.
    drawerLayout!!.closeDrawer(Gravity.START)
    train!!.unregister(this)
  }

  fun onEventMainThread(event: AppPurposeChangeEvent) {
    updateGoalOptions()
  }
}
