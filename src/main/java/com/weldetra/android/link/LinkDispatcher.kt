/*
 * Routes an incoming link URI to the screen or outside app it points at, using a short-lived
 * activity that hands off and then finishes itself. onCreate first replays any analytics events
 * packed into the intent. It then logs the link to the server and to analytics, cancels the
 * notification it came from, and decides whether the user must go through RootActivity first.
 * dispatchUri checks BaseLinkMatcher's type first and sends those links to CommunityLinkDispatcher
 * or a web view; otherwise it switches on LinkMatcher's type. Most branches start the target
 * directly for in-app links, or build a back stack with MainActivity beneath it for links from
 * outside the app. The companion builds the intents that launch this activity, and the extra keys
 * it writes are the ones onCreate and preLoadLogs read.
 */
package com.weldetra.android.link

import android.app.NotificationManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.errors.ErrorLogger
import app.rx.util.SharedFunctions
import com.facebook.react.bridge.Arguments
import com.weldetra.android.R
import com.weldetra.android.fertility.details.FertilityDetailsActivity
import com.weldetra.android.fertility.review.ReviewActivity
import com.weldetra.android.fertility.search.FertilitySearchResultActivity
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.freeway.util.NativeNavigatorUtil
import com.weldetra.android.meditation.MTPackageListActivity
import com.weldetra.android.meditation.MeditationCategoryActivity
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.model.GlowAccounts
import com.weldetra.android.model.PremiumManager
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prima.App
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity
import com.weldetra.android.prime.link.BaseLinkMatcher
import com.weldetra.android.prime.link.CommunityLinkDispatcher
import com.weldetra.android.ratchet.customtabs.WebviewActivity
import com.weldetra.android.rest.UserService
import com.weldetra.android.trion.base.ActivityLifeCycleEvent
import com.weldetra.android.trion.base.BaseActivity
import com.weldetra.android.trion.data.SimpleDate
import com.weldetra.android.ui.InsightLinkActivity
import com.weldetra.android.ui.RootActivity
import com.weldetra.android.ui.SamsungPremiumActivity
import com.weldetra.android.ui.SettingsActivity
import com.weldetra.android.ui.UrlDecoderActivity
import com.weldetra.android.ui.alert.AlertActivity
import com.weldetra.android.ui.article.ScoopsActivity
import com.weldetra.android.ui.bbt.BbtChartActivity
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisActivity
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.gf.GFHome
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.home.recap.PredictionRecapActivity
import com.weldetra.android.ui.insightv2.InsightV2Activity
import com.weldetra.android.ui.pattern.PatternActivity
import com.weldetra.android.ui.premiumonboarding.PremiumOnBoardingActivity
import com.weldetra.android.ui.profile.HealthProfileActivity
import com.weldetra.android.ui.profile.MyGoalActivity
import com.weldetra.android.utils.IntentUtils
import com.weldetra.log.Blaster
import com.google.common.base.Objects
import com.google.gson.Gson
import dagger.android.AndroidInjection
import java.util.Locale
import javax.inject.Inject
import rx.functions.Action1
import timber.log.Timber

class LinkDispatcher : BaseActivity() {
  /**
   * These are injected in onCreate before super.onCreate, so they can be used from that point on,
   * including in every dispatchUri call.
   */
  @Inject lateinit var accounts: GlowAccounts
  @Inject lateinit var userService: UserService
  @Inject lateinit var communityLinkDispatcher: CommunityLinkDispatcher

  /**
   * Read from the "isInAppLink" extra. When true, most targets are started on top of the current
   * task instead of being placed above a fresh MainActivity stack.
   */
  @JvmField
  var isInAppLink: Boolean = false
  /**
   * Set once in onCreate from the original link. Recursive dispatchUri calls for redirect types
   * keep this value and do not recompute it for the nested URI.
   */
  @JvmField
  var needsPremium: Boolean = false

