/*
 * Starts the app process and wires it together. onCreate builds the Dagger application graph,
 * copies the services it needs into fields, and builds a class-keyed injector table that
 * androidInjector and the companion inject serve to screens, views, services and plain objects. On
 * certain upgrades it probes the local database. When the probe fails it clears the tables and
 * queues a user sync for the last step of onCreate. Analytics events go from Blaster to a
 * background handler thread, and warnings and exceptions go to Crashlytics. Image loading, jobs,
 * React Native networking and native libraries are set up afterwards.
 */
package com.weldetra.android.base

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import androidx.activity.CaseRunnable
import androidx.room.Room
import com.amazon.device.ads.AdRegistration
import com.evernote.android.job.JobManager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory
import com.facebook.react.modules.network.OkHttpClientFactory
import com.facebook.react.modules.network.OkHttpClientProvider
import com.facebook.react.modules.network.ReactCookieJarContainer
import com.facebook.soloader.SoLoader
import com.weldetra.android.auto.pref.BasePrefs
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity
import com.weldetra.android.blurr.chat.ui.contact.ContactActivity
import com.weldetra.android.blurr.chat.ui.conversation.ConversationActivity
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity
import com.weldetra.android.blurr.chat.ui.message.MessageActivity
import com.weldetra.android.blurr.chat.ui.request.RequestInActivity
import com.weldetra.android.di.DaggerApplicationComponent
import com.weldetra.android.di.SwerveComponentImpl
import com.weldetra.android.swerve.di.SwerveComponent
import com.weldetra.android.swerve.di.SwerveComponentProvider
import com.weldetra.android.fertility.details.FertilityDetailsActivity
import com.weldetra.android.fertility.home.FertilityHome
import com.weldetra.android.fertility.home.LocationSearchActivity
import com.weldetra.android.fertility.review.ReviewActivity
import com.weldetra.android.fertility.review.ReviewDetailClinicActivity
import com.weldetra.android.fertility.review.ReviewsActivity
import com.weldetra.android.fertility.search.FertilitySearchActivity
import com.weldetra.android.fertility.search.FertilitySearchResultActivity
import com.weldetra.android.fertility.web.FertilityGeneralWebActivity
import com.weldetra.android.fertility.web.WebInterfaceImpl
import com.weldetra.android.freeway.premium.DebugPremiumStatus
import com.weldetra.android.freeway.premium.IapAgent
import com.weldetra.android.freeway.premium.RNPremiumActivity
import com.weldetra.android.freeway.premium.RNUserPlanManager
import com.weldetra.android.freeway.rn.BaseRNActivity
import com.weldetra.android.freeway.rn.BaseRNFragment
import com.weldetra.android.freeway.rn.RNShellActivity
import com.weldetra.android.freeway.rn.ads.InterstitialAdFragment
import com.weldetra.android.freeway.rn.ads.RNDFPAdsView
import com.weldetra.android.freeway.rn.ads.RNDFPNativeAdRequestView
import com.weldetra.android.job.AppJobCreator
import com.weldetra.android.link.LinkDispatcher
import com.weldetra.android.log.LoggerManager
import com.weldetra.android.log.Logging
import com.weldetra.android.log.LoggingService
import com.weldetra.android.log.RemoteLoggerManager
import com.weldetra.android.log.safeEventNames
import com.weldetra.android.meditation.MTPackageListActivity
import com.weldetra.android.meditation.MTSessionCompleteActivity
import com.weldetra.android.meditation.MeditationIntroActivity
import com.weldetra.android.meditation.MeditationViewModel
import com.weldetra.android.meditation.audio.content.MusicLibrary
import com.weldetra.android.meditation.audio.service.AudioPlaybackService
import com.weldetra.android.meditation.prefs.MTPrefs
import com.weldetra.android.model.UserManager
import com.weldetra.android.notification.NTFCustomizeActivity
import com.weldetra.android.notification.NTFCustomizeSubActivity
import com.weldetra.android.notification.NotificationReceiverIntentService
import com.weldetra.android.notification.RegistrationService
import com.weldetra.android.reminder.ReminderService
import com.weldetra.android.service.GoogleVoiceActionActivity
import com.weldetra.android.service.LoadMfpDataService
import com.weldetra.android.service.LoadMfpDateService
import com.weldetra.android.popup.IAdFragment
import com.weldetra.android.popup.InterstitialAdPopupImp
import com.weldetra.android.prefs.GlobalPrefs
import com.weldetra.android.prefs.UserPrefs
import com.weldetra.android.prefs.UserPrefsLegacy
import com.weldetra.android.prima.gdpr.GDPRActivity
import com.weldetra.android.prime.ad.ui.BaseSponsorAdView
import com.weldetra.android.prime.ad.ui.SponsorTypeOneAdView
import com.weldetra.android.prime.ad.ui.SponsorTypeTwoAdView
import com.weldetra.android.prime.base.PrimeBaseActivity
import com.weldetra.android.prime.community.di.CommunityComponent
import com.weldetra.android.prime.community.di.CommunityComponentProvider
import com.weldetra.android.prime.community.rn.CommunityHomeRnFragment
import com.weldetra.android.prime.community.rn.TopicDetailRnFragment
import com.weldetra.android.prime.community.ui.AlcPricingTransparentActivity
import com.weldetra.android.prime.community.ui.CategoryActivity
import com.weldetra.android.prime.community.ui.CreatedTopicActivity
import com.weldetra.android.prime.community.ui.GroupDetailActivity
import com.weldetra.android.prime.community.ui.RecommendedGroupActivity
import com.weldetra.android.prime.community.ui.profile.SubscribedGroupsActivity
import com.weldetra.android.prime.community.ui.search.CommunitySearchActivity
import com.weldetra.android.prime.community.ui.profile.ProfileEditorActivity
import com.weldetra.android.prime.community.ui.ReplyDetailActivity
import com.weldetra.android.prime.community.ui.BookmarkTopicActivity
import com.weldetra.android.prime.community.ui.CommunitySettingActivity
import com.weldetra.android.prime.community.ui.ExploreActivity
import com.weldetra.android.prime.community.ui.ReplyCreatorActivity
import com.weldetra.android.prime.community.ui.StickerReplyActivity
import com.weldetra.android.prime.community.ui.TopicCreatorActivity
import com.weldetra.android.prime.community.ui.TopicDetailActivity
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity
import com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity
import com.weldetra.android.prime.community.ui.GroupCreatorActivity
import com.weldetra.android.prime.community.ui.GroupItemViewHolder
import com.weldetra.android.prime.community.ui.UserListFragment
import com.weldetra.android.prime.community.ui.CommunityRulesFragment
import com.weldetra.android.prime.community.ui.profile.UserRelationsActivity
import com.weldetra.android.prime.community.ui.RecommendedPeopleActivity
import com.weldetra.android.prime.community.ui.RecommendedUserListFragment
import com.weldetra.android.prime.community.ui.customizeview.BlockButton
import com.weldetra.android.prime.community.ui.customizeview.FollowButton
import com.weldetra.android.prime.community.ui.customizeview.VotesView
import com.weldetra.android.prime.community.ui.widget.ImageSourceChooser
import com.weldetra.android.prime.healthlib.GlowArticleActivity
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity
import com.weldetra.android.prime.mfa.ui.MFACheckActivity
import com.weldetra.android.prime.mfa.ui.MFAConfirmActivity
import com.weldetra.android.prime.security.SecurityCheck
import com.weldetra.android.prime.sticker.PackPickerView
import com.weldetra.android.prime.sticker.StickerPackGatingDialogActivity
import com.weldetra.android.prime.ui.widget.AgeLimitView
import com.weldetra.android.prime.ui.widget.IBASettingFragment
import com.weldetra.android.prime.ui.widget.MFASettingFragment
import com.weldetra.android.prime.ui.widget.PersonalizationConfigFragment
import com.weldetra.android.prime.ui.widget.RatingFlow
import com.weldetra.android.prime.ui.widget.TopicShareSheet
import com.weldetra.android.prime.ui.widget.VerifyCodeView
import com.weldetra.android.roomdb.GlowDataBase
import com.weldetra.android.roomdb.dao.DailyLogDao
import com.weldetra.android.swerve.AlcPricingActivity
import com.weldetra.android.swerve.PremiumPricingActivity
import com.weldetra.android.swerve.BasePricingActivity
import com.weldetra.android.swerve.IapThankYouActivity
import com.weldetra.android.swerve.Swerve
import com.weldetra.android.swerve.widget.PremiumStatusView
import com.weldetra.android.sync.Puller
import com.weldetra.android.sync.Pusher
import com.weldetra.android.sync.SyncFileManager
import com.weldetra.android.sync.SyncableAttributes
import com.weldetra.android.triggerpref.reviewcard.ReviewCardPopup
import com.weldetra.android.trion.base.InjectionApplication
import com.weldetra.android.trion.di.LinkDispatcherIntentFactory
import com.weldetra.android.trion.di.TrionComponent
import com.weldetra.android.prime.base.BaseAndroidModule
import com.weldetra.android.trion.base.Train
import com.weldetra.android.trion.file.CacheProvider
import com.weldetra.android.trion.utils.RequestUtils
import com.weldetra.android.trion.widget.HomeAdsCard
import com.weldetra.android.ui.EmailChangeFragment
import com.weldetra.android.ui.InsightLinkActivity
import com.weldetra.android.ui.NotificationTabViewModel
import com.weldetra.android.ui.PriceLoader
import com.weldetra.android.ui.RootActivity
import com.weldetra.android.ui.SamsungPremiumActivity
import com.weldetra.android.ui.SettingsActivity
import com.weldetra.android.ui.SignInActivity
import com.weldetra.android.ui.UrlDecoderActivity
import com.weldetra.android.ui.ads.dfp.MorePageAds
import com.weldetra.android.ui.alert.AlertActivity
import com.weldetra.android.ui.alert.NotificationActivity
import com.weldetra.android.ui.alert.NotificationFragment
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment
import com.weldetra.android.ui.alert.ReminderFragment
import com.weldetra.android.ui.article.ChapterActivity
import com.weldetra.android.ui.article.ScoopsActivity
import com.weldetra.android.ui.article.ScoopsViewModel
import com.weldetra.android.ui.dorrenex.DorreNexActivity
import com.weldetra.android.ui.dorrenex.DorreNexPopup
import com.weldetra.android.ui.dorrenex.BrStartDialogFragment
import com.weldetra.android.ui.bbt.BbtChartActivity
import com.weldetra.android.ui.bbt.BbtChartFragment
import com.weldetra.android.ui.bbt.ChartLegendActivity
import com.weldetra.android.ui.bbt.overlay.ChartOverlayActivity
import com.weldetra.android.ui.bbt.overlay.ChartOverlayFragment
import com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity
import com.weldetra.android.ui.common.PredictionFragment
import com.weldetra.android.ui.common.PullerFragment
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisViewModel
import com.weldetra.android.ui.cycleanalysis.CycleHistoryActivity
import com.weldetra.android.ui.dailylog.CustomizeLogActivity
import com.weldetra.android.ui.dailylog.DailyLogActivity
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment
import com.weldetra.android.ui.dailylog.DailyLogViewModel
import com.weldetra.android.ui.dailylog.OvulationInput
import com.weldetra.android.ui.dailylog.SleepInput
import com.weldetra.android.ui.dailylog.TemperatureInput
import com.weldetra.android.ui.dailylog.WeightInput
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity
import com.weldetra.android.ui.dataprotection.DataProtectionViewModel
import com.weldetra.android.ui.debug.DebugHomeActivity
import com.weldetra.android.ui.editor.GlowChartFragment
import com.weldetra.android.ui.editor.LogRecapFragment
import com.weldetra.android.ui.editor.MyLogRecapFragment
import com.weldetra.android.ui.editor.PartnerLogRecapFragment
import com.weldetra.android.ui.editor.PeriodEditorFragment
import com.weldetra.android.ui.editor.PeriodListEditorFragment
import com.weldetra.android.ui.editor.PeriodTrackerActivity
import com.weldetra.android.ui.editor.PeriodTrackerViewModel
import com.weldetra.android.ui.editor.PregnancyDialogFragment
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity
import com.weldetra.android.ui.gg.ChartActivity
import com.weldetra.android.ui.gg.GeniusActivity
import com.weldetra.android.ui.gg.InsightHistoryActivity
import com.weldetra.android.ui.gg.ChartFragment
import com.weldetra.android.ui.gg.ChartOverviewFragment
import com.weldetra.android.ui.gg.ChartSegmentView
import com.weldetra.android.ui.gg.MyCycleFragment
import com.weldetra.android.ui.gg.NutritionChartFragment
import com.weldetra.android.ui.gg.OverviewPatternView
import com.weldetra.android.ui.gg.ShareActivity
import com.weldetra.android.ui.home.AnalysisTabFragment
import com.weldetra.android.ui.home.AnalysisTabViewModel
import com.weldetra.android.ui.home.WhatIsNewActivity
import com.weldetra.android.ui.home.HomeViewModel
import com.weldetra.android.ui.home.MainActivity
import com.weldetra.android.ui.home.RnMessageFragment
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogViewModel
import com.weldetra.android.ui.home.cards.ArticleCompactCard
import com.weldetra.android.ui.home.cards.ConfirmPeriodCard
import com.weldetra.android.ui.home.cards.GlowAdCard
import com.weldetra.android.ui.home.cards.GlowDFPAdsCard
import com.weldetra.android.ui.home.cards.GlowDFPAdsCompactCard
import com.weldetra.android.ui.home.cards.GroupCard
import com.weldetra.android.ui.home.cards.InsightAdCard
import com.weldetra.android.ui.home.cards.NotificationAdCard
import com.weldetra.android.ui.home.cards.PeriodRestartCard
import com.weldetra.android.ui.home.cards.TopicCard
import com.weldetra.android.ui.home.cards.TopicCompactCard
import com.weldetra.android.ui.home.cards.VideoCard
import com.weldetra.android.ui.home.cards.VideoContestCard
import com.weldetra.android.ui.home.cards.charts.CycleAndBBTChartView
import com.weldetra.android.ui.home.cards.charts.OpkChartView
import com.weldetra.android.ui.home.cards.charts.PatternChartView
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel
import com.weldetra.android.ui.home.recap.ForecastAdsCard
import com.weldetra.android.ui.home.recap.ForecastFragment
import com.weldetra.android.ui.home.recap.PredictRecapViewModel
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView
import com.weldetra.android.ui.home.recommend.RnRecommendHomeFragment
import com.weldetra.android.ui.home.resource.ArticleTabFragment
import com.weldetra.android.ui.home.resource.ArticleTabViewModel
import com.weldetra.android.ui.home.resource.ResourceTabActivity
import com.weldetra.android.ui.home.sidebar.DrawerViewModel
import com.weldetra.android.ui.home.smart.SMTViewModel
import com.weldetra.android.ui.homeredesign.ContentListViewModel
import com.weldetra.android.ui.homeredesign.HomePageFragment
import com.weldetra.android.ui.homeredesign.HomeTopCardViewModel
import com.weldetra.android.ui.homeredesign.RnCommunityTabFragment
import com.weldetra.android.ui.homeredesign.shortcuts.LogShortcutsViewModel
import com.weldetra.android.ui.insight.PartnerSummaryFragment
import com.weldetra.android.ui.insight.SummaryFragment
import com.weldetra.android.ui.insight.SummaryManager
import com.weldetra.android.ui.insightv2.HealthTipActivity
import com.weldetra.android.ui.insightv2.InsightV2Activity
import com.weldetra.android.ui.insightv2.InsightV2Fragment
import com.weldetra.android.ui.medication.MedicationDetailActivity
import com.weldetra.android.ui.medication.MedicationNonFtActivity
import com.weldetra.android.ui.newsignup.NewPeriodEditorFragment
import com.weldetra.android.ui.newsignup.NewSignUpActivity
import com.weldetra.android.ui.newsignup.NewUserInfoFragment
import com.weldetra.android.ui.opk.DigitalResultFragment
import com.weldetra.android.ui.opk.OpkEditorActivity
import com.weldetra.android.ui.opk.OpkResultActivity
import com.weldetra.android.ui.opk.ScanResultFragment
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment
import com.weldetra.android.ui.pattern.PatternActivity
import com.weldetra.android.ui.pattern.PatternDetailActivity
import com.weldetra.android.ui.picker.GenderPicker
import com.weldetra.android.ui.pregnant.EditBabyDueDateActivity
import com.weldetra.android.ui.pregnant.EditPregnantEndDateActivity
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity
import com.weldetra.android.ui.pregnant.PregnancyRecordEditorActivity
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity
import com.weldetra.android.ui.premiumonboarding.AddPeriodFragment
import com.weldetra.android.ui.premiumonboarding.CalendarViewFragment
import com.weldetra.android.ui.premiumonboarding.PersonalSummaryFragment
import com.weldetra.android.ui.premiumonboarding.PremiumOnBoardingActivity
import com.weldetra.android.ui.premiumonboarding.QuestionFragment
import com.weldetra.android.ui.profile.HealthProfileActivity
import com.weldetra.android.ui.profile.HeightPicker
import com.weldetra.android.ui.profile.MakeUpInfoActivity
import com.weldetra.android.ui.profile.MyGoalActivity
import com.weldetra.android.ui.profile.PeriodSelectorActivity
import com.weldetra.android.ui.profile.PredictionOnInfoDialogFragment
import com.weldetra.android.ui.profile.StatusChangeActivity
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity
import com.weldetra.android.ui.profile.TreatmentChangeActivity
import com.weldetra.android.ui.report.CycleStageReportActivity
import com.weldetra.android.ui.report.CycleStageReportListActivity
import com.weldetra.android.ui.signup.OnboardingPredictionActivity
import com.weldetra.android.ui.signup.PeriodInfoFragment
import com.weldetra.android.ui.signup.PeriodSimpleEditorFragment
import com.weldetra.android.ui.signup.SetupTtcFragment
import com.weldetra.android.ui.signup.SignUpActivity
import com.weldetra.android.ui.signup.UserInformationFragment
import com.weldetra.android.ui.welcome.WelcomeAActivity
import com.weldetra.android.ui.widget.ClickableTextView
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment
import com.weldetra.android.ui.widget.LogClickableImageView
import com.weldetra.android.ui.widget.appwidget.HotTopicListRemoteViewsFactory
import com.weldetra.android.ui.InsightDialogFragment
import com.weldetra.android.ui.alert.AlertHome
import com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment
import com.weldetra.android.ui.profile.ProfileFragment
import com.weldetra.android.ui.signup.MaleSignupActivity
import com.weldetra.android.utils.DeviceUtil
import com.weldetra.android.video.ChooseGroupActivity
import com.weldetra.android.video.ChooseTopicActivity
import com.weldetra.android.video.PostVideoActivity
import com.weldetra.android.video.RNBottomSheetDialogFragment
import com.weldetra.android.video.VideoListActivity
import com.weldetra.android.video.ads.CompanionNativeAdsView
import com.weldetra.android.video.ads.NativoVideoAdsFeed
import com.weldetra.android.video.dailymotion.DailyMotionListFragment
import com.weldetra.android.video.dailymotion.DailyMotionVideoListActivity
import com.weldetra.android.video.dailymotion.DailyMotionVideoListViewModel
import com.weldetra.android.video.videoeditor.melrero.MelreRoFragment
import com.weldetra.android.video.videoeditor.melrero.MelreRoViewModel
import com.weldetra.android.video.videoeditor.trimmer.TrimVideoViewModel
import com.weldetra.android.video.videolist.VideoFeedItemHolder
import com.weldetra.android.video.videolist.VideoListActivity2
import com.weldetra.android.video.videolist.VideoListFragment
import com.weldetra.log.Blaster
import com.google.common.collect.ImmutableMap
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.HasAndroidInjector
import dagger.internal.DoubleCheck
import de.greenrobot.event.SubscriberExceptionEvent
import javax.inject.Provider
import com.weldetra.android.ui.medicallog.MedicalLogActivity
import com.weldetra.android.ui.home.MonthPage
import okhttp3.OkHttpClient
import timber.log.Timber