  override fun onCreate(savedInstanceState: Bundle?) {
    // dagger-android needs injection before super.onCreate so the injected fields are filled
    // before any lifecycle work uses them.
    AndroidInjection.inject(this)
    super.onCreate(savedInstanceState)

    val intent = intent
    // An intent without a data URI has nothing to dispatch, so the rest of onCreate is skipped.
    val data = intent.data ?: return

    // Events queued through createLinkIntentWithLog are sent here, each with its own name and
    // params, before the link itself is logged.
    val preLoadLogs = preLoadLogs
    preLoadLogs?.let {
      for (basicLogItem in it) {
        Blaster.e(basicLogItem.eventName, basicLogItem.params)
      }
    }

    // Reports the raw link string to the server. The subscription is bound to the STOP lifecycle
    // event, and both the result and any error go to ErrorLogger handlers.
    userService.logDeepLink(data.toString())
        .compose(SharedFunctions.booleanDataMapperAlt)
        .compose(bindUntilEvent<Any?>(ActivityLifeCycleEvent.STOP))
        .subscribe(ErrorLogger.deepLinkParseError, ErrorLogger.deepLinkLogError as Action1<Throwable>)

    // Defaults to false, so an intent that lacks this extra is treated as a link from outside the
    // app.
    isInAppLink = intent.getBooleanExtra("isInAppLink", false)

    val props: MutableMap<String, String> = HashMap()
    props["url"] = data.toString()
    Blaster.e("android_deep_link_open", props)

    // Notification extras are written by createLinkIntent. A type of 0, the default for links that
    // are not from notifications, skips the click event.
    val notifType = intent.getLongExtra("com.weldetra.notif_type", 0)
    val notifTag = intent.getStringExtra("PushNotificationTag")
    val notifHasPhoto = intent.getStringExtra("PushNotificationHasPhoto")
    if (notifType > 0) {
      val notifyClickProps: MutableMap<String, String?> = HashMap()
      notifyClickProps["ntf_type"] = notifType.toString()
      notifyClickProps["ntf_tag"] = notifTag
      notifyClickProps["contain_photo"] = notifHasPhoto
      Blaster.e("android_sys_notification_click", notifyClickProps)
    }

    // A value of -1 means there is no notification to clear. createNotificationLinkIntent always
    // passes 1, so that notification id is cancelled when such a link opens.
    val notifId = intent.getIntExtra("com.weldetra.android.notify_id", -1)
    if (notifId >= 0) {
      val notifyManager = getSystemService(
          NOTIFICATION_SERVICE) as NotificationManager
      notifyManager.cancel(notifId)
    }

    // True only when the link type is in premiumLinkTypes and the app is not linked. For example,
    // an unlinked user opening type 101 gets true, while type 500 gets false.
    needsPremium = LinkMatcher.getLinkType(data).let {
      premiumLinkTypes.toHashSet().contains(it) && !accounts.isAppLinked()
    }

    // Unlinked users reach dispatchUri only for premium link types, and every other link sends
    // them to RootActivity. Linked users always dispatch.
    if (!accounts.isAppLinked() && !needsPremium) {
      val root = Intent(this, RootActivity::class.java)
      startActivity(root)
      finish()
    } else {
      dispatchUri(data)
    }
  }

  /**
   * Holds params for an analytics event whose name is fixed. Instances travel through the intent
   * as Gson JSON and are rebuilt by preLoadLogs.
   */
  class BasicLogItem(params: HashMap<String, String>) {
    @JvmField
    val eventName: String = "button_click_forum_topic"
    @JvmField
    val params: HashMap<String, String> = params
  }