/**
 * The application also serves the community, swerve and trion components and the Android injector.
 * Every one of these getters reads state that only onCreate fills in, so none of them may be
 * called before the application has been created.
 */
open class GlowApplication : InjectionApplication(), HasAndroidInjector, CommunityComponentProvider,
  SwerveComponentProvider {
  /**
   * Set once in onCreate, right after super.onCreate. The injector factory providers, job
   * factories and service providers read later all come from this graph, and getComponent returns
   * this object as the CommunityComponent.
   */
  lateinit var applicationComponent: DaggerApplicationComponent
  /**
   * Wrapped with DoubleCheck.lazy, so building the application does not create the LoggerManager.
   * The first get() creates it and later calls return the same instance.
   */
  lateinit var loggerManager: Lazy<LoggerManager>
  /**
   * Built from seven job factories of the graph. It must exist before
   * JobManager.create(...).addJobCreator runs near the end of onCreate, or that call would read an
   * uninitialized lateinit.
   */
  lateinit var appJobCreator: AppJobCreator
  /**
   * Constructed with the graph's context. Near the end of onCreate it supplies the cached
   * meditation content that is loaded into MusicLibrary.
   */
  lateinit var syncFileManager: SyncFileManager
  /**
   * Resolved from the graph once. The same instance is later passed to Swerve.init, so Swerve and
   * anything reading this field share one plan manager.
   */
  lateinit var userPlanManager: RNUserPlanManager
  /**
   * Used once during startup to create the IapAgent whose redeem call is started from onCreate.
   */
  lateinit var iapAgentFactory: IapAgent.Factory
  lateinit var remoteLoggerManager: RemoteLoggerManager
  /**
   * The dispatcher behind androidInjector() and the companion inject(). It stays unset until the
   * injector table is built, so injecting anything earlier in onCreate throws
   * UninitializedPropertyAccessException.
   */
  lateinit var injector: DispatchingAndroidInjector<Any>
  /** The application graph, which is also the community screens' component. */

  lateinit var securityCheckProvider: Provider<SecurityCheck>
  /**
   * Copied from the graph's dailyLogDaoFactory. The upgrade check in onCreate calls get() on it
   * and reads one day's logs, only to see whether the daily log table can be read.
   */
  lateinit var dailyLogDaoProvider: Provider<DailyLogDao>
  /**
   * Used only at the end of onCreate, when a sync is owed because the upgrade check cleared the
   * local tables.
   */
  lateinit var userManagerProvider: Provider<UserManager>
  /** What the swerve screens ask the application for: their IAP API, user info and build info. */
  @JvmField var swerveComponent: SwerveComponentImpl? = null

  /** The analytics tracker (Google Analytics' Tracker; the stand-in here keeps hits in the log). */
  val tracker: com.google.android.gms.analytics.Tracker by lazy { com.google.android.gms.analytics.Tracker() }
  /**
   * Becomes true only when the upgrade check cleared the tables and a non-empty user id is stored.
   * The last step of onCreate then syncs the user and sets it back to false, so one onCreate
   * triggers that sync at most once.
   */
  var needsPostMigrationSync = false
  /**
   * Assigned first in onCreate, before super.onCreate. The analytics receiver reads this field on
   * every event to decide whether data protection filters it, and it treats null as no protection.
   */
  var userPrefs: UserPrefs? = null

  /**
   * The order of steps matters. The graph must exist before any provider field is read, and the
   * injector table must exist before anything is injected. The upgrade check runs before jobs and
   * the deferred sync, and appJobCreator must be built before it is added to JobManager.
   */
  override fun onCreate() {
    // Registers the Amazon ads SDK with an app id and this context. It runs before super.onCreate
    // and before the graph exists, so it cannot use anything the graph provides.
    AdRegistration.getInstance(
      "YOUR_AMAZON_APP_ID", this
    )
    // Read before super.onCreate, so the field is already set by the time the analytics receiver
    // that consults it is installed.
    userPrefs = UserPrefs.getInstance(this)
    // Runs CaseRunnable on a new thread that is started and never joined. Its work overlaps the
    // rest of onCreate, and nothing here waits for it to finish.
    Thread(CaseRunnable(this, 3)).start()
    // Until the graph is built below, applicationComponent, injector and swerveComponent are
    // unset. Any call reached from here into getComponent, androidInjector or getSwerveComponent
    // would throw.
    super.onCreate()

    // Builds the graph with this application bound into it. The cast throws ClassCastException if
    // the builder returns any other type, and the provider fields read below are members of
    // DaggerApplicationComponent.
    applicationComponent = DaggerApplicationComponent.builder()
      .application(this)
      .build() as DaggerApplicationComponent
    // DoubleCheck.lazy memoizes the graph's provider. The first get() calls through, later calls
    // return the cached LoggerManager, and the caching is thread-safe.
    loggerManager = DoubleCheck.lazy(applicationComponent.loggerManager)
    // Built immediately after the graph because it takes the graph's OkHttp and accounts
    // providers. getSwerveComponent unwraps this field with !!, so it depends on this assignment
    // having happened.
    swerveComponent = SwerveComponentImpl(this, applicationComponent.okHttpClientProvider,
      applicationComponent.glowAccountsProvider)

    // Each argument is a job factory of the graph. Once the creator is added to JobManager, the
    // library asks it to build jobs by tag, so a job type without a factory here has no creator.
    appJobCreator = AppJobCreator(
      applicationComponent.syncJobFactory,
      applicationComponent.loggingJobFactory,
      applicationComponent.pushJobFactory,
      applicationComponent.loadMfpDataJobFactory,
      applicationComponent.registrationJobFactory,
      applicationComponent.updateInsightsJobFactory,
      applicationComponent.reminderJobFactory
    )
    // Calls get() on the context provider right away, so the manager is bound at startup to the
    // context the graph supplies.
    syncFileManager = SyncFileManager(applicationComponent.contextProvider.get())
    // These three services are resolved eagerly during startup rather than on first use. Failures
    // inside their construction surface here, inside onCreate.
    userPlanManager = applicationComponent.userPlanManagerProvider.get()
    iapAgentFactory = applicationComponent.iapAgentFactory()
    remoteLoggerManager = applicationComponent.remoteLoggerManager.get()

    // Keys are the exact classes to inject and values are the graph's factory providers. The
    // expected-size argument only pre-sizes the builder; it neither caps nor checks how many
    // entries are added.
    val mapBuilder = ImmutableMap.builderWithExpectedSize<Class<*>, Provider<AndroidInjector.Factory<*>>>(
      239
    )
    // Every entry has the same shape: a class key and the provider from applicationComponent that
    // makes its AndroidInjector.Factory. The provider is stored, not called, so a factory is
    // created only when an object of that class is injected.
    mapBuilder.put(
      RatingFlow::class.java,
      applicationComponent.ratingFlowInjectorFactoryProvider
    )
    mapBuilder.put(
      PersonalizationConfigFragment::class.java,
      applicationComponent.personalizationConfigFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      MFASettingFragment::class.java,
      applicationComponent.mfaSettingFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      IBASettingFragment::class.java,
      applicationComponent.ibaSettingFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      VerifyCodeView::class.java,
      applicationComponent.verifyCodeViewInjectorFactoryProvider
    )
    // Registered for PrimeBaseActivity itself. The dispatcher matches an object's exact runtime
    // class, not its superclasses, so a subclass needs its own entry, as the two further down that
    // reuse this provider show.
    mapBuilder.put(
      PrimeBaseActivity::class.java,
      applicationComponent.primeBaseActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      BlurrBaseActivity::class.java,
      applicationComponent.blurrBaseActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      InitChatActivity::class.java,
      applicationComponent.initChatActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      StickerPackGatingDialogActivity::class.java,
      applicationComponent.stickerPackGatingDialogActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ConversationActivity::class.java,
      applicationComponent.conversationActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MessageActivity::class.java,
      applicationComponent.messageActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      RequestInActivity::class.java,
      applicationComponent.requestInActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      GlowArticleActivity::class.java,
      applicationComponent.glowArticleActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      GlowArticleHomeActivity::class.java,
      applicationComponent.glowArticleHomeActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      AlcPricingTransparentActivity::class.java,
      applicationComponent.alcPricingTransparentActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      GroupCreatorActivity::class.java,
      applicationComponent.groupCreatorActivityInjectorFactoryProvider
    )
    // Written with its full package because the class is not in the imports. The key is the class
    // object, so the spelling does not matter; what matters is that the class is added only once.
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment::class.java,
      applicationComponent.recommendedGroupArraysFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ContactActivity::class.java,
      applicationComponent.contactActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      CommunityHomeRnFragment::class.java,
      applicationComponent.communityHomeRnFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      TopicDetailRnFragment::class.java,
      applicationComponent.topicDetailRnFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      UserListFragment::class.java,
      applicationComponent.userListFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      CommunityRulesFragment::class.java,
      applicationComponent.communityRulesFragmentInjectorFactoryProvider
    )
    // Screens and lists that inject no more than the class they extend take its injector.
    mapBuilder.put(
      UserRelationsActivity::class.java,
      applicationComponent.primeBaseActivityInjectorFactoryProvider
    )
    // Reuses PrimeBaseActivity's factory. Injecting RecommendedPeopleActivity fills only the
    // members PrimeBaseActivity's injector knows about, so an @Inject field declared on the
    // subclass itself would stay unset.
    mapBuilder.put(
      RecommendedPeopleActivity::class.java,
      applicationComponent.primeBaseActivityInjectorFactoryProvider
    )
    // Reuses UserListFragment's factory in the same way. Only members declared on UserListFragment
    // and its supertypes get injected into RecommendedUserListFragment.
    mapBuilder.put(
      RecommendedUserListFragment::class.java,
      applicationComponent.userListFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ProfileEditorActivity::class.java,
      applicationComponent.profileEditorActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ReplyDetailActivity::class.java,
      applicationComponent.replyDetailActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PackPickerView::class.java,
      applicationComponent.packPickerViewInjectorFactoryProvider
    )
    mapBuilder.put(
      BaseSponsorAdView::class.java,
      applicationComponent.baseSponsorAdViewInjectorFactoryProvider
    )
    mapBuilder.put(
      VotesView::class.java,
      applicationComponent.votesViewInjectorFactoryProvider
    )
    // A broadcast receiver sits in the same table as activities and views. One dispatcher serves
    // every kind of object, keyed only by class.
    mapBuilder.put(
      BlurrPushNotificationReceiver::class.java,
      applicationComponent.blurrPushNotificationReceiverInjectorFactoryProvider
    )
    mapBuilder.put(
      GroupItemViewHolder::class.java,
      applicationComponent.groupItemViewHolderInjectorFactoryProvider
    )
    mapBuilder.put(
      FollowButton::class.java,
      applicationComponent.followButtonInjectorFactoryProvider
    )
    mapBuilder.put(
      BlockButton::class.java,
      applicationComponent.blockButtonInjectorFactoryProvider
    )
    mapBuilder.put(
      SponsorTypeTwoAdView::class.java,
      applicationComponent.sponsorTypeTwoAdViewInjectorFactoryProvider
    )
    mapBuilder.put(
      SponsorTypeOneAdView::class.java,
      applicationComponent.sponsorTypeOneAdViewInjectorFactoryProvider
    )
    mapBuilder.put(
      ImageSourceChooser::class.java,
      applicationComponent.imageSourceChooserInjectorFactoryProvider
    )
    mapBuilder.put(
      TopicShareSheet::class.java,
      applicationComponent.topicShareSheetInjectorFactoryProvider
    )
    mapBuilder.put(
      AgeLimitView::class.java,
      applicationComponent.ageLimitViewInjectorFactoryProvider
    )
    mapBuilder.put(
      BaseRNActivity::class.java,
      applicationComponent.baseRnActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      RNShellActivity::class.java,
      applicationComponent.rnShellActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      RNPremiumActivity::class.java,
      applicationComponent.rnPremiumActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      RNDFPNativeAdRequestView::class.java,
      applicationComponent.rnDfpNativeAdRequestViewInjectorFactoryProvider
    )
    mapBuilder.put(
      RNDFPAdsView::class.java,
      applicationComponent.rnDfpAdsViewInjectorFactoryProvider
    )
    mapBuilder.put(
      BaseRNFragment::class.java,
      applicationComponent.baseRnFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      DebugPremiumStatus::class.java,
      applicationComponent.debugPremiumStatusInjectorFactoryProvider
    )
    mapBuilder.put(
      InterstitialAdFragment::class.java,
      applicationComponent.interstitialAdFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      PostVideoActivity::class.java,
      applicationComponent.postVideoActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ChooseTopicActivity::class.java,
      applicationComponent.chooseTopicActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      VideoListActivity::class.java,
      applicationComponent.videoListActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ChooseGroupActivity::class.java,
      applicationComponent.chooseGroupActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      VideoListActivity2::class.java,
      applicationComponent.videoListActivity2InjectorFactoryProvider
    )
    mapBuilder.put(
      VideoListFragment::class.java,
      applicationComponent.videoListFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      RNBottomSheetDialogFragment::class.java,
      applicationComponent.rnBottomSheetDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      CompanionNativeAdsView::class.java,
      applicationComponent.companionNativeAdsViewInjectorFactoryProvider
    )
    mapBuilder.put(
      NativoVideoAdsFeed::class.java,
      applicationComponent.nativoVideoAdsFeedInjectorFactoryProvider
    )
    mapBuilder.put(
      DailyMotionVideoListActivity::class.java,
      applicationComponent.dailyMotionVideoListActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      DailyMotionListFragment::class.java,
      applicationComponent.dailyMotionListFragmentInjectorFactoryProvider
    )
    // View models are keyed here like screens. A view model that injects itself through
    // GlowApplication.inject is looked up by its own class, the same way as any other object.
    mapBuilder.put(
      DailyMotionVideoListViewModel::class.java,
      applicationComponent.dailyMotionVideoListViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      MelreRoViewModel::class.java,
      applicationComponent.melreRoViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      MelreRoFragment::class.java,
      applicationComponent.melreRoFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      TrimVideoViewModel::class.java,
      applicationComponent.trimVideoViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      VideoFeedItemHolder::class.java,
      applicationComponent.videoFeedItemHolderInjectorFactoryProvider
    )
    mapBuilder.put(
      HomeAdsCard::class.java,
      applicationComponent.homeAdsCardInjectorFactoryProvider
    )
    // Plain classes that are not Android components, such as CacheProvider, can be registered too.
    // Any object whose class has an entry can pass itself to GlowApplication.inject.
    mapBuilder.put(
      CacheProvider::class.java,
      applicationComponent.cacheProviderInjectorFactoryProvider
    )
    mapBuilder.put(
      IapThankYouActivity::class.java,
      applicationComponent.iapThankYouActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      BasePricingActivity::class.java,
      applicationComponent.basePricingActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PremiumStatusView::class.java,
      applicationComponent.premiumStatusViewInjectorFactoryProvider
    )
    mapBuilder.put(
      ProfileFragment::class.java,
      applicationComponent.profileFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      AlertHome::class.java,
      applicationComponent.alertHomeInjectorFactoryProvider
    )
    mapBuilder.put(
      CongratsPregnantDialogFragment::class.java,
      applicationComponent.congratsPregnantDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      InsightDialogFragment::class.java,
      applicationComponent.insightDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      MaleSignupActivity::class.java,
      applicationComponent.maleSignupActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      AlcPricingActivity::class.java,
      applicationComponent.alcPricingActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PremiumPricingActivity::class.java,
      applicationComponent.premiumPricingActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      AudioPlaybackService::class.java,
      applicationComponent.audioPlaybackServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      MeditationViewModel::class.java,
      applicationComponent.meditationViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      MeditationIntroActivity::class.java,
      applicationComponent.meditationIntroActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MTSessionCompleteActivity::class.java,
      applicationComponent.mtSessionCompleteActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MTPackageListActivity::class.java,
      applicationComponent.mtPackageListActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MFAConfirmActivity::class.java,
      applicationComponent.mfaConfirmActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MFACheckActivity::class.java,
      applicationComponent.mfaCheckActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      GDPRActivity::class.java,
      applicationComponent.gdprActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MainActivity::class.java,
      applicationComponent.mainActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PregnancyDialogFragment::class.java,
      applicationComponent.pregnancyDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      PeriodSelectorActivity::class.java,
      applicationComponent.periodSelectorActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PredictionFragment::class.java,
      applicationComponent.predictionFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      DailyLogActivity::class.java,
      applicationComponent.dailyLogActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      SMTViewModel::class.java,
      applicationComponent.smtViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      DailyLogViewModel::class.java,
      applicationComponent.dailyLogViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      DrawerViewModel::class.java,
      applicationComponent.drawerViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      MedicationNonFtActivity::class.java,
      applicationComponent.medicationNonFtActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MedicationDetailActivity::class.java,
      applicationComponent.medicationDetailActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PeriodTrackerActivity::class.java,
      applicationComponent.periodTrackerActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      InsightHistoryActivity::class.java,
      applicationComponent.insightHistoryActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      GeniusActivity::class.java,
      applicationComponent.geniusActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      BbtChartActivity::class.java,
      applicationComponent.bbtChartActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ChartOverlayActivity::class.java,
      applicationComponent.chartOverlayActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PeriodEditorFragment::class.java,
      applicationComponent.periodEditorFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      LogRecapFragment::class.java,
      applicationComponent.logRecapFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      MyLogRecapFragment::class.java,
      applicationComponent.myLogRecapFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      PartnerLogRecapFragment::class.java,
      applicationComponent.partnerLogRecapFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      PeriodSimpleEditorFragment::class.java,
      applicationComponent.periodSimpleEditorFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      PeriodListEditorFragment::class.java,
      applicationComponent.periodListEditorFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      DailyLogDialogFragment::class.java,
      applicationComponent.dailyLogDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      GlowAdCard::class.java,
      applicationComponent.glowAdCardInjectorFactoryProvider
    )
    mapBuilder.put(
      ConfirmPeriodCard::class.java,
      applicationComponent.confirmPeriodCardInjectorFactoryProvider
    )
    mapBuilder.put(
      PeriodRestartCard::class.java,
      applicationComponent.periodRestartCardInjectorFactoryProvider
    )
    mapBuilder.put(
      CycleAndBBTChartView::class.java,
      applicationComponent.cycleAndBbtChartViewInjectorFactoryProvider
    )
    mapBuilder.put(
      PatternChartView::class.java,
      applicationComponent.patternChartViewInjectorFactoryProvider
    )
    mapBuilder.put(
      SymptomActivity::class.java,
      applicationComponent.symptomActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      EmotionActivity::class.java,
      applicationComponent.emotionActivityInjectorFactoryProvider
    )
    // A nested class is its own key. Registering TemperatureInput.TemperatureDialogFragment covers
    // only that dialog class, not TemperatureInput.
    mapBuilder.put(
      TemperatureInput.TemperatureDialogFragment::class.java,
      applicationComponent.temperatureDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      WeightInput.WeightDialogFragment::class.java,
      applicationComponent.weightDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      HeightPicker.HeightDialogFragment::class.java,
      applicationComponent.heightDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      SleepInput.SleepDialogFragment::class.java,
      applicationComponent.sleepDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      CustomizeLogActivity::class.java,
      applicationComponent.customizeLogActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      HomeViewModel::class.java,
      applicationComponent.homeViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      RnRecommendHomeFragment::class.java,
      applicationComponent.rnRecommendHomeFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      RnMessageFragment::class.java,
      applicationComponent.rnMessageFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ForecastFragment::class.java,
      applicationComponent.forecastFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      TodayTopsCardView::class.java,
      applicationComponent.todayTopsCardViewInjectorFactoryProvider
    )
    mapBuilder.put(
      OnboardingPredictionActivity::class.java,
      applicationComponent.onboardingPredictionActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PredictRecapViewModel::class.java,
      applicationComponent.predictRecapViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      AnalysisTabViewModel::class.java,
      applicationComponent.analysisTabViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      NotificationTabViewModel::class.java,
      applicationComponent.notificationTabViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      AnalysisTabFragment::class.java,
      applicationComponent.analysisTabFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      TopicCard::class.java,
      applicationComponent.topicCardInjectorFactoryProvider
    )
    mapBuilder.put(
      GroupCard::class.java,
      applicationComponent.groupCardInjectorFactoryProvider
    )
    // The view holder nested in VideoCard is keyed on its own. VideoCard itself has no entry in
    // this table.
    mapBuilder.put(
      VideoCard.VideoCardViewHolder::class.java,
      applicationComponent.videoCardViewHolderInjectorFactoryProvider
    )
    mapBuilder.put(
      ArticleCompactCard::class.java,
      applicationComponent.articleCompactCardInjectorFactoryProvider
    )
    mapBuilder.put(
      TopicCompactCard::class.java,
      applicationComponent.topicCompactCardInjectorFactoryProvider
    )
    mapBuilder.put(
      ArticleTabViewModel::class.java,
      applicationComponent.articleTabViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      OpkChartView::class.java,
      applicationComponent.opkChartViewInjectorFactoryProvider
    )
    mapBuilder.put(
      ScoopsViewModel::class.java,
      applicationComponent.scoopsViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      WhatIsNewActivity::class.java,
      applicationComponent.whatIsNewActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      GlowDFPAdsCard::class.java,
      applicationComponent.glowDfpAdsCardInjectorFactoryProvider
    )
    mapBuilder.put(
      MorePageAds::class.java,
      applicationComponent.morePageAdsInjectorFactoryProvider
    )
    mapBuilder.put(
      GlowDFPAdsCompactCard::class.java,
      applicationComponent.glowDfpAdsCompactCardInjectorFactoryProvider
    )
    mapBuilder.put(
      VideoContestCard::class.java,
      applicationComponent.videoContestCardInjectorFactoryProvider
    )
    mapBuilder.put(
      CycleAnalysisViewModel::class.java,
      applicationComponent.cycleAnalysisViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      CycleHistoryActivity::class.java,
      applicationComponent.cycleHistoryActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      InsightAdCard::class.java,
      applicationComponent.insightAdCardInjectorFactoryProvider
    )
    mapBuilder.put(
      NotificationAdCard::class.java,
      applicationComponent.notificationAdCardInjectorFactoryProvider
    )
    // This ArticleTabFragment is the ui.home.resource class brought in by the import. The ui.home
    // class of the same simple name further down is a different class, so it is a separate key
    // with its own factory.
    mapBuilder.put(
      ArticleTabFragment::class.java,
      applicationComponent.articleTabFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ReviewCardPopup::class.java,
      applicationComponent.reviewCardPopupInjectorFactoryProvider
    )
    mapBuilder.put(
      ForecastAdsCard::class.java,
      applicationComponent.forecastAdsCardInjectorFactoryProvider
    )
    mapBuilder.put(
      GlowChartFragment::class.java,
      applicationComponent.glowChartFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      InsightV2Activity::class.java,
      applicationComponent.insightV2ActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      InsightV2Fragment::class.java,
      applicationComponent.insightV2FragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      HealthTipActivity::class.java,
      applicationComponent.healthTipActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      BottomSheetLogViewModel::class.java,
      applicationComponent.bottomSheetLogViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      IAdFragment::class.java,
      applicationComponent.iAdFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      HomeChartCardViewModel::class.java,
      applicationComponent.homeChartCardViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      HomeTopCardViewModel::class.java,
      applicationComponent.homeTopCardViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      ContentListViewModel::class.java,
      applicationComponent.contentListViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      LogShortcutsViewModel::class.java,
      applicationComponent.logShortcutsViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      ResourceTabActivity::class.java,
      applicationComponent.resourceTabActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PeriodTrackerViewModel::class.java,
      applicationComponent.periodTrackerViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      HomePageFragment::class.java,
      applicationComponent.homePageFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      RnCommunityTabFragment::class.java,
      applicationComponent.rnCommunityTabFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      InterstitialAdPopupImp::class.java,
      applicationComponent.interstitialAdPopupImpInjectorFactoryProvider
    )
    mapBuilder.put(
      RootActivity::class.java,
      applicationComponent.rootActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      WelcomeAActivity::class.java,
      applicationComponent.welcomeAActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      SignInActivity::class.java,
      applicationComponent.signInActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      GenderPicker::class.java,
      applicationComponent.genderPickerInjectorFactoryProvider
    )
    mapBuilder.put(
      SetupTtcFragment::class.java,
      applicationComponent.setupTtcFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      PeriodInfoFragment::class.java,
      applicationComponent.periodInfoFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      UserInformationFragment::class.java,
      applicationComponent.userInformationFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      SignUpActivity::class.java,
      applicationComponent.signUpActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      NewSignUpActivity::class.java,
      applicationComponent.newSignUpActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      NewPeriodEditorFragment::class.java,
      applicationComponent.newPeriodEditorFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      NewUserInfoFragment::class.java,
      applicationComponent.newUserInfoFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      PriceLoader::class.java,
      applicationComponent.priceLoaderInjectorFactoryProvider
    )
    // Services are injected from this table too. Each service class below is listed with its own
    // factory, and LoadMfpDataService and LoadMfpDateService are separate keys.
    mapBuilder.put(
      NotificationReceiverIntentService::class.java,
      applicationComponent.notificationReceiverIntentServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      LoggingService::class.java,
      applicationComponent.loggingServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      ReminderService::class.java,
      applicationComponent.reminderServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      RegistrationService::class.java,
      applicationComponent.registrationServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      LoadMfpDataService::class.java,
      applicationComponent.loadMfpDataServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      LoadMfpDateService::class.java,
      applicationComponent.loadMfpDateServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      GoogleVoiceActionActivity::class.java,
      applicationComponent.googleVoiceActionActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MedicalLogActivity::class.java,
      applicationComponent.medicalLogActivityInjectorFactoryProvider
    )
    // InsightFragment from ui.gg, written in full because its simple name is not imported. Its
    // provider carries the gg prefix to keep it apart from other insight types.
    mapBuilder.put(
      com.weldetra.android.ui.gg.InsightFragment::class.java,
      applicationComponent.ggInsightFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.ResetPasswordActivity::class.java,
      applicationComponent.resetPasswordActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.profile.TreatmentHistoryActivity::class.java,
      applicationComponent.treatmentHistoryActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.meditation.MTSubscriptionDialogActivity::class.java,
      applicationComponent.mtSubscriptionDialogActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.calendar.GridCalendarView::class.java,
      applicationComponent.gridCalendarViewInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.home.DailyTaskCard::class.java,
      applicationComponent.dailyTaskCardInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.home.NonImportantDailyTaskCard::class.java,
      applicationComponent.nonImportantDailyTaskCardInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.home.cards.DailyLogCard::class.java,
      applicationComponent.dailyLogCardInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.insight.InsightPopup::class.java,
      applicationComponent.insightPopupInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.insight.InsightPopupViewModel::class.java,
      applicationComponent.insightPopupViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.blurr.chat.ui.message.BlurrImagePopupActivity::class.java,
      applicationComponent.blurrImagePopupActivityInjectorFactoryProvider
    )
    // TopicCreatorActivity is also imported above. Written in full or not, it is the same class,
    // so adding it a second time anywhere in this table would make buildOrThrow fail.
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.TopicCreatorActivity::class.java,
      applicationComponent.topicCreatorActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.TopicDetailActivity::class.java,
      applicationComponent.topicDetailActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.profile.SubscribedGroupsActivity::class.java,
      applicationComponent.subscribedGroupsActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity::class.java,
      applicationComponent.userProfilePremiumActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.profile.UserProfileActivity::class.java,
      applicationComponent.userProfileActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.search.CommunitySearchActivity::class.java,
      applicationComponent.communitySearchActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.RecommendedGroupActivity::class.java,
      applicationComponent.recommendedGroupActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.CategoryActivity::class.java,
      applicationComponent.categoryActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.ExploreActivity::class.java,
      applicationComponent.exploreActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.BookmarkTopicActivity::class.java,
      applicationComponent.bookmarkTopicActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.CommunitySettingActivity::class.java,
      applicationComponent.communitySettingActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.MyGroupsActivity::class.java,
      applicationComponent.myGroupsActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.StickerReplyActivity::class.java,
      applicationComponent.stickerReplyActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity::class.java,
      applicationComponent.photoTopicImageSourceChooserActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.CreatedTopicActivity::class.java,
      applicationComponent.createdTopicActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.GroupDetailActivity::class.java,
      applicationComponent.groupDetailActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.prime.community.ui.ReplyCreatorActivity::class.java,
      applicationComponent.replyCreatorActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.gf.UserHomeFragment::class.java,
      applicationComponent.gfUserHomeFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.gf.PregnantFragment::class.java,
      applicationComponent.gfPregnantFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.gf.ContributionStoppedFragment::class.java,
      applicationComponent.gfContributionStoppedFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.gf.VerifyCodeFragment::class.java,
      applicationComponent.gfVerifyCodeFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.gf.EnterEmailFragment::class.java,
      applicationComponent.gfEnterEmailFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.gf.NotifyEmployerFragment::class.java,
      applicationComponent.gfNotifyEmployerFragmentInjectorFactoryProvider
    )
    // Sync and upload services keyed by their full names. Each one resolves only through the exact
    // class listed here.
    mapBuilder.put(
      com.weldetra.android.service.SyncDailyLogService::class.java,
      applicationComponent.syncDailyLogServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.service.SyncMedicalLogService::class.java,
      applicationComponent.syncMedicalLogServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.service.UploadProfileImageService::class.java,
      applicationComponent.uploadProfileImageServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.service.UpdateInsightsService::class.java,
      applicationComponent.updateInsightsServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.service.GoogleNowIntentService::class.java,
      applicationComponent.googleNowIntentServiceInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.gg.GGHome::class.java,
      applicationComponent.ggHomeInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.home.HomeFragment::class.java,
      applicationComponent.homeFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.home.DailyTabFragment::class.java,
      applicationComponent.dailyTabFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.insightv2.HealthTipFragment::class.java,
      applicationComponent.healthTipFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.home.DailyContentTabViewModel::class.java,
      applicationComponent.dailyContentTabViewModelInjectorFactoryProvider
    )
    // The ui.home ArticleTabFragment, distinct from the ui.home.resource one registered earlier,
    // so the two keys do not collide.
    mapBuilder.put(
      com.weldetra.android.ui.home.ArticleTabFragment::class.java,
      applicationComponent.homeArticleTabFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      com.weldetra.android.ui.home.ArticleTabViewModel::class.java,
      applicationComponent.homeArticleTabViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      MonthPage::class.java,
      applicationComponent.monthPageInjectorFactoryProvider
    )
    mapBuilder.put(
      DebugHomeActivity::class.java,
      applicationComponent.debugHomeActivityInjectorFactoryProvider
    )
    // The widget's RemoteViewsFactory is injected through the same dispatcher, so it can use graph
    // bindings when the widget list is built.
    mapBuilder.put(
      HotTopicListRemoteViewsFactory::class.java,
      applicationComponent.hotTopicListRemoteViewsFactoryInjectorFactoryProvider
    )
    mapBuilder.put(
      ClickableTextView::class.java,
      applicationComponent.clickableTextViewInjectorFactoryProvider
    )
    mapBuilder.put(
      LogClickableImageView::class.java,
      applicationComponent.logClickableImageViewInjectorFactoryProvider
    )
    mapBuilder.put(
      LinkDispatcher::class.java,
      applicationComponent.linkDispatcherInjectorFactoryProvider
    )
    mapBuilder.put(
      UrlDecoderActivity::class.java,
      applicationComponent.urlDecoderActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ChapterActivity::class.java,
      applicationComponent.chapterActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ReviewActivity::class.java,
      applicationComponent.reviewActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ReviewsActivity::class.java,
      applicationComponent.reviewsActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ReviewDetailClinicActivity::class.java,
      applicationComponent.reviewDetailClinicActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      FertilityDetailsActivity::class.java,
      applicationComponent.fertilityDetailsActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      FertilitySearchResultActivity::class.java,
      applicationComponent.fertilitySearchResultActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      FertilitySearchActivity::class.java,
      applicationComponent.fertilitySearchActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      FertilityHome::class.java,
      applicationComponent.fertilityHomeInjectorFactoryProvider
    )
    mapBuilder.put(
      LocationSearchActivity::class.java,
      applicationComponent.locationSearchActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      WebInterfaceImpl::class.java,
      applicationComponent.webInterfaceImplInjectorFactoryProvider
    )
    mapBuilder.put(
      FertilityGeneralWebActivity::class.java,
      applicationComponent.fertilityGeneralWebActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      OpkResultActivity::class.java,
      applicationComponent.opkResultActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      DigitalResultFragment::class.java,
      applicationComponent.digitalResultFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ScanResultFragment::class.java,
      applicationComponent.scanResultFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      OpkEditorActivity::class.java,
      applicationComponent.opkEditorActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      OvulationInput::class.java,
      applicationComponent.ovulationInputInjectorFactoryProvider
    )
    mapBuilder.put(
      PregnancyRecordEditorActivity::class.java,
      applicationComponent.pregnancyRecordEditorActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ScoopsActivity::class.java,
      applicationComponent.scoopsActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PremiumOnBoardingActivity::class.java,
      applicationComponent.premiumOnBoardingActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PersonalSummaryFragment::class.java,
      applicationComponent.personalSummaryFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      AddPeriodFragment::class.java,
      applicationComponent.addPeriodFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      CalendarViewFragment::class.java,
      applicationComponent.calendarViewFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      QuestionFragment::class.java,
      applicationComponent.questionFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      SamsungPremiumActivity::class.java,
      applicationComponent.samsungPremiumActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      CycleStageReportActivity::class.java,
      applicationComponent.cycleStageReportActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      CycleStageReportListActivity::class.java,
      applicationComponent.cycleStageReportListActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      DorreNexActivity::class.java,
      applicationComponent.dorreNexActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      DorreNexPopup::class.java,
      applicationComponent.dorreNexPopupInjectorFactoryProvider
    )
    mapBuilder.put(
      BrStartDialogFragment::class.java,
      applicationComponent.brStartDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ChartActivity::class.java,
      applicationComponent.chartActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ReminderEditorDialogFragment::class.java,
      applicationComponent.reminderEditorDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      SummaryFragment::class.java,
      applicationComponent.summaryFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      PartnerSummaryFragment::class.java,
      applicationComponent.partnerSummaryFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      SummaryManager::class.java,
      applicationComponent.summaryManagerInjectorFactoryProvider
    )
    mapBuilder.put(
      MyCycleFragment::class.java,
      applicationComponent.myCycleFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ChartOverviewFragment::class.java,
      applicationComponent.chartOverviewFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ChartSegmentView::class.java,
      applicationComponent.chartSegmentViewInjectorFactoryProvider
    )
    mapBuilder.put(
      ChartFragment::class.java,
      applicationComponent.chartFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      NutritionChartFragment::class.java,
      applicationComponent.nutritionChartFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      NotificationActivity::class.java,
      applicationComponent.notificationActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      NTFCustomizeActivity::class.java,
      applicationComponent.ntfCustomizeActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      NTFCustomizeSubActivity::class.java,
      applicationComponent.ntfCustomizeSubActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      AlertActivity::class.java,
      applicationComponent.alertActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      NotificationFragment::class.java,
      applicationComponent.notificationFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ReminderFragment::class.java,
      applicationComponent.reminderFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      InsightLinkActivity::class.java,
      applicationComponent.insightLinkActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      BbtChartFragment::class.java,
      applicationComponent.bbtChartFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ChartOverlayOptionsActivity::class.java,
      applicationComponent.chartOverlayOptionsActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ChartOverlayFragment::class.java,
      applicationComponent.chartOverlayFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ShareActivity::class.java,
      applicationComponent.shareActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ChartLegendActivity::class.java,
      applicationComponent.chartLegendActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      OverviewPatternView::class.java,
      applicationComponent.overviewPatternViewInjectorFactoryProvider
    )
    mapBuilder.put(
      PatternDetailActivity::class.java,
      applicationComponent.patternDetailActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PatternActivity::class.java,
      applicationComponent.patternActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PullerFragment::class.java,
      applicationComponent.pullerFragmentInjectorFactoryProvider
    )
    // Pusher and Puller are registered as ordinary objects. Like any other entry, they resolve
    // through inject by exact class.
    mapBuilder.put(
      Pusher::class.java,
      applicationComponent.pusherInjectorFactoryProvider
    )
    mapBuilder.put(
      Puller::class.java,
      applicationComponent.pullerInjectorFactoryProvider
    )
    mapBuilder.put(
      InvitePartnerDialogFragment::class.java,
      applicationComponent.invitePartnerDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      DisconnectPartnerDialogFragment::class.java,
      applicationComponent.disconnectPartnerDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      ExportPdfDataReportDialogFragment::class.java,
      applicationComponent.exportPdfDataReportDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      MakeUpInfoActivity::class.java,
      applicationComponent.makeUpInfoActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      PredictionOnInfoDialogFragment::class.java,
      applicationComponent.predictionOnInfoDialogFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      SettingsActivity::class.java,
      applicationComponent.settingsActivityInjectorFactoryProvider
    )
    // GenderPicker.WarningDialog is a separate key from GenderPicker, which has its own entry
    // earlier. Injecting one does not cover the other.
    mapBuilder.put(
      GenderPicker.WarningDialog::class.java,
      applicationComponent.genderPickerWarningDialogInjectorFactoryProvider
    )
    mapBuilder.put(
      StatusChangeActivity::class.java,
      applicationComponent.statusChangeActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      TreatmentChangeActivity::class.java,
      applicationComponent.treatmentChangeActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      FertilityTestingWorkupActivity::class.java,
      applicationComponent.fertilityTestingWorkupActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      ThirdPartyConnectionActivity::class.java,
      applicationComponent.thirdPartyConnectionActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      SwitchToPregnancyActivity::class.java,
      applicationComponent.switchToPregnancyActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      EditBabyDueDateActivity::class.java,
      applicationComponent.editBabyDueDateActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      LeavePregnancyActivity::class.java,
      applicationComponent.leavePregnancyActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      EditPregnantEndDateActivity::class.java,
      applicationComponent.editPregnantEndDateActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      MyGoalActivity::class.java,
      applicationComponent.myGoalActivityInjectorFactoryProvider
    )
    mapBuilder.put(
      EmailChangeFragment::class.java,
      applicationComponent.emailChangeFragmentInjectorFactoryProvider
    )
    mapBuilder.put(
      DataProtectionViewModel::class.java,
      applicationComponent.dataProtectionViewModelInjectorFactoryProvider
    )
    mapBuilder.put(
      HealthProfileActivity::class.java,
      applicationComponent.healthProfileActivityInjectorFactoryProvider
    )
    // buildOrThrow throws IllegalArgumentException if any class was put twice. A duplicate key
    // therefore stops the app at startup instead of silently picking one of the factories.
    val injectorFactoriesMap = mapBuilder.buildOrThrow()
    // The string-keyed map is left empty, so every lookup must be satisfied by the class-keyed
    // entries above.
    val injectorFactoriesWithStringKeysMap = ImmutableMap.of<String, Provider<AndroidInjector.Factory<*>>>()
    // The dispatcher looks up an object's runtime class when it is injected and throws
    // IllegalArgumentException when no factory is registered. A new class that calls inject
    // therefore needs a put above.
    injector = DispatchingAndroidInjector_Factory.newInstance<Any>(
      injectorFactoriesMap,
      injectorFactoriesWithStringKeysMap
    )
    // These provider fields are copied after the injector is built. The upgrade check and the
    // final sync resolve them with get() only when needed.
    securityCheckProvider = applicationComponent.securityCheckProvider
    dailyLogDaoProvider = applicationComponent.dailyLogDaoFactory
    userManagerProvider = applicationComponent.userManagerProvider

    // Tags crash reports with the device id from DeviceUtil. It is set early, so failures in the
    // rest of startup already carry it.
    FirebaseCrashlytics.getInstance()
      .setCustomKey("glow_device_id", DeviceUtil.getDeviceId(this))

    Train.getInstance()
      .register(this)

    // Clear the syncable attributes left by very old versions.
    val prefs = UserPrefsLegacy(this)
    // Read from the legacy preferences on every start. The clear below depends only on this stored
    // value and runs again whenever the value stays in range.
    val lastVersionCode = prefs.getVersionCode()
    // Both bounds are exclusive. A stored value of 150 clears the syncable attribute preferences,
    // while 0, any negative value, and 300 or above leave them alone.
    if (lastVersionCode < 300 && lastVersionCode > 0) {
      // The SharedPreferences behind SyncableAttributes are cleared with apply(). The change is
      // visible in memory at once and written to disk asynchronously, so onCreate does not block
      // on it.
      val samsungPrefs = SyncableAttributes(this).preferences
      samsungPrefs.edit().clear().apply()
    }

    val globalPrefs: BasePrefs = GlobalPrefs(this)
    // Integer.MIN_VALUE is returned when the key was never written. It is caught by the
    // lastUsedVersion < 0 test below, so a first run is probed too.
    val lastUsedVersion = globalPrefs.getInt("app_version_code", Integer.MIN_VALUE)
    // A stored value of 91602 skips the whole block. Any other value, lower or higher, runs it and
    // then stores 91602, so later starts skip it until the stored value changes.
    if (lastUsedVersion != 91602) {
      // After an upgrade from an affected version, wipe the local tables if they can't be read.
      val startVersion = 90300
      // The range is half-open: stored values 90300 through 90309 are probed, and 90310 is not.
      val endVersion = 90310
      // Stays false unless the version is probed. It remains true only if the probe read throws
      // IllegalStateException, and true is the case that deletes the tables.
      var shouldPreserveRailsData = false
      // Worked cases: a stored MIN_VALUE or 90305 enters the probe. Values of 90310 or 90000 skip
      // it and go straight to storing 91602 without touching any table.
      if (lastUsedVersion < 0 ||
          (lastUsedVersion >= startVersion && lastUsedVersion < endVersion)) {
        // Set before the read, so a throwing read leaves it true, which sends control to the
        // deletion branch.
        shouldPreserveRailsData = true
        // Only IllegalStateException is caught. Any other exception from the DAO leaves onCreate,
        // and the rest of startup does not run.
        try {
          // The result is discarded; only whether the read throws matters. A normal return falls
          // through to the next line and clears the flag.
          dailyLogDaoProvider.get().getLogsByDate("2021/11/19", 0L)
          shouldPreserveRailsData = false
        } catch (e: IllegalStateException) {
        }
      }

      // True here means the probe read failed, so everything stored in the local tables below is
      // deleted.
      if (shouldPreserveRailsData) {
        // A separate Room instance on the same glow.db file. allowMainThreadQueries stops Room
        // from rejecting these main-thread deletes, and fallbackToDestructiveMigration recreates
        // the tables instead of throwing when no migration path exists.
        val db = Room.databaseBuilder(
          this, GlowDataBase::class.java, "glow.db"
        ).allowMainThreadQueries().fallbackToDestructiveMigration().build()
        // Fifteen DAOs are cleared one after another on the main thread, outside any transaction.
        // An exception partway through leaves the earlier tables empty and the later ones as they
        // were.
        db.dailyLogDao.deleteAll()
        db.medicalLogDao.deleteAll()
        db.notificationDao.deleteAll()
        db.todoDao.deleteAll()
        db.dailyTaskDao.deleteAll()
        db.insightDao.deleteAll()
        db.nutritionDao.deleteAll()
        db.reminderDao.deleteAll()
        db.reminderV27Dao.deleteAll()
        db.appointmentDao.deleteAll()
        db.statusHistoryDao.deleteAll()
        db.periodDao.deleteAll()
        db.periodV2Dao.deleteAll()
        db.changeLogDao.deleteAll()
        db.opkLogDao.deleteAll()

        // This local val shadows the userPrefs field. It fetches UserPrefs again through
        // getInstance instead of reading the field.
        val userPrefs = UserPrefs.getInstance(this)
        // With a null or empty id, no sync is queued and needsPostMigrationSync stays false even
        // though the tables were cleared.
        if (!TextUtils.isEmpty(userPrefs.id)) {
          // The sync itself waits until the end of onCreate, after logging, Swerve, Fresco, jobs
          // and networking are set up.
          needsPostMigrationSync = true
        }
      }
      // Written whether or not the tables were cleared, so the probe and deletion do not repeat on
      // later starts.
      globalPrefs.putInt("app_version_code", 91602)
    }

    // A dedicated thread named log with its own looper. Analytics tasks posted to loggerHandler
    // run on it one at a time, in posting order, off the main thread.
    val loggerThread = HandlerThread("log").apply { start() }
    val loggerHandler = Handler(loggerThread.looper)
    // One Gson instance is shared by all analytics tasks. Gson is thread-safe, so the tasks can
    // use it without locking.
    val gson = Gson()
    // From here on, events handed to Blaster reach logEvent and exceptions reach logException on
    // this receiver.
    Blaster.receivers.add(object : Blaster.Receiver {
      override fun logEvent(eventName: String, eventAttributes: Map<String, String>) {
        // The event is posted when userPrefs is null, when data protection is off, or when it is
        // on and the name is in safeEventNames. For example, with protection on, a name outside
        // safeEventNames is dropped. The !! is needed because a mutable field cannot be
        // smart-cast.
        if (userPrefs == null || !userPrefs!!.hasDataProtection
          || userPrefs!!.hasDataProtection && safeEventNames.contains(eventName)
        ) {
          // Posting returns at once, so logEvent does not block its caller. The task gets this
          // application, the name, the attributes and the shared Gson.
          loggerHandler.post(AnalyticsEventTask(this@GlowApplication, eventName, eventAttributes, gson))
        }
      }

      override fun logException(e: Throwable) {
        // Exceptions bypass the data-protection check. They are recorded with Crashlytics directly
        // on the calling thread.
        FirebaseCrashlytics.getInstance().recordException(e)
      }
    })

    // Removes every tree planted before this point, so only the tree planted below receives Timber
    // logs afterwards.
    Timber.uprootAll()
    // Timber.tag sets a one-time tag that applies only to the next log call made on this same
    // thread.
    Timber.tag("Glow")
    // Sends Timber output to Crashlytics. The message goes into the crash log, and a throwable,
    // when present, is recorded as a non-fatal exception.
    Timber.plant(object: Timber.Tree() {
      override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        message?.also { FirebaseCrashlytics.getInstance().log(it) }
        t?.also { FirebaseCrashlytics.getInstance().recordException(it) }
      }

      // Only WARN, ERROR and ASSERT pass. VERBOSE, DEBUG and INFO calls are dropped before Timber
      // formats them, so they never reach Crashlytics.
      override fun isLoggable(level: Int): Boolean {
        return level >= Log.WARN
      }
    })

    val app = applicationContext
    val manager = userPlanManager
    // The agent comes from the factory copied out of the graph earlier. It is created after the
    // migration block and the logging setup.
    val agent = iapAgentFactory.create()
    // Swerve receives the application context, false, and the same RNUserPlanManager held in
    // userPlanManager.
    Swerve.init(app.applicationContext, false, manager)
    // The redeem callback ignores both arguments. Startup neither waits for nor reacts to the
    // redeem result.
    agent.redeem { _, _ -> }

    // The image pipeline fetches through a new OkHttpClient with default settings. This client is
    // separate from the one CustomNetworkModule builds, so that client's certificate pinner and
    // cookie jar do not apply to image requests.
    val pipelineConfig = OkHttpImagePipelineConfigFactory.newBuilder(this, OkHttpClient())
      .setDownsampleEnabled(true)
      .build()
    // Fresco must be initialised before any Fresco view or pipeline call. Doing it in onCreate
    // makes it ready before any activity starts.
    Fresco.initialize(this, pipelineConfig)

    // Creates the JobManager with this context and attaches appJobCreator. Scheduled jobs can only
    // be rebuilt by tag once this has run.
    JobManager.create(this)
      .addJobCreator(appJobCreator)
    // Logged events are queued and sent through this context (LoggingService).
    Logging.setContext(this)
    // React Native's networking asks OkHttpClientProvider for its clients. Setting the factory
    // here makes clients created after this point come from CustomNetworkModule.
    OkHttpClientProvider.setOkHttpClientFactory(CustomNetworkModule())
    // SoLoader must be initialised before React Native loads its native libraries. The false
    // argument turns off native exopackage mode.
    SoLoader.init(applicationContext, false)

    // Load the cached meditation list, if any.
    val content = syncFileManager.getContent("meditations")
    // TextUtils.isEmpty covers both null and the empty string, so a missing or empty cache skips
    // loading entirely.
    if (!TextUtils.isEmpty(content)) {
      // MTPrefs is created only when there is content, and it is passed to MusicLibrary together
      // with that content.
      val mtPrefs = MTPrefs(this)
      MusicLibrary.loadContent(content, mtPrefs)
    }

    // The SecurityCheck must implement ActivityLifecycleCallbacks. Registered at the end of
    // startup, it receives events for activities created after this point.
    registerActivityLifecycleCallbacks(securityCheckProvider.get())

    // Runs only when the upgrade check cleared the tables and found a user id. The flag is reset
    // right after, so this onCreate starts the sync once.
    if (needsPostMigrationSync) {
      userManagerProvider.get().sync()
      needsPostMigrationSync = false
    }
  }

  /**
   * EventBus 2 delivers events to public methods named onEvent, matched by parameter type, so
   * renaming this method stops delivery. The event carries an exception thrown by another
   * subscriber, and it is recorded as a non-fatal Crashlytics report.
   */
  fun onEvent(event: SubscriberExceptionEvent) {
    FirebaseCrashlytics.getInstance().recordException(event.throwable)
  }

  /**
   * Serves the dispatcher built in onCreate to dagger.android callers. Calling it before onCreate
   * throws, because injector is lateinit.
   */
  override fun androidInjector(): AndroidInjector<Any> {
    return injector
  }

  /** Built in onCreate, right after the graph it draws on. */
  override fun getSwerveComponent(): SwerveComponent = swerveComponent!!

  /** The object graph of the screens on prime.base's BaseInjection* classes hands on this graph's bindings. */
  override fun getModules(): List<Any> = listOf(BaseAndroidModule(this), ApplicationGraphModule(this))

  /** Web pages' deep links open through the link dispatcher, as in-app links. */
  override fun getTrionComponent(): TrionComponent = TrionComponent {
    // Each call returns a new TrionComponent. Its intent factory parses the URL string into a Uri
    // and lets LinkDispatcher build the intent for it.
    LinkDispatcherIntentFactory { context, url -> LinkDispatcher.createLinkIntentWithLog(context, Uri.parse(url), true, null) }
  }

  /**
   * Returns the graph built in onCreate, for CommunityComponentGetter. Calling it before onCreate
   * throws, because applicationComponent is lateinit.
   */
  override fun getComponent(): CommunityComponent {
    return applicationComponent
  }

  /**
   * Holds the static entry point that classes not created by Dagger call to inject themselves. It
   * throws ClassCastException if the application context is not a GlowApplication, and an
   * uninitialized-property error before onCreate.
   */
  companion object {
    const val ZERO = 0

    /**
     * Gets the application from the context and injects the given object with its injector.
     */
    @JvmStatic
    fun inject(context: Context, o: Any) {
      (context.applicationContext as GlowApplication)
        .injector
        .inject(o)
    }
  }

  /**
   * Supplies React Native's networking with OkHttp clients. Each client pins certificates from
   * RequestUtils.buildCertificatePinner, so a server whose chain matches no pin fails the TLS
   * handshake with SSLPeerUnverifiedException.
   */
  class CustomNetworkModule : OkHttpClientFactory {
    override fun createNewNetworkModuleClient(): OkHttpClient {
      // A new client is built on every call, with OkHttp's default timeouts.
      // ReactCookieJarContainer is the cookie jar type into which React Native's networking module
      // sets its own cookie handler.
      return OkHttpClient.Builder()
        .certificatePinner(RequestUtils.buildCertificatePinner())
        .cookieJar(ReactCookieJarContainer())
        .build()
    }
  }
}