  /**
   * Starts the activity or outside handler for a URI, and in most branches finishes this activity
   * afterwards. BaseLinkMatcher ranges take priority over LinkMatcher types, and the redirect
   * types call back into this method with a nested URI.
   */
  fun dispatchUri(uri: Uri) {
    val linkType = LinkMatcher.getLinkType(uri)
    Timber.d("The url matched type is %s", linkType)

    // BaseLinkMatcher types 100–109, 120–123, 130–140, 150, 199 and 4000 are handled here and
    // return early, so LinkMatcher's switch below never sees them. For example, a base type of 135
    // matches the third range.
    val baseLinkType = BaseLinkMatcher.getLinkType(uri)
    val baseLinkTypeMatch = baseLinkType in 100..109 ||
        baseLinkType in 120..123 ||
        baseLinkType in 130..140 ||
        baseLinkType == 150 ||
        baseLinkType == 199 ||
        baseLinkType == 4_000
    if (baseLinkTypeMatch) {
      when {
        // For an unlinked app, premium links open in WebviewActivity titled with the app name
        // instead of reaching the community handler.
        needsPremium -> {
          val webviewIntent = Intent(this, WebviewActivity::class.java)
          webviewIntent.putExtra("extra.url", uri.toString())
          webviewIntent.putExtra("extra.title", getString(R.string.app_name))

          val parentIntent = MainActivity.createIntent(this)
          parentIntent.data = uri

          // A stack with MainActivity under the web view is built for LinkMatcher type 100 or for
          // any link from outside the app. Other in-app links just push the web view.
          if (LinkMatcher.getLinkType(uri) == 100 || !isInAppLink) {
            val taskStackBuilder = TaskStackBuilder.create(this)
            taskStackBuilder.addNextIntentWithParentStack(parentIntent)
            taskStackBuilder.addNextIntentWithParentStack(webviewIntent)
            taskStackBuilder.startActivities()
          } else {
            startActivity(webviewIntent)
          }
          finish()
        }
        else -> {
          // MainActivity carries the URI as its data and is passed to CommunityLinkDispatcher as
          // the parent intent, together with the in-app flag.
          val parentIntent = MainActivity.createIntent(this)
          parentIntent.data = uri
          communityLinkDispatcher.dispatch(this, parentIntent, isInAppLink, uri)
        }
      }
      return
    }

    // Each branch picks a target from the LinkMatcher type. When isInAppLink is false, most
    // branches build a TaskStackBuilder stack so that Back from the target lands on MainActivity
    // instead of leaving the app.
    when (linkType) {
      1 -> {
        val pattern = UrlDecoderActivity.URL_PATTERN
        val intent = Intent(this, UrlDecoderActivity::class.java)
        intent.data = uri
        startActivity(intent)
        finish()
      }
      2 -> {
        // Uses the same web view fallback as the base premium links, but here the MainActivity
        // stack is built whatever isInAppLink says.
        if (needsPremium) {
          val webviewIntent = Intent(this, WebviewActivity::class.java)
          webviewIntent.putExtra("extra.url", uri.toString())
          webviewIntent.putExtra("extra.title", getString(R.string.app_name))

          val parentIntent = MainActivity.createIntent(this)
          parentIntent.data = uri

          val taskStackBuilder = TaskStackBuilder.create(this)
          taskStackBuilder.addNextIntentWithParentStack(parentIntent)
          taskStackBuilder.addNextIntentWithParentStack(webviewIntent)
          taskStackBuilder.startActivities()
          finish()
        } else {
          val pattern = InsightLinkActivity.LINK_MOVEMENT
          val intent = Intent(this, InsightLinkActivity::class.java)
          intent.data = uri
          startActivity(intent)
          finish()
        }
      }

      3 -> {
        // This is the same RootActivity launch used by the empty-next case of type 10001.
        val intent = Intent(this, RootActivity::class.java)
        intent.putExtra("KEY_NO_VIEWS", true)
        startActivity(intent)
        finish()
      }

      4 -> {
        // The path of the incoming link becomes the authority of a new tel: URI. ACTION_DIAL only
        // fills in the number in the dialer and does not place the call.
        val uri = Uri.Builder().scheme("tel").authority(uri.path).build()
        startActivity(Intent(Intent.ACTION_DIAL, uri))
        finish()
      }

      5 -> {
        LocalUserPrefs(this).setPullRequired(true)
        // The preference is written before handing the link to an outside app, because this
        // activity finishes straight after.
        openUriExternally(this, uri)
        finish()
      }

      199 -> {
        // The React Native shell gets the full link string as its route, with empty argument and
        // property maps.
        RNShellActivity.start(this, uri.toString(), Arguments.createMap(), Arguments.createMap())
        finish()
      }

      200 -> {
        val intent = AlertActivity.createIntent(this)
        intent.data = uri
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val taskStackBuilder = TaskStackBuilder.create(this)
          val parentIntent = MainActivity.createIntent(this)
          taskStackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          taskStackBuilder.startActivities()
        }
        finish()
      }

      201 -> {
        // just launching the home activity
        val intent = MainActivity.createIntent(this)
        intent.data = uri
        val taskStackBuilder = TaskStackBuilder.create(this)
        // addNextIntentWithParentStack also adds any manifest-declared parents of MainActivity
        // ahead of it.
        taskStackBuilder.addNextIntentWithParentStack(intent)
        taskStackBuilder.startActivities()
        finish()
      }

      300 -> {
        // Unlike most branches, this one puts no explicit MainActivity in front for outside links
        // and relies only on the tracker's own parent stack.
        val intent = PeriodTrackerActivity.createIntent(this, "deep_link", 0, null, false)
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val taskStackBuilder: TaskStackBuilder = TaskStackBuilder.create(this)
          taskStackBuilder.addNextIntentWithParentStack(intent)
          taskStackBuilder.startActivities()
        }
        finish()
      }

      500 -> {
        val intent = DailyLogActivity.createIntent(this, "deep_link", SimpleDate.now())
        intent.data = uri
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val taskStackBuilder = TaskStackBuilder.create(this)
          val parentIntent = MainActivity.createIntent(this)
          taskStackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          taskStackBuilder.startActivities()
        }
        finish()
      }

      501 -> {
        val intent = PredictionRecapActivity.createIntent(this, "deep_link")
        intent.data = uri
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val taskStackBuilder = TaskStackBuilder.create(this)
          val parentIntent = MainActivity.createIntent(this)
          taskStackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          taskStackBuilder.startActivities()
        }
        finish()
      }

      600 -> {
        val path = uri.path
        try {
          val nativeInstagramIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
              "http://instagram.com/_u" + path))
          nativeInstagramIntent.setPackage("com.instagram.android")
          nativeInstagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          startActivity(nativeInstagramIntent)
        } catch (e: ActivityNotFoundException) {
          val externalInstagramIntent = Intent(Intent.ACTION_VIEW, Uri.parse(
              "http://instagram.com" + path))
          externalInstagramIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
          startActivity(externalInstagramIntent)
        }
        finish()
      }

      700 -> {
        val segments = uri.pathSegments
        // The last path segment, lowercased with a fixed locale, names the premium entry point.
        // For example, a final segment of "SamsungHealth" becomes "samsunghealth" and switches to
        // SamsungPremiumActivity.
        val premiumPath = segments[segments.size - 1]
        var from: String
        from = try {
          premiumPath.lowercase(Locale.US)
        } catch (ex: Exception) {
          "general".lowercase(Locale.US)
        }
        // The referrer comes from src, then source, then page_source, and the first non-empty one
        // wins. For example, ?source=banner gives "banner". With none of them set, it defaults to
        // "app open url".
        var referrer = uri.getQueryParameter("src")
        if (TextUtils.isEmpty(referrer)) {
          referrer = uri.getQueryParameter("source")
        }
        if (TextUtils.isEmpty(referrer)) {
          referrer = uri.getQueryParameter("page_source")
        }
        referrer = if (TextUtils.isEmpty(referrer)) "app open url" else referrer
        var i = PremiumManager.createPremiumIntent(this, from, referrer!!)
        // This replaces the premium intent entirely, so from and referrer are not passed on in
        // this case.
        if (from == "samsunghealth") {
          i = Intent(this, SamsungPremiumActivity::class.java)
        }

        if (isInAppLink) {
          startActivity(i)
        } else {
          // push stack on top
          val parentIntent = MainActivity.createIntent(this)
          val taskStackBuilder = TaskStackBuilder.create(this)
          taskStackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(i)
          taskStackBuilder.startActivities()
        }
        finish()
      }

      701 -> {
        val intent = PremiumManager.createPremiumIntent(this, "reward", "deep link")
        if (isInAppLink) {
          startActivity(intent)
        } else {
          // push stack on top
          val parentIntent = MainActivity.createIntent(this)
          val taskStackBuilder = TaskStackBuilder.create(this)
          taskStackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          taskStackBuilder.startActivities()
        }
        finish()
      }

      702 -> {
        val intent = Intent(this, PremiumOnBoardingActivity::class.java)
        // startWithParentStack covers both the in-app and the outside case and finishes the
        // activity.
        startWithParentStack(intent)
      }

      720 -> {
        val packageListIntent = MTPackageListActivity.newIntent(this, "app open url")
        if (isInAppLink) {
          startActivity(packageListIntent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          // Plain addNextIntent adds no manifest parents for the package list, unlike the branches
          // that use addNextIntentWithParentStack.
          stackBuilder.addNextIntent(parentIntent).addNextIntent(packageListIntent)
          stackBuilder.startActivities()
        }
        finish()
      }
      721 -> {
        val segments = uri.pathSegments
        val pkg = segments[segments.size - 1]
        // If MusicLibrary does not know the package id, dispatch ends without opening any screen.
        if (MusicLibrary.getPackage(pkg) == null) {
          finish()
          return
        }
        val intent = MeditationCategoryActivity.createIntent(this, pkg)
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntent(intent)
          stackBuilder.startActivities()
        }
        finish()
      }

      722 -> {
        val args = Arguments.createMap()
        val props = Arguments.createMap()
        // Opens the React Native shell at a fixed route with empty arguments. The link's own URI
        // is not passed along.
        val intent = RNShellActivity.createIntent(this, "/community/edit_profile", args)
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntent(intent)
          stackBuilder.startActivities()
        }
        finish()
      }
      723 -> {
        val settingsIntent = SettingsActivity.createIntent(this)
        if (isInAppLink) {
          startActivity(settingsIntent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(settingsIntent)
          stackBuilder.startActivities()
        }
        finish()
      }
      800 -> {
        val intent = GlowArticleHomeActivity.createIntent(this)
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          stackBuilder.startActivities()
        }
        finish()
      }
      801 -> {

        val scoopsIntent = Intent(this, ScoopsActivity::class.java)
        if (isInAppLink) {
          startActivity(scoopsIntent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntent(scoopsIntent)
          stackBuilder.startActivities()
        }
        finish()
      }
      850 -> {
        val intent = BbtChartActivity.createIntent(this, "")
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          stackBuilder.startActivities()
        }
        finish()
      }
      851 -> {
        val intent = BbtChartActivity.createPickIntent(this, 1, -1, "")
        // The pick intent gets the link as its data, on top of the fixed arguments given to
        // createPickIntent.
        intent.data = uri
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntent(intent)
          stackBuilder.startActivities()
        }
        finish()
      }
      852 -> {
        // Opens the premium hashtag screen for "bbt", with "link" as the source argument.
        val intent = NativeNavigatorUtil.openPremiumHashtagIntent(
            this, "bbt", "link")
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntent(intent)
          stackBuilder.startActivities()
        }
        finish()
      }
      870 -> {
        val intent = PatternActivity.createIntent(this, "link")
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntent(intent)
          stackBuilder.startActivities()
        }
        finish()
      }

      900 -> {
        val segments = uri.pathSegments
        val promotedApp = segments[segments.size - 1]
        Timber.d("promoted app: %s", promotedApp)
        val appIntent: Intent
        // Guava's Objects.equal accepts null. A final segment of "baby" selects App.NOAH, and any
        // value other than the three listed falls back to the general goal screen.
        if (Objects.equal(promotedApp, "nurture")) {
          appIntent = MyGoalActivity.createIntentForApp(this, App.KAYLEE)
        } else if (Objects.equal(promotedApp, "baby")) {
          appIntent = MyGoalActivity.createIntentForApp(this, App.NOAH)
        } else if (Objects.equal(promotedApp, "eve")) {
          appIntent = MyGoalActivity.createIntentForApp(this, App.LEXIE)
        } else {
          appIntent = MyGoalActivity.createIntent(this)
        }
        if (isInAppLink) {
          startActivity(appIntent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(appIntent)
          stackBuilder.startActivities()
        }
        finish()
      }

      901 -> {
        val intent = Intent(this, HealthProfileActivity::class.java)
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          // This is the only branch where the parent MainActivity also carries the link URI.
          parentIntent.data = uri
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          stackBuilder.startActivities()
        }
        finish()
      }

      902 -> {
        val intent = Intent(this, GFHome::class.java)
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntent(intent)
          stackBuilder.startActivities()
        }
        finish()
      }

      // MainActivity gets the URI as its data and is started directly. No stack is rebuilt, even
      // for links from outside the app.
      1000, 1010 -> {
        // just launching the home activity
        val intent = MainActivity.createIntent(this)
        intent.data = uri
        startActivity(intent)
        finish()
      }

      1001 -> {
        val paths = uri.pathSegments
        // Item and category are the two segments after "glow-pages". For example,
        // /a/glow-pages/clinic-x/clinics gives item clinic-x and category clinics.
        val index = paths.indexOf("glow-pages")
        val item = paths[index + 1]
        val category = paths[index + 2]
        val intent = FertilityDetailsActivity.createIntent(this, item, category, "")
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          stackBuilder.startActivities()
        }
        finish()
      }
      1002 -> {
        val paths = uri.pathSegments
        // The last segment is the uuid and the one before it is the category. For example,
        // /reviews/clinics/42 gives category clinics and uuid 42.
        val uuid = paths[paths.size - 1]
        val category = paths[paths.size - 2]
        val intent = Intent(this, ReviewActivity::class.java)
        intent.putExtra("com.weldetra.android.extra.review.entity.category", category)
        intent.putExtra("com.weldetra.android.extra.review.entity.uuid", uuid)
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          stackBuilder.startActivities()
        }
        finish()
      }
      1003 -> {
        val paths = uri.pathSegments
        // The search term and category come from the term and category query parameters, and
        // either one may be null.
        val queryParameter = uri.getQueryParameter("term")
        val category = uri.getQueryParameter("category")
        val intent = FertilitySearchResultActivity.createIntent(this, category, queryParameter)
        if (isInAppLink) {
          startActivity(intent)
        } else {
          val parentIntent = MainActivity.createIntent(this)
          val stackBuilder = TaskStackBuilder.create(this)
          stackBuilder.addNextIntent(parentIntent).addNextIntentWithParentStack(intent)
          stackBuilder.startActivities()
        }
        finish()
      }
      // Opens the store listing for this app's own package name.
      1020 -> IntentUtils.openPlayStroe(this, this.packageName)
      1030 -> {
        val cycleIntent = CycleAnalysisActivity.createIntent(this, "deep link")
        startWithParentStack(cycleIntent)
      }
      1040 -> {
        val predictionIntent = PeriodTrackerActivity.createIntent(this, "deep_link", 1, null, false)
        startWithParentStack(predictionIntent)
      }
      1050 -> {
        val prefs = UserPrefs.getInstance(this)
        // Only a primary, non-male user gets InsightV2Activity. Everyone else is sent to the
        // premium flow with "insightv2" as the source.
        if (prefs.isPrimary && !prefs.isMale) {
          val intent = Intent(this, InsightV2Activity::class.java)
          startWithParentStack(intent)
        } else {
          PremiumManager.navigateToPremium(this, "insightv2", "link")
          finish()
        }
      }

      // Unwraps the target query parameter, which getQueryParameter returns decoded, and
      // dispatches it as a new link. With no target, the activity just finishes.
      10000 -> uri.getQueryParameter("target")?.let { dispatchUri(Uri.parse(it)) } ?: finish()

      10001 -> {
        // android_next takes precedence over next when both are present.
        var nextLink = uri.getQueryParameter("android_next")
        if (TextUtils.isEmpty(nextLink)) {
          nextLink = uri.getQueryParameter("next")
        }
        val utmSource = uri.getQueryParameter("utm_source")

        val props = HashMap<String, String?>()
        if (!TextUtils.isEmpty(utmSource)) {
          props["utm_source"] = utmSource
        }

        if (!TextUtils.isEmpty(nextLink)) {
          props["url"] = nextLink
        }
        // The event is sent even when neither property is set, in which case the map is empty.
        Blaster.e("app_open_from_universal_link", props)

        if (TextUtils.isEmpty(nextLink)) {
          // just launching the home activity without any pushed views
          val intent = Intent(this, RootActivity::class.java)
          intent.putExtra("KEY_NO_VIEWS", true)
          startActivity(intent)
          finish()
        } else {
          // A non-empty next link is dispatched recursively, so it may itself be another redirect
          // type.
          dispatchUri(Uri.parse(nextLink))
        }
      }

      10002 -> {
        val type = uri.getQueryParameter("type")

        // The server decides where to go. The subscription ends at PAUSE, and a false result or an
        // error finishes this activity.
        userService.getServerRedirect(type)
            .compose(SharedFunctions.booleanDataMapperAlt)
            .compose(bindUntilEvent<Any?>(ActivityLifeCycleEvent.PAUSE))
            .subscribe({ success ->
              if (success == false) finish()
            }, { finish() })
      }

      10003 -> {
        // Without a url parameter the activity finishes and nothing opens.
        val url = uri.getQueryParameter("url") ?: run { finish(); return }
        val builder = CustomTabsIntent.Builder()
        // The Custom Tab toolbar takes the app's primary colour resource.
        builder.setToolbarColor(ContextCompat.getColor(this, R.color.colorPrimary))
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(this, Uri.parse(url))
        finish()
      }

      else -> {
        val uriString = uri.toString()
        // Fallbacks for unmatched types: a match on Android's WEB_URL pattern goes to a chooser, a
        // match on LinkMatcher.telPattern goes to the dialer, and anything else lands on
        // MainActivity with an invalid-URL message.
        if (Patterns.WEB_URL.matcher(uriString).matches()) {
          val i = Intent(Intent.ACTION_VIEW)
          i.data = uri
          startActivity(Intent.createChooser(i, "Open at"))
          finish()
        } else if (LinkMatcher.telPattern.matcher(uriString).matches()) {
          val intent = Intent(Intent.ACTION_DIAL)
          intent.data = uri
          startActivity(intent)
          finish()
        } else {
          val parentIntent = MainActivity.createIntent(this)
          startActivity(parentIntent)
          showMessageRes(R.string.uri_handler_invalid_url, 0)
          finish()
        }
      }
    }
  }

  /**
   * Shared launcher for several branches. In-app links put the target on the current task; outside
   * links put MainActivity beneath it using plain addNextIntent, so no manifest parents are added.
   * This activity always finishes afterwards.
   */
  fun startWithParentStack(intent: Intent) {
    if (isInAppLink) {
      startActivity(intent)
    } else {
      // push stack on top
      val parentIntent = MainActivity.createIntent(this)
      val taskStackBuilder = TaskStackBuilder.create(this)
      taskStackBuilder.addNextIntent(parentIntent).addNextIntent(intent)
      taskStackBuilder.startActivities()
    }
    finish()
  }

  companion object {
    /**
     * These link types are checked in onCreate to set needsPremium, and the array is copied into a
     * HashSet on each check.
     */
    @JvmField
    val premiumLinkTypes: Array<Int> = arrayOf(100, 101, 102, 103, 104, 2)

    /**
     * open the url with external way, such as browser
     */
    @JvmStatic
    fun openUriExternally(context: Context, uri: Uri) {
      // handle www.**** as http
      var uri = uri
      // A link with no scheme is given http, so that ACTION_VIEW can resolve a browser for it.
      if (TextUtils.isEmpty(uri.scheme)) {
        uri = uri.buildUpon().scheme("http").build()
      }
      // lowercase the scheme
      val scheme = uri.scheme!!
      // Only the first character is tested. For example, "Http" becomes "http", while a scheme
      // starting in lowercase is left unchanged even if later letters are capitals.
      if (Character.isUpperCase(scheme[0])) {
        uri = uri.buildUpon().scheme(scheme.lowercase(Locale.US)).build()
      }

      val i = Intent(Intent.ACTION_VIEW, uri)
      // If no app can handle the link, the failure is only logged at debug level and nothing
      // opens.
      try {
        context.startActivity(i)
      } catch (e: ActivityNotFoundException) {
        Timber.d(e.toString())
      }
    }

    @JvmStatic
    fun createNotificationLinkIntent(context: Context, uri: Uri, notifyType: Long,
        notifyHasPhoto: String?, notifyTag: String?): Intent {
      // Notification links are never in-app and carry no log items. Their notification id is fixed
      // at 1, which onCreate then cancels.
      return createLinkIntent(context, uri, false, null, notifyType, 1, notifyHasPhoto,
          notifyTag)
    }

    @JvmStatic
    fun createLinkIntentWithLog(context: Context, uri: Uri?, isInAppLink: Boolean,
        logItems: Array<BasicLogItem>?): Intent {
      // Type 0 and id -1 make onCreate skip both the notification click event and the cancel.
      return createLinkIntent(context, uri, isInAppLink, logItems, 0, -1, null, null)
    }

    @JvmStatic
    fun createLinkIntent(context: Context, uri: Uri?, isInAppLink: Boolean,
        basicLogItems: Array<BasicLogItem>?, notificationType: Long, notificationId: Int,
        notificationHasPhoto: String?, notificationTag: String?): Intent {
      // Builds the single intent shape that every entry point uses. The extra keys must match what
      // onCreate and preLoadLogs read.
      val intent = Intent(context, LinkDispatcher::class.java)
      intent.data = uri
      // unique action so that each link intent is distinct
      intent.action = ("com.weldetra.android.link_" + System.currentTimeMillis()
          .toString())
      intent.putExtra("isInAppLink", isInAppLink)
      intent.putExtra("com.weldetra.android.notify_id", notificationId)
      intent.putExtra("com.weldetra.notif_type", notificationType)
      intent.putExtra("PushNotificationHasPhoto", notificationHasPhoto)
      intent.putExtra("PushNotificationTag", notificationTag)
      // Log items are stored as a JSON array string, which preLoadLogs parses back into
      // BasicLogItem objects.
      if (basicLogItems != null) {
        val logs = Gson().toJson(basicLogItems)
        intent.putExtra("keyPreLoadLogging", logs)
      }
      return intent
    }
  }

  /**
   * Reads the JSON written by createLinkIntent. A null intent or a missing or empty extra yields
   * null, so onCreate replays nothing. A new Gson instance is built on every read.
   */
  private val preLoadLogs: Array<BasicLogItem>?
    get() {
      val intent = intent
      if (intent != null) {
        val cache = intent.getStringExtra("keyPreLoadLogging")
        return if (!TextUtils.isEmpty(cache)) Gson().fromJson(cache, Array<BasicLogItem>::class.java) else null
      }
      return null
    }


}
