package com.weldetra.android.di;

import android.app.Application;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.weldetra.android.ads.rest.AdsApi;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.chat.ChatManager;
import com.weldetra.android.community.UserInfoImpl;
import com.weldetra.android.community.UserInfoImpl_Factory;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.connection.MfpApi_Factory;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.DbModel_Factory;
import com.weldetra.android.freeway.bundle.BundleDownloader;
import com.weldetra.android.freeway.bundle.BundleDownloader_Factory;
import com.weldetra.android.freeway.bundle.BundleManager;
import com.weldetra.android.freeway.bundle.BundleManager_Factory;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.premium.BillingClientWrapper;
import com.weldetra.android.freeway.premium.BillingClientWrapper_Factory;
import com.weldetra.android.freeway.premium.IapAgent;
import com.weldetra.android.freeway.premium.RNUserPlanManager;
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient;
import com.weldetra.android.freeway.premium.iapclient.GoogleIapClient_Factory;
import com.weldetra.android.freeway.premium.iapclient.SamsungIapClient;
import com.weldetra.android.freeway.premium.iapclient.SamsungIapClient_Factory;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.freeway.pubsub.RNPubSub_Factory;
import com.weldetra.android.freeway.rest.RNApi;
import com.weldetra.android.job.LoadMfpDataJob;
import com.weldetra.android.job.LoadMfpDataJob_Factory;
import com.weldetra.android.job.LoggingJob;
import com.weldetra.android.job.LoggingJob_Factory;
import com.weldetra.android.job.PushJob;
import com.weldetra.android.job.PushJob_Factory;
import com.weldetra.android.job.RegistrationJob;
import com.weldetra.android.job.RegistrationJob_Factory;
import com.weldetra.android.job.ReminderJob;
import com.weldetra.android.job.ReminderJob_Factory;
import com.weldetra.android.job.SyncJob;
import com.weldetra.android.job.SyncJob_Factory;
import com.weldetra.android.job.UpdateInsightsJob;
import com.weldetra.android.job.UpdateInsightsJob_Factory;
import com.squareup.pollexor.Thumbor;
import com.weldetra.android.freeway.rn.ads.InterstitialAdsManager;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.link.LinkDispatcher_MembersInjector;
import com.weldetra.android.log.LoggerManager;
import com.weldetra.android.log.LoggerManager_Factory;
import com.weldetra.android.log.RemoteLoggerManager;
import com.weldetra.android.log.RemoteLoggerManager_Factory;
import com.weldetra.android.meditation.MeditationViewModel;
import com.weldetra.android.meditation.di.MTInterface;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.GlowAccounts_Factory;
import com.weldetra.android.model.InsightCache;
import com.weldetra.android.model.InsightCache_Factory;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.PeriodManager_Factory;
import com.weldetra.android.model.PremiumManager;
import com.weldetra.android.model.TaskManager;
import com.weldetra.android.model.TaskManager_Factory;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.notification.NTFCustomizeActivity;
import com.weldetra.android.notification.NTFCustomizeSubActivity;
import com.weldetra.android.notification.NotificationReceiverIntentService;
import com.weldetra.android.notification.NotificationReceiverIntentService_MembersInjector;
import com.weldetra.android.popup.IAdFragment;
import com.weldetra.android.popup.InterstitialAdPopupImp;
import com.weldetra.android.prima.gdpr.GDPRActivity;
import com.weldetra.android.prima.gdpr.GDPRService;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.community.di.CommunityModulePartial;
import com.weldetra.android.prime.community.di.CommunityModulePartial_ChatManagerFactory;
import com.weldetra.android.prime.community.di.CommunityModulePartial_GroupServiceFactory;
import com.weldetra.android.prime.community.di.CommunityModulePartial_ProvideRestAdapterFactory;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.rn.ForumBridgeModule;
import com.weldetra.android.prime.community.rn.ForumBridgeModule_Factory_Factory;
import com.weldetra.android.prime.community.rn.ForumReactPackage;
import com.weldetra.android.prime.community.rn.ForumReactPackage_Factory;
import com.weldetra.android.prime.community.rn.VideoPickerModule;
import com.weldetra.android.prime.community.rn.VideoPickerModule_Factory_Factory;
import com.weldetra.android.prime.community.ui.customizeview.VotesView;
import com.weldetra.android.prime.community.ui.widget.ImageSourceChooser;
import com.weldetra.android.prime.di.PrimeModule;
import com.weldetra.android.prime.di.PrimeModule_ProvideBryoRestAdapterFactory;
import com.weldetra.android.prime.di.PrimeModule_ProvideRemoteConfigServiceFactory;
import com.weldetra.android.prime.di.PrimeModule_ProvideUserApiFactory;
import com.weldetra.android.prime.link.CommunityLinkDispatcher;
import com.weldetra.android.prime.link.CommunityLinkDispatcher_Factory;
import com.weldetra.android.prime.security.PrivacyManager;
import com.weldetra.android.prime.security.PrivacyManager_Factory;
import com.weldetra.android.prime.security.RemoteConfigService;
import com.weldetra.android.prime.security.SecurityCheck;
import com.weldetra.android.prime.security.SecurityCheck_Factory;
import com.weldetra.android.prime.service.UserApi;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.rest.ApptRmdService;
import com.weldetra.android.rest.RestRequestInterceptor;
import com.weldetra.android.rest.RestRequestInterceptor_Factory;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.roomdb.ClearDBHelper;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.GlowDataBase;
import com.weldetra.android.roomdb.MedicalLogRepository;
import com.weldetra.android.roomdb.MedicalLogRepository_Factory;
import com.weldetra.android.roomdb.StatusHistoryRepository;
import com.weldetra.android.roomdb.StatusHistoryRepository_Factory;
import com.weldetra.android.roomdb.dao.AppointmentDao;
import com.weldetra.android.roomdb.dao.ChangeLogDao;
import com.weldetra.android.roomdb.dao.DailyLogDao;
import com.weldetra.android.roomdb.dao.DailyTaskDao;
import com.weldetra.android.roomdb.dao.InsightDao;
import com.weldetra.android.roomdb.dao.LogItemDao;
import com.weldetra.android.roomdb.dao.MedicalLogDao;
import com.weldetra.android.roomdb.dao.NotificationDao;
import com.weldetra.android.roomdb.dao.NutritionDao;
import com.weldetra.android.roomdb.dao.OpkLogDao;
import com.weldetra.android.roomdb.dao.PeriodDao;
import com.weldetra.android.roomdb.dao.PeriodV2Dao;
import com.weldetra.android.roomdb.dao.ReminderDao;
import com.weldetra.android.roomdb.dao.ReminderV27Dao;
import com.weldetra.android.roomdb.dao.StatusHistoryDao;
import com.weldetra.android.roomdb.dao.UserDailyTodoDao;
import com.weldetra.android.swerve.IapThankYouActivity;
import com.weldetra.android.swerve.widget.PremiumStatusView;
import com.weldetra.android.swerve.widget.PremiumStatusView_MembersInjector;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.sync.Puller_Factory;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.sync.Pusher_Factory;
import com.weldetra.android.sync.SyncFileManager;
import com.weldetra.android.sync.SyncFileManager_Factory;
import com.weldetra.android.triggerpref.reviewcard.ReviewCardPopup;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.file.CacheProvider;
import com.weldetra.android.trion.file.DiskLruCache;
import com.weldetra.android.trion.file.PhotoStore;
import com.weldetra.android.trion.utils.NotificationHelper;
import com.weldetra.android.trion.utils.NotificationHelper_Factory;
import com.weldetra.android.trion.widget.HomeAdsCard;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.RootActivity_MembersInjector;
import com.weldetra.android.ui.gg.OverviewPatternView;
import com.weldetra.android.ui.home.DFPAdsManager;
import com.weldetra.android.ui.home.DFPAdsManager_Factory;
import com.weldetra.android.ui.home.DailyInfoManager;
import com.weldetra.android.ui.home.DailyInfoManager_Factory;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.home.WhatIsNewActivity;
import com.weldetra.android.ui.pregnant.PregnantStatusManager;
import com.weldetra.android.ui.pregnant.PregnantStatusManager_Factory;
import com.weldetra.android.ui.tutorial.TutorialManager;
import com.weldetra.android.video.ChooseGroupActivity;
import com.weldetra.android.video.ChooseTopicActivity;
import com.weldetra.android.video.dailymotion.DailyMotionVideoListViewModel;
import com.weldetra.android.video.rest.VideoApi;
import com.weldetra.android.video.videoeditor.trimmer.TrimVideoViewModel;

import dagger.android.AndroidInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import androidx.lifecycle.ViewModel;
import com.weldetra.android.fertility.details.FertilityDetailsActivity;
import com.weldetra.android.fertility.details.FertilityDetailsActivity_MembersInjector;
import com.weldetra.android.fertility.home.FertilityHome;
import com.weldetra.android.fertility.home.LocationSearchActivity;
import com.weldetra.android.fertility.home.LocationSearchActivity_MembersInjector;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.fertility.rest.GoogleLocationService;
import com.weldetra.android.fertility.rest.LocationInterceptor;
import com.weldetra.android.fertility.rest.LocationInterceptor_Factory;
import com.weldetra.android.fertility.review.ReviewActivity;
import com.weldetra.android.fertility.review.ReviewActivity_MembersInjector;
import com.weldetra.android.fertility.review.ReviewDetailClinicActivity;
import com.weldetra.android.fertility.review.ReviewDetailClinicActivity_MembersInjector;
import com.weldetra.android.fertility.review.ReviewsActivity;
import com.weldetra.android.fertility.review.ReviewsActivity_MembersInjector;
import com.weldetra.android.fertility.search.FertilitySearchActivity;
import com.weldetra.android.fertility.search.FertilitySearchResultActivity;
import com.weldetra.android.fertility.search.FertilitySearchResultActivity_MembersInjector;
import com.weldetra.android.fertility.web.FertilityGeneralWebActivity;
import com.weldetra.android.fertility.web.WebInterfaceImpl;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.model.GlowLocationManager_Factory;
import com.weldetra.android.model.LogStatusManager;
import com.weldetra.android.model.LogStatusManager_Factory;
import com.weldetra.android.model.PatternManager;
import com.weldetra.android.model.PatternManager_Factory;
import com.weldetra.android.model.SamsungPeriodManager;
import com.weldetra.android.model.SamsungPeriodManager_Factory;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.rest.BryoService;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.rest.UserServicePlus;
import com.weldetra.android.roomdb.GlowPopulationDataBase;
import com.weldetra.android.roomdb.OpkLogRepository;
import com.weldetra.android.roomdb.OpkLogRepository_Factory;
import com.weldetra.android.roomdb.dao.InsightGlowDataDao;
import com.weldetra.android.sync.TooltipManager;
import com.weldetra.android.sync.TooltipManager_Factory;
import com.weldetra.android.ui.EmailChangeFragment;
import com.weldetra.android.ui.InsightLinkActivity;
import com.weldetra.android.ui.InsightLinkActivity_MembersInjector;
import com.weldetra.android.ui.PriceLoader;
import com.weldetra.android.ui.SamsungPremiumActivity;
import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.SettingsActivity_MembersInjector;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.UrlDecoderActivity;
import com.weldetra.android.ui.UrlDecoderActivity_MembersInjector;
import com.weldetra.android.ui.ads.GlowNativoAdsManager;
import com.weldetra.android.ui.alert.AlertActivity;
import com.weldetra.android.ui.alert.NotificationActivity;
import com.weldetra.android.ui.alert.NotificationFragment;
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment;
import com.weldetra.android.ui.alert.ReminderFragment;
import com.weldetra.android.ui.alert.ReminderFragment_MembersInjector;
import com.weldetra.android.ui.article.ChapterActivity;
import com.weldetra.android.ui.article.ScoopsActivity;
import com.weldetra.android.ui.bbt.BbtChartFragment;
import com.weldetra.android.ui.bbt.ChartLegendActivity;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayFragment;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity;
import com.weldetra.android.ui.common.PullerFragment;
import com.weldetra.android.ui.common.PullerFragment_MembersInjector;
import com.weldetra.android.ui.cycleanalysis.CycleHistoryActivity;
import com.weldetra.android.ui.dailylog.OvulationInput;
import com.weldetra.android.ui.dataprotection.DataProtectionViewModel;
import com.weldetra.android.ui.debug.DebugHomeActivity;
import com.weldetra.android.ui.dorrenex.BrStartDialogFragment;
import com.weldetra.android.ui.dorrenex.DorreNexActivity;
import com.weldetra.android.ui.dorrenex.DorreNexPopup;
import com.weldetra.android.ui.editor.CycleSummaryViewModel;
import com.weldetra.android.ui.editor.GlowChartFragment;
import com.weldetra.android.ui.editor.PeriodTrackerViewModel;
import com.weldetra.android.ui.editor.PeriodTrackerViewModel_Factory;
import com.weldetra.android.ui.editor.RecapViewModel;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity_MembersInjector;
import com.weldetra.android.ui.gg.ChartActivity;
import com.weldetra.android.ui.gg.ChartFragment;
import com.weldetra.android.ui.gg.ChartOverviewFragment;
import com.weldetra.android.ui.gg.ChartSegmentView;
import com.weldetra.android.ui.gg.MyCycleFragment;
import com.weldetra.android.ui.gg.MyCycleFragment_MembersInjector;
import com.weldetra.android.ui.gg.NutritionChartFragment;
import com.weldetra.android.ui.gg.ShareActivity;
import com.weldetra.android.ui.gg.ShareActivity_MembersInjector;
import com.weldetra.android.ui.home.AnalysisTabViewModel;
import com.weldetra.android.ui.home.HomeViewModel;
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogViewModel;
import com.weldetra.android.ui.home.cards.InsightAdCard;
import com.weldetra.android.ui.home.cards.NotificationAdCard;
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel;
import com.weldetra.android.ui.home.recap.ForecastAdsCard;
import com.weldetra.android.ui.home.recap.PredictRecapViewModel;
import com.weldetra.android.ui.home.recap.PredictRecapViewModel_Factory;
import com.weldetra.android.ui.home.resource.ArticleTabFragment;
import com.weldetra.android.ui.home.resource.ResourceTabActivity;
import com.weldetra.android.ui.homeredesign.ContentListViewModel;
import com.weldetra.android.ui.homeredesign.HomePageFragment;
import com.weldetra.android.ui.homeredesign.HomeTopCardViewModel;
import com.weldetra.android.ui.homeredesign.RnCommunityTabFragment;
import com.weldetra.android.ui.homeredesign.shortcuts.LogShortcutsViewModel;
import com.weldetra.android.ui.insight.PartnerSummaryFragment;
import com.weldetra.android.ui.insight.SummaryFragment;
import com.weldetra.android.ui.insight.SummaryManager;
import com.weldetra.android.ui.insightv2.HealthTipActivity;
import com.weldetra.android.ui.insightv2.HealthTipViewModel;
import com.weldetra.android.ui.insightv2.InsightV2Activity;
import com.weldetra.android.ui.insightv2.InsightV2Fragment;
import com.weldetra.android.ui.insightv2.InsightV2ViewModel;
import com.weldetra.android.ui.newsignup.NewPeriodEditorFragment;
import com.weldetra.android.ui.newsignup.NewSignUpActivity;
import com.weldetra.android.ui.newsignup.NewUserInfoFragment;
import com.weldetra.android.ui.opk.DigitalResultFragment;
import com.weldetra.android.ui.opk.OpkEditorActivity;
import com.weldetra.android.ui.opk.OpkResultActivity;
import com.weldetra.android.ui.opk.ScanResultFragment;
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment;
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment_MembersInjector;
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment;
import com.weldetra.android.ui.pattern.PatternActivity;
import com.weldetra.android.ui.pattern.PatternActivity_MembersInjector;
import com.weldetra.android.ui.pattern.PatternDetailActivity;
import com.weldetra.android.ui.pattern.PatternDetailActivity_MembersInjector;
import com.weldetra.android.ui.pattern.PatternMocker;
import com.weldetra.android.ui.pattern.PatternMocker_Factory;
import com.weldetra.android.ui.picker.GenderPicker;
import com.weldetra.android.ui.pregnant.EditBabyDueDateActivity;
import com.weldetra.android.ui.pregnant.EditPregnantEndDateActivity;
import com.weldetra.android.ui.pregnant.LeavePregnancyActivity;
import com.weldetra.android.ui.pregnant.PregnancyRecordEditorActivity;
import com.weldetra.android.ui.pregnant.SwitchToPregnancyActivity;
import com.weldetra.android.ui.premiumonboarding.AddPeriodFragment;
import com.weldetra.android.ui.premiumonboarding.CalendarViewFragment;
import com.weldetra.android.ui.premiumonboarding.PersonalSummaryFragment;
import com.weldetra.android.ui.premiumonboarding.PremiumOnBoardingActivity;
import com.weldetra.android.ui.premiumonboarding.QuestionFragment;
import com.weldetra.android.ui.profile.HealthProfileActivity;
import com.weldetra.android.ui.profile.MakeUpInfoActivity;
import com.weldetra.android.ui.profile.MyGoalActivity;
import com.weldetra.android.ui.profile.PredictionOnInfoDialogFragment;
import com.weldetra.android.ui.profile.StatusChangeActivity;
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity;
import com.weldetra.android.ui.profile.TreatmentChangeActivity;
import com.weldetra.android.ui.report.CycleStageReportActivity;
import com.weldetra.android.ui.report.CycleStageReportListActivity;
import com.weldetra.android.ui.report.CycleStageReportViewModel;
import com.weldetra.android.ui.report.CycleStageReportViewModel_Factory;
import com.weldetra.android.ui.signup.BoardingGate;
import com.weldetra.android.ui.signup.PeriodInfoFragment;
import com.weldetra.android.ui.signup.SetupTtcFragment;
import com.weldetra.android.ui.signup.SignUpActivity;
import com.weldetra.android.ui.signup.UserInformationFragment;
import com.weldetra.android.ui.welcome.WelcomeAActivity;
import com.weldetra.android.ui.widget.ClickableTextView;
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment;
import com.weldetra.android.ui.widget.LogClickableImageView;
import com.weldetra.android.ui.widget.appwidget.HotTopicListRemoteViewsFactory;
import dagger.internal.MapBuilder;

/**
 * The application graph that GlowApplication builds in onCreate. Every binding is a Provider kept in
 * a public field, set up once in initialize, initialize2 and initialize3; the ones wrapped in
 * DoubleCheck build their object on the first get() and hand back the same one after that.
 * GlowApplication reads the
 * fields directly, and the DaggerApplicationComponentN providers reach the subcomponent factories
 * through the component they are given.
 *
 * Each class injected through dagger.android adds here its XSubcomponentFactory and
 * XSubcomponentImpl inner classes and its xInjectorFactoryProvider field, which GlowApplication puts
 * into the injector map; the field's provider is DaggerApplicationComponentN, N being the class's
 * place in that map.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  public final AppModule appModule;

  public final RoomDBModel roomDBModel;

  public final TrionModule trionModule;

  public final FreewayModule freewayModule;

  public final PrimeModule primeModule;

  public final CommunityModule communityModule;

  public final CommunityModulePartial communityModulePartial;

  public final VideoModule videoModule;

  public final PrimaModule primaModule;

  public Provider<GlowApplication> applicationProvider;

  public Provider<Context> contextProvider;

  public Provider<Application> androidApplicationProvider;

  public Provider<GlowDataBase> glowDataBaseProvider;

  public Provider<DailyLogDao> dailyLogDaoFactory;

  public Provider<LogItemDao> logItemDaoProvider;

  public Provider<InsightDao> insightDaoProvider;

  public Provider<NutritionDao> nutritionDaoProvider;

  public Provider<MedicalLogDao> medicalLogDaoProvider;

  public Provider<NotificationDao> notificationDaoProvider;

  public Provider<UserDailyTodoDao> userDailyTodoDaoProvider;

  public Provider<DailyTaskDao> dailyTaskDaoProvider;

  public Provider<ReminderDao> reminderDaoProvider;

  public Provider<ReminderV27Dao> reminderV27DaoProvider;

  public Provider<AppointmentDao> appointmentDaoProvider;

  public Provider<StatusHistoryDao> statusHistoryDaoProvider;

  public Provider<PeriodDao> periodDaoProvider;

  public Provider<PeriodV2Dao> periodV2DaoProvider;

  public Provider<ChangeLogDao> changeLogDaoProvider;

  public Provider<OpkLogDao> opkLogDaoProvider;

  public Provider<GlowAccounts> glowAccountsProvider;

  public Provider<Train> trainProvider;

  public Provider<MfpApi> mfpApiProvider;

  public Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public Provider<RemoteLoggerManager> remoteLoggerManager;

  public Provider<PregnantStatusManager> pregnantStatusManagerProvider;

  public Provider<PeriodManager> periodManagerProvider;

  public Provider<InsightCache> insightCacheProvider;

  public Provider<MedicalLogRepository> medicalLogRepositoryProvider;

  public Provider<StatusHistoryRepository> statusHistoryRepositoryProvider;

  public Provider<RNPubSub> rnPubSubProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<Gson> gsonProvider;

  public Provider<DiskLruCache> diskLruCacheProvider;

  public Provider<AccountMissingHandler> accountMissingHandlerProvider;

  public Provider<UserInfoImpl> userInfoImplProvider;

  public Provider<UserInfo> userInfoProvider;

  public Provider<IAppInfo> appInfoProvider;

  public Provider<RestRequestInterceptor> restRequestInterceptorProvider;

  public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public Provider<OkHttpClient> okHttpClientProvider;

  public Provider<Retrofit> retrofitProvider;

  public Provider<UserService> userServiceProvider;

  public Provider<PhotoStore> photoStoreProvider;

  public Provider<GroupService> groupServiceProvider;

  public Provider<Retrofit> communityRetrofitProvider;

  public Provider<ChatManager> chatManagerProvider;

  public Provider<ForumBridgeModule.Factory> forumBridgeModuleFactoryProvider;

  public Provider<VideoPickerModule.Factory> videoPickerModuleFactoryProvider;

  public Provider<ForumReactPackage> forumReactPackageProvider;

  public Provider<RNApi> rnApiProvider;

  public Provider<Retrofit> bryoRetrofitProvider;

  public Provider<UserApi> userApiProvider;

  public Provider<RemoteConfigService> remoteConfigServiceProvider;

  public Provider<PrivacyManager> privacyManagerProvider;

  public Provider<SecurityCheck> securityCheckProvider;

  public Provider<RNUserPlanManager> userPlanManagerProvider;

  public Provider<BillingClientWrapper> billingClientWrapperProvider;

  public Provider<GoogleIapClient> googleIapClientProvider;

  public Provider<SamsungIapClient> samsungIapClientProvider;

  public Provider<BundleDownloader> bundleDownloaderProvider;

  public Provider<BundleManager> bundleManagerProvider;

  public Provider<AdsApi> adsApiProvider;

  public Provider<DFPAdsManager> dfpAdsManagerProvider;

  public Provider<DailyLogRepository> dailyLogRepositoryProvider;

  public Provider<ClearDBHelper> clearDBHelperProvider;

  public Provider<SyncFileManager> syncFileManagerProvider;

  public Provider<DbModel> dbModelProvider;

  public Provider<TaskManager> taskManagerProvider;

  public Provider<DailyInfoManager> dailyInfoManagerProvider;

  public Provider<UserManager> userManagerProvider;

  public Provider<Pusher> pusherProvider;

  public Provider<Puller> pullerProvider;

  public Provider<ApptRmdService> apptRmdServiceProvider;

  public Provider<ReminderHelper> reminderHelperProvider;

  public Provider<TutorialManager> tutorialManagerProvider;

  public Provider<PremiumManager> premiumManagerProvider;

  public Provider<CommunityLinkDispatcher> communityLinkDispatcherProvider;

  public Provider<VideoApi> videoApiProvider;

  public Provider<GDPRService> gdprServiceProvider;

  public Provider<MTInterface> mtInterfaceProvider;

  public Provider<Thumbor> thumborProvider;

  public Provider<NotificationHelper> notificationHelperProvider;

  public Provider<LoggerManager> loggerManager;

  public Provider<SyncJob> syncJobFactory;

  public Provider<LoggingJob> loggingJobFactory;

  public Provider<PushJob> pushJobFactory;

  public Provider<LoadMfpDataJob> loadMfpDataJobFactory;

  public Provider<RegistrationJob> registrationJobFactory;

  public Provider<UpdateInsightsJob> updateInsightsJobFactory;

  public Provider<ReminderJob> reminderJobFactory;

  // The injector factories GlowApplication puts into its map, numbered in the map's order: the
  // provider of entry N is DaggerApplicationComponentN.

  public Provider<AndroidInjector.Factory<?>> primeBaseActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> votesViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> imageSourceChooserInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chooseTopicActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chooseGroupActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dailyMotionVideoListViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> trimVideoViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> homeAdsCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cacheProviderInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> iapThankYouActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> premiumStatusViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> meditationViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> gdprActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mainActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> whatIsNewActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> reviewCardPopupInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> iAdFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> interstitialAdPopupImpInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rootActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> notificationReceiverIntentServiceInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> linkDispatcherInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ntfCustomizeActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ntfCustomizeSubActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> overviewPatternViewInjectorFactoryProvider;

  private DaggerApplicationComponent(AppModule appModule, RoomDBModel roomDBModel,
      TrionModule trionModule, FreewayModule freewayModule, PrimeModule primeModule,
      CommunityModule communityModule, CommunityModulePartial communityModulePartial,
      VideoModule videoModule, PrimaModule primaModule, GlowApplication application) {
    this.appModule = appModule;
    this.roomDBModel = roomDBModel;
    this.trionModule = trionModule;
    this.freewayModule = freewayModule;
    this.primeModule = primeModule;
    this.communityModule = communityModule;
    this.communityModulePartial = communityModulePartial;
    this.videoModule = videoModule;
    this.primaModule = primaModule;
    initialize(application);
    initialize2();
    initialize3();
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new agent factory on each call, over the shared plan manager and IAP clients.
   */
  public IapAgent.Factory iapAgentFactory() {
    return new IapAgent.Factory(contextProvider.get(), appInfoProvider.get(), rnApiProvider.get(),
        googleIapClientProvider.get(), samsungIapClientProvider.get(),
        userPlanManagerProvider.get());
  }

  /**
   * Order matters: a provider is created only after every provider it takes, except where a
   * DelegateFactory stands in for one set later.
   */
  @SuppressWarnings("unchecked")
  private void initialize(GlowApplication application) {
    this.applicationProvider = InstanceFactory.create(application);
    // The application is the Context every binding gets.
    this.contextProvider = (Provider) applicationProvider;
    this.androidApplicationProvider = (Provider) applicationProvider;

    // One database for the whole process; every DAO comes from it.
    this.glowDataBaseProvider = DoubleCheck.provider(
        new RoomDBModel_ProvideGlowDataBaseFactory(roomDBModel, contextProvider));
    this.dailyLogDaoFactory = new RoomDBModel_ProvideDailyLogDaoFactory(roomDBModel, glowDataBaseProvider);
    this.logItemDaoProvider = new RoomDBModel_ProvideLogItemDaoFactory(roomDBModel, glowDataBaseProvider);
    this.insightDaoProvider = new RoomDBModel_ProvideInsightDaoFactory(roomDBModel, glowDataBaseProvider);
    this.nutritionDaoProvider = new RoomDBModel_ProvidNutritionDaoFactory(roomDBModel, glowDataBaseProvider);
    this.medicalLogDaoProvider = new RoomDBModel_ProvideMedicalLogDaoFactory(roomDBModel, glowDataBaseProvider);
    this.notificationDaoProvider = new RoomDBModel_ProvideNotificationDaoFactory(roomDBModel, glowDataBaseProvider);
    this.userDailyTodoDaoProvider = new RoomDBModel_ProvideUserDailyTodoDaoFactory(roomDBModel, glowDataBaseProvider);
    this.dailyTaskDaoProvider = new RoomDBModel_ProvideDailyTaskDaoFactory(roomDBModel, glowDataBaseProvider);
    this.reminderDaoProvider = new RoomDBModel_ProvideReminderDaoFactory(roomDBModel, glowDataBaseProvider);
    this.reminderV27DaoProvider = new RoomDBModel_ProvideReminderV27DaoFactory(roomDBModel, glowDataBaseProvider);
    this.appointmentDaoProvider = new RoomDBModel_ProvideAppointmentDaoFactory(roomDBModel, glowDataBaseProvider);
    this.statusHistoryDaoProvider = new RoomDBModel_ProvideStatusHistoryDaoFactory(roomDBModel, glowDataBaseProvider);
    this.periodDaoProvider = new RoomDBModel_ProvidePeriodDaoFactory(roomDBModel, glowDataBaseProvider);
    this.periodV2DaoProvider = new RoomDBModel_ProvidePeriodV2DaoFactory(roomDBModel, glowDataBaseProvider);
    this.changeLogDaoProvider = new RoomDBModel_ProvideChangeLogDaoFactory(roomDBModel, glowDataBaseProvider);
    this.opkLogDaoProvider = new RoomDBModel_ProvideOpkLogDaoFactory(roomDBModel, glowDataBaseProvider);

    // Scoped: one account holder and one Train shared by everything that takes them.
    this.glowAccountsProvider = DoubleCheck.provider(new GlowAccounts_Factory(contextProvider));
    this.trainProvider = DoubleCheck.provider(new AppModule_ProvideTrainFactory(appModule));
    this.mfpApiProvider = DoubleCheck.provider(new MfpApi_Factory(contextProvider));

    this.firebaseAnalyticsProvider = new AppModule_ProvideFirebaseAnalyticsFactory(appModule, contextProvider);
    this.remoteLoggerManager = DoubleCheck.provider(
        new RemoteLoggerManager_Factory(firebaseAnalyticsProvider, contextProvider));

    // Scoped managers and repositories over the DAOs.
    this.pregnantStatusManagerProvider = DoubleCheck.provider(
        new PregnantStatusManager_Factory(statusHistoryDaoProvider));
    this.periodManagerProvider = DoubleCheck.provider(
        PeriodManager_Factory.create(MembersInjectors.<PeriodManager>noOp(), contextProvider));
    this.insightCacheProvider = DoubleCheck.provider(InsightCache_Factory.create());
    this.medicalLogRepositoryProvider = DoubleCheck.provider(
        new MedicalLogRepository_Factory(contextProvider, medicalLogDaoProvider));
    this.statusHistoryRepositoryProvider = DoubleCheck.provider(
        new StatusHistoryRepository_Factory(statusHistoryDaoProvider, pregnantStatusManagerProvider));
    this.rnPubSubProvider = DoubleCheck.provider(new RNPubSub_Factory(contextProvider));

    this.buildInfoProvider = DoubleCheck.provider(new CommunityModule_ProvideBuildInfoFactory(communityModule));
    this.gsonProvider = new AppModule_ProvideGsonFactory(appModule);
    this.diskLruCacheProvider = DoubleCheck.provider(
        new TrionModule_ProvideDiskLruCacheFactory(trionModule, contextProvider));
    this.accountMissingHandlerProvider = AppModule_ProvideAccountMissingHandlerFactory.create(appModule);
    this.userInfoImplProvider = DoubleCheck.provider(
        new UserInfoImpl_Factory(contextProvider, glowAccountsProvider));
    this.userInfoProvider = new CommunityModule_ProvideUserInfoFactory(communityModule, userInfoImplProvider);

    // The app info, the REST client and the forum package need each other: the client's
    // interceptor reads the app info, which carries the forum package, whose bridge talks to the
    // forum through the client. The delegate is set once the app info's provider exists.
    this.appInfoProvider = new DelegateFactory<>();
    this.restRequestInterceptorProvider = new RestRequestInterceptor_Factory(
        glowAccountsProvider, contextProvider, appInfoProvider);
    this.okHttpClientBuilderProvider = new AppModule_ProvideOkHttpClientBuilderFactory(
        appModule, restRequestInterceptorProvider);
    // Scoped: one client, so every service shares its connection pool.
    this.okHttpClientProvider = DoubleCheck.provider(
        new AppModule_ProvideOkHttpClientFactory(appModule, okHttpClientBuilderProvider));
    this.retrofitProvider = DoubleCheck.provider(
        new AppModule_ProvideRestAdapterFactory(appModule, okHttpClientProvider));
    this.userServiceProvider = new AppModule_ProvideUserServiceFactory(appModule, retrofitProvider);
    this.photoStoreProvider = DoubleCheck.provider(new AppModule_ProvidePhotoStoreFactory(
        appModule, androidApplicationProvider, okHttpClientProvider, diskLruCacheProvider));
    this.groupServiceProvider = new CommunityModulePartial_GroupServiceFactory(
        communityModulePartial, buildInfoProvider, okHttpClientProvider);
    this.communityRetrofitProvider = DoubleCheck.provider(new CommunityModulePartial_ProvideRestAdapterFactory(
        communityModulePartial, buildInfoProvider, okHttpClientProvider));
    this.chatManagerProvider = DoubleCheck.provider(new CommunityModulePartial_ChatManagerFactory(
        communityModulePartial, rnPubSubProvider, buildInfoProvider, communityRetrofitProvider));
    this.forumBridgeModuleFactoryProvider = new ForumBridgeModule_Factory_Factory(appInfoProvider,
        buildInfoProvider, groupServiceProvider, userInfoProvider, accountMissingHandlerProvider,
        photoStoreProvider, chatManagerProvider);
    this.videoPickerModuleFactoryProvider = new VideoPickerModule_Factory_Factory(appInfoProvider);
    this.forumReactPackageProvider = new ForumReactPackage_Factory(
        forumBridgeModuleFactoryProvider, videoPickerModuleFactoryProvider);
    DelegateFactory.setDelegate(appInfoProvider, DoubleCheck.provider(new FreewayModule_ProvideIAppInfoFactory(
        freewayModule, contextProvider, glowAccountsProvider, notificationDaoProvider,
        forumReactPackageProvider)));

    this.rnApiProvider = new FreewayModule_ProvideRNApiFactory(freewayModule, okHttpClientProvider);
    this.bryoRetrofitProvider = DoubleCheck.provider(new PrimeModule_ProvideBryoRestAdapterFactory(
        primeModule, okHttpClientProvider, gsonProvider, buildInfoProvider));
    this.userApiProvider = new PrimeModule_ProvideUserApiFactory(primeModule, bryoRetrofitProvider);
    this.remoteConfigServiceProvider = new PrimeModule_ProvideRemoteConfigServiceFactory(
        primeModule, bryoRetrofitProvider);
    this.privacyManagerProvider = DoubleCheck.provider(new PrivacyManager_Factory(
        androidApplicationProvider, userApiProvider, userInfoProvider, buildInfoProvider));
    // Scoped: GlowApplication registers this one instance for every activity's lifecycle.
    this.securityCheckProvider = DoubleCheck.provider(new SecurityCheck_Factory(
        androidApplicationProvider, remoteConfigServiceProvider, buildInfoProvider,
        privacyManagerProvider));

    // Scoped: the plan manager caches the user's plans, so everything shares one.
    this.userPlanManagerProvider = DoubleCheck.provider(new Provider<RNUserPlanManager>() {
      @Override public RNUserPlanManager get() {
        return new RNUserPlanManager(rnApiProvider.get(), rnPubSubProvider.get(), contextProvider.get());
      }
    });
    this.billingClientWrapperProvider = DoubleCheck.provider(
        new BillingClientWrapper_Factory(androidApplicationProvider));
    this.googleIapClientProvider = DoubleCheck.provider(new GoogleIapClient_Factory(
        androidApplicationProvider, billingClientWrapperProvider, appInfoProvider));
    this.samsungIapClientProvider = DoubleCheck.provider(
        new SamsungIapClient_Factory(androidApplicationProvider, appInfoProvider));
    this.bundleDownloaderProvider = new BundleDownloader_Factory(contextProvider, appInfoProvider, rnPubSubProvider);
    this.bundleManagerProvider = DoubleCheck.provider(new BundleManager_Factory(
        contextProvider, rnApiProvider, appInfoProvider, bundleDownloaderProvider));

    this.adsApiProvider = new AppModule_ProvideAdsApiFactory(appModule, okHttpClientProvider);
    this.dfpAdsManagerProvider = DoubleCheck.provider(new DFPAdsManager_Factory(adsApiProvider, contextProvider));
  }

  /**
   * The sync side, the jobs AppJobCreator builds, and the injector factories of the map.
   */
  @SuppressWarnings("unchecked")
  private void initialize2() {
    // Scoped: the repository keeps the day logs' cache.
    this.dailyLogRepositoryProvider = DoubleCheck.provider(new Provider<DailyLogRepository>() {
      @Override public DailyLogRepository get() {
        return new DailyLogRepository(contextProvider.get(), dailyLogDaoFactory.get(),
            periodManagerProvider.get(), pregnantStatusManagerProvider.get(),
            dfpAdsManagerProvider.get());
      }
    });
    // Unscoped: UserManager builds one only when it clears the local data.
    this.clearDBHelperProvider = new Provider<ClearDBHelper>() {
      @Override public ClearDBHelper get() {
        return new ClearDBHelper(dailyLogRepositoryProvider.get(), medicalLogRepositoryProvider.get(),
            notificationDaoProvider.get(), userDailyTodoDaoProvider.get(), dailyTaskDaoProvider.get(),
            insightDaoProvider.get(), nutritionDaoProvider.get(), reminderDaoProvider.get(),
            reminderV27DaoProvider.get(), appointmentDaoProvider.get(),
            statusHistoryRepositoryProvider.get(), periodDaoProvider.get(), periodV2DaoProvider.get(),
            changeLogDaoProvider.get(), opkLogDaoProvider.get());
      }
    };
    // Unscoped: each consumer gets its own SyncFileManager built from the context.
    this.syncFileManagerProvider = new SyncFileManager_Factory(contextProvider);
    this.dbModelProvider = DoubleCheck.provider(DbModel_Factory.create(contextProvider));
    this.userManagerProvider = new DelegateFactory<>();
    this.pusherProvider = DoubleCheck.provider(new Pusher_Factory(contextProvider,
        userDailyTodoDaoProvider, userServiceProvider, userManagerProvider, notificationDaoProvider,
        reminderV27DaoProvider, dailyLogDaoFactory, periodDaoProvider, periodV2DaoProvider,
        changeLogDaoProvider, dailyTaskDaoProvider, insightDaoProvider, medicalLogRepositoryProvider,
        statusHistoryRepositoryProvider, opkLogDaoProvider));
    this.taskManagerProvider = DoubleCheck.provider(
        TaskManager_Factory.create(dbModelProvider, contextProvider, userServiceProvider));
    this.dailyInfoManagerProvider = DoubleCheck.provider(DailyInfoManager_Factory.create(
        contextProvider, taskManagerProvider, dbModelProvider, userServiceProvider, pusherProvider));
    // The user manager and the pusher take each other; the pusher gets the delegate above.
    DelegateFactory.setDelegate(userManagerProvider, DoubleCheck.provider(new Provider<UserManager>() {
      @Override public UserManager get() {
        return new UserManager(contextProvider.get(), userServiceProvider.get(), clearDBHelperProvider,
            periodManagerProvider.get(), dailyInfoManagerProvider.get(), glowAccountsProvider.get(),
            syncFileManagerProvider.get());
      }
    }));
    this.pullerProvider = DoubleCheck.provider(new Puller_Factory(contextProvider,
        userDailyTodoDaoProvider, periodManagerProvider, userManagerProvider, userServiceProvider,
        glowAccountsProvider, notificationDaoProvider, appointmentDaoProvider, reminderV27DaoProvider,
        dailyLogRepositoryProvider, medicalLogRepositoryProvider, insightDaoProvider,
        statusHistoryRepositoryProvider, periodV2DaoProvider, opkLogDaoProvider, rnPubSubProvider));
    this.apptRmdServiceProvider = new AppModule_ProvideApptRmdServiceFactory(appModule, retrofitProvider);
    this.reminderHelperProvider = DoubleCheck.provider(new Provider<ReminderHelper>() {
      @Override public ReminderHelper get() {
        return new ReminderHelper(contextProvider.get(), apptRmdServiceProvider.get(),
            appointmentDaoProvider.get(), reminderV27DaoProvider.get());
      }
    });
    this.tutorialManagerProvider = DoubleCheck.provider(new AppModule_ProvideTutorialManagerFactory(
        appModule, contextProvider, pregnantStatusManagerProvider));
    this.premiumManagerProvider = DoubleCheck.provider(new AppModule_ProvideNewPremiumManagerFactory(appModule));
    this.communityLinkDispatcherProvider = CommunityLinkDispatcher_Factory.create(
        MembersInjectors.<CommunityLinkDispatcher>noOp());
    this.videoApiProvider = new VideoModule_ProvideVideoApiFactory(videoModule, retrofitProvider);
    this.gdprServiceProvider = new PrimaModule_ProvideGDPRServiceFactory(primaModule, retrofitProvider);
    this.mtInterfaceProvider = DoubleCheck.provider(new Provider<MTInterface>() {
      @Override public MTInterface get() {
        return new PrimaMTInterface(dailyLogRepositoryProvider.get(), userPlanManagerProvider.get(),
            glowAccountsProvider.get(), contextProvider.get());
      }
    });

    this.thumborProvider = new TrionModule_ProvideThumborFactory(trionModule);
    this.notificationHelperProvider = NotificationHelper_Factory.INSTANCE;

    // GlowApplication keeps a lazy of this one; the jobs below are new on each get, as
    // AppJobCreator asks for a new job each time one runs.
    this.loggerManager = new LoggerManager_Factory(contextProvider, userServiceProvider, logItemDaoProvider);
    this.syncJobFactory = new SyncJob_Factory(contextProvider, glowAccountsProvider, pusherProvider,
        pullerProvider, bundleManagerProvider, rnPubSubProvider, userPlanManagerProvider);
    this.loggingJobFactory = new LoggingJob_Factory(loggerManager);
    this.pushJobFactory = new PushJob_Factory(contextProvider, glowAccountsProvider, pusherProvider,
        userManagerProvider, dfpAdsManagerProvider);
    this.loadMfpDataJobFactory = new LoadMfpDataJob_Factory(contextProvider, nutritionDaoProvider, mfpApiProvider);
    this.registrationJobFactory = new RegistrationJob_Factory(contextProvider, glowAccountsProvider,
        userServiceProvider);
    this.updateInsightsJobFactory = new UpdateInsightsJob_Factory(userServiceProvider, trainProvider,
        insightDaoProvider);
    this.reminderJobFactory = new ReminderJob_Factory(contextProvider, glowAccountsProvider,
        reminderHelperProvider, trainProvider);

    this.primeBaseActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent6(this);
    this.votesViewInjectorFactoryProvider = (Provider) new DaggerApplicationComponent23(this);
    this.imageSourceChooserInjectorFactoryProvider = (Provider) new DaggerApplicationComponent29(this);
    this.chooseTopicActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent41(this);
    this.chooseGroupActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent43(this);
    this.dailyMotionVideoListViewModelInjectorFactoryProvider = (Provider) new DaggerApplicationComponent51(this);
    this.trimVideoViewModelInjectorFactoryProvider = (Provider) new DaggerApplicationComponent54(this);
    this.homeAdsCardInjectorFactoryProvider = (Provider) new DaggerApplicationComponent56(this);
    this.cacheProviderInjectorFactoryProvider = (Provider) new DaggerApplicationComponent57(this);
    this.iapThankYouActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent58(this);
    this.premiumStatusViewInjectorFactoryProvider = (Provider) new DaggerApplicationComponent60(this);
    this.meditationViewModelInjectorFactoryProvider = (Provider) new DaggerApplicationComponent63(this);
    this.gdprActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent69(this);
    this.mainActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent70(this);
    this.whatIsNewActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent118(this);
    this.reviewCardPopupInjectorFactoryProvider = (Provider) new DaggerApplicationComponent128(this);
    this.iAdFragmentInjectorFactoryProvider = (Provider) new DaggerApplicationComponent135(this);
    this.interstitialAdPopupImpInjectorFactoryProvider = (Provider) new DaggerApplicationComponent144(this);
    this.rootActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent145(this);
    this.notificationReceiverIntentServiceInjectorFactoryProvider = (Provider) new DaggerApplicationComponent157(this);
    this.linkDispatcherInjectorFactoryProvider = (Provider) new DaggerApplicationComponent162(this);
    this.ntfCustomizeActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent204(this);
    this.ntfCustomizeSubActivityInjectorFactoryProvider = (Provider) new DaggerApplicationComponent205(this);
    this.overviewPatternViewInjectorFactoryProvider = (Provider) new DaggerApplicationComponent215(this);
  }

  // One factory and one injector for each class of the map. The factory hands out a new injector
  // for the instance; the injector sets that instance's injected fields from the providers above.
  // A class with no injected field gets an injector that does nothing.

  public final class PrimeBaseActivitySubcomponentFactory implements AndroidInjector.Factory<PrimeBaseActivity> {
    @Override public AndroidInjector<PrimeBaseActivity> create(PrimeBaseActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PrimeBaseActivitySubcomponentImpl();
    }
  }

  private final class PrimeBaseActivitySubcomponentImpl implements AndroidInjector<PrimeBaseActivity> {
    @Override public void inject(PrimeBaseActivity instance) {
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class VotesViewSubcomponentFactory implements AndroidInjector.Factory<VotesView> {
    @Override public AndroidInjector<VotesView> create(VotesView instance) {
      Preconditions.checkNotNull(instance);
      return new VotesViewSubcomponentImpl();
    }
  }

  private static final class VotesViewSubcomponentImpl implements AndroidInjector<VotesView> {
    @Override public void inject(VotesView instance) {
    }
  }

  public final class ImageSourceChooserSubcomponentFactory implements AndroidInjector.Factory<ImageSourceChooser> {
    @Override public AndroidInjector<ImageSourceChooser> create(ImageSourceChooser instance) {
      Preconditions.checkNotNull(instance);
      return new ImageSourceChooserSubcomponentImpl();
    }
  }

  private static final class ImageSourceChooserSubcomponentImpl implements AndroidInjector<ImageSourceChooser> {
    @Override public void inject(ImageSourceChooser instance) {
    }
  }

  public final class ChooseTopicActivitySubcomponentFactory implements AndroidInjector.Factory<ChooseTopicActivity> {
    @Override public AndroidInjector<ChooseTopicActivity> create(ChooseTopicActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChooseTopicActivitySubcomponentImpl();
    }
  }

  private final class ChooseTopicActivitySubcomponentImpl implements AndroidInjector<ChooseTopicActivity> {
    @Override public void inject(ChooseTopicActivity instance) {
      instance.videoApi = videoApiProvider.get();
    }
  }

  public final class ChooseGroupActivitySubcomponentFactory implements AndroidInjector.Factory<ChooseGroupActivity> {
    @Override public AndroidInjector<ChooseGroupActivity> create(ChooseGroupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChooseGroupActivitySubcomponentImpl();
    }
  }

  private final class ChooseGroupActivitySubcomponentImpl implements AndroidInjector<ChooseGroupActivity> {
    @Override public void inject(ChooseGroupActivity instance) {
      instance.videoApi = videoApiProvider.get();
    }
  }

  public final class DailyMotionVideoListViewModelSubcomponentFactory
      implements AndroidInjector.Factory<DailyMotionVideoListViewModel> {
    @Override public AndroidInjector<DailyMotionVideoListViewModel> create(
        DailyMotionVideoListViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new DailyMotionVideoListViewModelSubcomponentImpl();
    }
  }

  private final class DailyMotionVideoListViewModelSubcomponentImpl
      implements AndroidInjector<DailyMotionVideoListViewModel> {
    @Override public void inject(DailyMotionVideoListViewModel instance) {
      instance.videoApi = videoApiProvider.get();
    }
  }

  public final class TrimVideoViewModelSubcomponentFactory implements AndroidInjector.Factory<TrimVideoViewModel> {
    @Override public AndroidInjector<TrimVideoViewModel> create(TrimVideoViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new TrimVideoViewModelSubcomponentImpl();
    }
  }

  private static final class TrimVideoViewModelSubcomponentImpl implements AndroidInjector<TrimVideoViewModel> {
    @Override public void inject(TrimVideoViewModel instance) {
    }
  }

  public final class HomeAdsCardSubcomponentFactory implements AndroidInjector.Factory<HomeAdsCard> {
    @Override public AndroidInjector<HomeAdsCard> create(HomeAdsCard instance) {
      Preconditions.checkNotNull(instance);
      return new HomeAdsCardSubcomponentImpl();
    }
  }

  private static final class HomeAdsCardSubcomponentImpl implements AndroidInjector<HomeAdsCard> {
    @Override public void inject(HomeAdsCard instance) {
    }
  }

  public final class CacheProviderSubcomponentFactory implements AndroidInjector.Factory<CacheProvider> {
    @Override public AndroidInjector<CacheProvider> create(CacheProvider instance) {
      Preconditions.checkNotNull(instance);
      return new CacheProviderSubcomponentImpl();
    }
  }

  private final class CacheProviderSubcomponentImpl implements AndroidInjector<CacheProvider> {
    @Override public void inject(CacheProvider instance) {
      instance.diskCacheProvider = diskLruCacheProvider;
    }
  }

  public final class IapThankYouActivitySubcomponentFactory implements AndroidInjector.Factory<IapThankYouActivity> {
    @Override public AndroidInjector<IapThankYouActivity> create(IapThankYouActivity instance) {
      Preconditions.checkNotNull(instance);
      return new IapThankYouActivitySubcomponentImpl();
    }
  }

  private static final class IapThankYouActivitySubcomponentImpl implements AndroidInjector<IapThankYouActivity> {
    @Override public void inject(IapThankYouActivity instance) {
    }
  }

  public final class PremiumStatusViewSubcomponentFactory implements AndroidInjector.Factory<PremiumStatusView> {
    @Override public AndroidInjector<PremiumStatusView> create(PremiumStatusView instance) {
      Preconditions.checkNotNull(instance);
      return new PremiumStatusViewSubcomponentImpl();
    }
  }

  private final class PremiumStatusViewSubcomponentImpl implements AndroidInjector<PremiumStatusView> {
    @Override public void inject(PremiumStatusView instance) {
      PremiumStatusView_MembersInjector.create(userPlanManagerProvider).injectMembers(instance);
    }
  }

  public final class MeditationViewModelSubcomponentFactory implements AndroidInjector.Factory<MeditationViewModel> {
    @Override public AndroidInjector<MeditationViewModel> create(MeditationViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new MeditationViewModelSubcomponentImpl();
    }
  }

  private final class MeditationViewModelSubcomponentImpl implements AndroidInjector<MeditationViewModel> {
    @Override public void inject(MeditationViewModel instance) {
      instance.mtInterface = mtInterfaceProvider.get();
    }
  }

  public final class GDPRActivitySubcomponentFactory implements AndroidInjector.Factory<GDPRActivity> {
    @Override public AndroidInjector<GDPRActivity> create(GDPRActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GDPRActivitySubcomponentImpl();
    }
  }

  private final class GDPRActivitySubcomponentImpl implements AndroidInjector<GDPRActivity> {
    @Override public void inject(GDPRActivity instance) {
      instance.gdprApi = gdprServiceProvider.get();
    }
  }

  public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
    @Override public AndroidInjector<MainActivity> create(MainActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MainActivitySubcomponentImpl();
    }
  }

  private final class MainActivitySubcomponentImpl implements AndroidInjector<MainActivity> {
    @Override public void inject(MainActivity instance) {
      instance.train = trainProvider.get();
      instance.insightCache = insightCacheProvider.get();
      instance.tutorialManager = tutorialManagerProvider.get();
    }
  }

  public final class WhatIsNewActivitySubcomponentFactory implements AndroidInjector.Factory<WhatIsNewActivity> {
    @Override public AndroidInjector<WhatIsNewActivity> create(WhatIsNewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WhatIsNewActivitySubcomponentImpl();
    }
  }

  private static final class WhatIsNewActivitySubcomponentImpl implements AndroidInjector<WhatIsNewActivity> {
    @Override public void inject(WhatIsNewActivity instance) {
    }
  }

  public final class RootActivitySubcomponentFactory implements AndroidInjector.Factory<RootActivity> {
    @Override public AndroidInjector<RootActivity> create(RootActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RootActivitySubcomponentImpl();
    }
  }

  private final class RootActivitySubcomponentImpl implements AndroidInjector<RootActivity> {
    @Override public void inject(RootActivity instance) {
      RootActivity_MembersInjector.create(pullerProvider, pusherProvider, opkLogDaoProvider,
          periodManagerProvider, glowAccountsProvider, syncFileManagerProvider,
          premiumManagerProvider, privacyManagerProvider, tutorialManagerProvider)
          .injectMembers(instance);
    }
  }

  public final class LinkDispatcherSubcomponentFactory implements AndroidInjector.Factory<LinkDispatcher> {
    @Override public AndroidInjector<LinkDispatcher> create(LinkDispatcher instance) {
      Preconditions.checkNotNull(instance);
      return new LinkDispatcherSubcomponentImpl();
    }
  }

  private final class LinkDispatcherSubcomponentImpl implements AndroidInjector<LinkDispatcher> {
    @Override public void inject(LinkDispatcher instance) {
      LinkDispatcher_MembersInjector.create(glowAccountsProvider, userServiceProvider,
          communityLinkDispatcherProvider).injectMembers(instance);
    }
  }

  public final class ReviewCardPopupSubcomponentFactory implements AndroidInjector.Factory<ReviewCardPopup> {
    @Override public AndroidInjector<ReviewCardPopup> create(ReviewCardPopup instance) {
      Preconditions.checkNotNull(instance);
      return new ReviewCardPopupSubcomponentImpl();
    }
  }

  private final class ReviewCardPopupSubcomponentImpl implements AndroidInjector<ReviewCardPopup> {
    @Override public void inject(ReviewCardPopup instance) {
      instance.userPlanManager = userPlanManagerProvider.get();
    }
  }

  public final class IAdFragmentSubcomponentFactory implements AndroidInjector.Factory<IAdFragment> {
    @Override public AndroidInjector<IAdFragment> create(IAdFragment instance) {
      Preconditions.checkNotNull(instance);
      return new IAdFragmentSubcomponentImpl();
    }
  }

  private final class IAdFragmentSubcomponentImpl implements AndroidInjector<IAdFragment> {
    @Override public void inject(IAdFragment instance) {
      instance.adManager = (InterstitialAdsManager) dfpAdsManagerProvider.get();
    }
  }

  public final class InterstitialAdPopupImpSubcomponentFactory implements AndroidInjector.Factory<InterstitialAdPopupImp> {
    @Override public AndroidInjector<InterstitialAdPopupImp> create(InterstitialAdPopupImp instance) {
      Preconditions.checkNotNull(instance);
      return new InterstitialAdPopupImpSubcomponentImpl();
    }
  }

  private final class InterstitialAdPopupImpSubcomponentImpl implements AndroidInjector<InterstitialAdPopupImp> {
    @Override public void inject(InterstitialAdPopupImp instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
    }
  }

  public final class NotificationReceiverIntentServiceSubcomponentFactory implements AndroidInjector.Factory<NotificationReceiverIntentService> {
    @Override public AndroidInjector<NotificationReceiverIntentService> create(NotificationReceiverIntentService instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationReceiverIntentServiceSubcomponentImpl();
    }
  }

  private final class NotificationReceiverIntentServiceSubcomponentImpl implements AndroidInjector<NotificationReceiverIntentService> {
    @Override public void inject(NotificationReceiverIntentService instance) {
      NotificationReceiverIntentService_MembersInjector.create(thumborProvider, glowAccountsProvider,
          notificationHelperProvider).injectMembers(instance);
    }
  }

  public final class NTFCustomizeActivitySubcomponentFactory implements AndroidInjector.Factory<NTFCustomizeActivity> {
    @Override public AndroidInjector<NTFCustomizeActivity> create(NTFCustomizeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NTFCustomizeActivitySubcomponentImpl();
    }
  }

  private final class NTFCustomizeActivitySubcomponentImpl implements AndroidInjector<NTFCustomizeActivity> {
    @Override public void inject(NTFCustomizeActivity instance) {
      instance.userService = userServiceProvider.get();
    }
  }

  public final class NTFCustomizeSubActivitySubcomponentFactory implements AndroidInjector.Factory<NTFCustomizeSubActivity> {
    @Override public AndroidInjector<NTFCustomizeSubActivity> create(NTFCustomizeSubActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NTFCustomizeSubActivitySubcomponentImpl();
    }
  }

  private final class NTFCustomizeSubActivitySubcomponentImpl implements AndroidInjector<NTFCustomizeSubActivity> {
    @Override public void inject(NTFCustomizeSubActivity instance) {
      instance.userService = userServiceProvider.get();
    }
  }

  public final class OverviewPatternViewSubcomponentFactory implements AndroidInjector.Factory<OverviewPatternView> {
    @Override public AndroidInjector<OverviewPatternView> create(OverviewPatternView instance) {
      Preconditions.checkNotNull(instance);
      return new OverviewPatternViewSubcomponentImpl();
    }
  }

  private static final class OverviewPatternViewSubcomponentImpl implements AndroidInjector<OverviewPatternView> {
    @Override public void inject(OverviewPatternView instance) {
    }
  }

  /**
   * Takes the application; build() fails when it was not given.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private GlowApplication application;

    @Override
    public Builder application(GlowApplication application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      Preconditions.checkBuilderRequirement(application, GlowApplication.class);
      return new DaggerApplicationComponent(new AppModule(), new RoomDBModel(), new TrionModule(),
          new FreewayModule(), new PrimeModule(), new CommunityModule(), new CommunityModulePartial(),
          new VideoModule(), new PrimaModule(), application);
    }
  }

  // The bindings the injectors below take that initialize and initialize2 do not set up, then the
  // injector factories of the map's entries 124 to 239 that had none.

  public Provider<OpkLogRepository> opkLogRepositoryProvider;

  public Provider<PatternManager> patternManagerProvider;

  public Provider<PatternMocker> patternMockerProvider;

  public Provider<LogStatusManager> logStatusManagerProvider;

  public Provider<ChartDataManager> chartDataManagerProvider;

  public Provider<SamsungPeriodManager> samsungPeriodManagerProvider;

  public Provider<TooltipManager> tooltipManagerProvider;

  public Provider<StatusChangeManager> statusChangeManagerProvider;

  public Provider<GlowNativoAdsManager> glowNativoAdsManagerProvider;

  public Provider<ResourceUtil> resourceUtilProvider;

  public Provider<IapAgent.Factory> iapAgentFactoryProvider;

  public Provider<BryoService> bryoServiceProvider;

  public Provider<GFService> gfServiceProvider;

  public Provider<LocationInterceptor> locationInterceptorProvider;

  public Provider<OkHttpClient> okHttpClientWithLocationProvider;

  public Provider<FertilityService> fertilityServiceProvider;

  public Provider<GoogleLocationService> googleLocationServiceProvider;

  public Provider<GlowLocationManager> glowLocationManagerProvider;

  public Provider<UserServicePlus> userServicePlusProvider;

  public Provider<GlowPopulationDataBase> glowPopulationDataBaseProvider;

  public Provider<InsightGlowDataDao> insightGlowDataDaoProvider;

  public Provider<SummaryManager> summaryManagerProvider;

  public Provider<ViewModelFactory> viewModelFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cycleHistoryActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> insightAdCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> notificationAdCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> articleTabFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> forecastAdsCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> glowChartFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> insightV2ActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> insightV2FragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> healthTipActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> bottomSheetLogViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> homeChartCardViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> homeTopCardViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> contentListViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> logShortcutsViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> resourceTabActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> periodTrackerViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> homePageFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rnCommunityTabFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> welcomeAActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> signInActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> genderPickerInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> setupTtcFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> periodInfoFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> userInformationFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> signUpActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> newSignUpActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> newPeriodEditorFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> newUserInfoFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> priceLoaderInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> debugHomeActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> hotTopicListRemoteViewsFactoryInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> clickableTextViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> logClickableImageViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> urlDecoderActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chapterActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> reviewActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> reviewsActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> reviewDetailClinicActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> fertilityDetailsActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> fertilitySearchResultActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> fertilitySearchActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> fertilityHomeInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> locationSearchActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> webInterfaceImplInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> fertilityGeneralWebActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> opkResultActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> digitalResultFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> scanResultFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> opkEditorActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ovulationInputInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pregnancyRecordEditorActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> scoopsActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> premiumOnBoardingActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> personalSummaryFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> addPeriodFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> calendarViewFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> questionFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> samsungPremiumActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cycleStageReportActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cycleStageReportListActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dorreNexActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dorreNexPopupInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> brStartDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> reminderEditorDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> summaryFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> partnerSummaryFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> summaryManagerInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> myCycleFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartOverviewFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartSegmentViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> nutritionChartFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> notificationActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> alertActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> notificationFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> reminderFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> insightLinkActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> bbtChartFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartOverlayOptionsActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartOverlayFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> shareActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartLegendActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> patternDetailActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> patternActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pullerFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pusherInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pullerInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> invitePartnerDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> disconnectPartnerDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> exportPdfDataReportDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> makeUpInfoActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> predictionOnInfoDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> settingsActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> genderPickerWarningDialogInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> statusChangeActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> treatmentChangeActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> fertilityTestingWorkupActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> thirdPartyConnectionActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> switchToPregnancyActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> editBabyDueDateActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> leavePregnancyActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> editPregnantEndDateActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> myGoalActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> emailChangeFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dataProtectionViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> healthProfileActivityInjectorFactoryProvider;

  /**
   * The bindings the injectors of the map's later entries take, then those entries' injector
   * factories. Runs after initialize2, so every provider it reads is set.
   */
  @SuppressWarnings("unchecked")
  private void initialize3() {
    this.opkLogRepositoryProvider = (Provider) new OpkLogRepository_Factory(opkLogDaoProvider);
    this.patternManagerProvider = new PatternManager_Factory(contextProvider, dailyLogDaoFactory);
    this.patternMockerProvider = PatternMocker_Factory.INSTANCE;
    this.logStatusManagerProvider = (Provider) LogStatusManager_Factory.INSTANCE;
    // Scoped: the chart screens share one chart data manager and the data it has loaded.
    this.chartDataManagerProvider = DoubleCheck.provider(new Provider<ChartDataManager>() {
      @Override public ChartDataManager get() {
        return new ChartDataManager(contextProvider.get(), dbModelProvider.get(),
            periodManagerProvider.get());
      }
    });
    this.samsungPeriodManagerProvider = new SamsungPeriodManager_Factory(androidApplicationProvider,
        periodV2DaoProvider);
    this.tooltipManagerProvider = (Provider) new TooltipManager_Factory(contextProvider);
    this.statusChangeManagerProvider = new Provider<StatusChangeManager>() {
      @Override public StatusChangeManager get() {
        return new StatusChangeManager(contextProvider.get(), statusHistoryRepositoryProvider.get(),
            periodManagerProvider.get(), glowAccountsProvider.get());
      }
    };
    this.glowNativoAdsManagerProvider = new Provider<GlowNativoAdsManager>() {
      @Override public GlowNativoAdsManager get() {
        return new GlowNativoAdsManager(contextProvider.get(), adsApiProvider.get());
      }
    };
    this.resourceUtilProvider = (Provider) new AppModule_ProvideResourceUtilFactory(appModule,
        androidApplicationProvider);
    this.iapAgentFactoryProvider = new Provider<IapAgent.Factory>() {
      @Override public IapAgent.Factory get() {
        return iapAgentFactory();
      }
    };
    // The sign-up A/B test is served by the same host as the prime user API.
    this.bryoServiceProvider = new Provider<BryoService>() {
      @Override public BryoService get() {
        return Preconditions.checkNotNull(bryoRetrofitProvider.get().create(BryoService.class),
            "Cannot return null from a non-@Nullable @Provides method");
      }
    };
    this.gfServiceProvider = AppModule_ProvideGFServiceFactory.create(appModule, retrofitProvider);
    // The fertility service's client adds the user's location to each request.
    this.locationInterceptorProvider = new LocationInterceptor_Factory(contextProvider);
    this.okHttpClientWithLocationProvider = DoubleCheck.provider(
        new AppModule_ProvideOkHttpClientWithLocationFactory(appModule, okHttpClientBuilderProvider,
            locationInterceptorProvider));
    this.fertilityServiceProvider = AppModule_ProvideFertilityServiceFactory.create(appModule,
        okHttpClientWithLocationProvider);
    this.googleLocationServiceProvider = (Provider) new AppModule_ProvideGoogleLocationServiceFactory(
        appModule, okHttpClientProvider);
    this.glowLocationManagerProvider = (Provider) new GlowLocationManager_Factory(contextProvider,
        googleLocationServiceProvider);
    this.userServicePlusProvider = (Provider) new AppModule_ProvideUserServicePlusFactory(appModule,
        okHttpClientProvider);
    // One population database for the whole process, as for glowDataBaseProvider.
    this.glowPopulationDataBaseProvider = DoubleCheck.provider(
        new RoomDBModel_ProvideGlowPopulationDataBaseFactory(roomDBModel, contextProvider));
    this.insightGlowDataDaoProvider = new RoomDBModel_ProvideInsightGlowDataDaoFactory(roomDBModel,
        glowPopulationDataBaseProvider);
    this.summaryManagerProvider = new Provider<SummaryManager>() {
      @Override public SummaryManager get() {
        return new SummaryManager(contextProvider.get(), dailyLogRepositoryProvider.get(),
            opkLogRepositoryProvider.get());
      }
    };
    // The view models the screens ask ViewModelFactory for, each new on every get; the
    // ViewModelProvider of the screen keeps the one it made.
    this.viewModelFactoryProvider = new Provider<ViewModelFactory>() {
      @Override public ViewModelFactory get() {
        return new ViewModelFactory(
            MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(10)
                .put(PeriodTrackerViewModel.class, (Provider) new PeriodTrackerViewModel_Factory(
                    androidApplicationProvider, pregnantStatusManagerProvider, dailyLogDaoFactory,
                    insightDaoProvider, userServicePlusProvider))
                .put(PredictRecapViewModel.class, (Provider) new PredictRecapViewModel_Factory(
                    androidApplicationProvider, pregnantStatusManagerProvider))
                .put(CycleStageReportViewModel.class, (Provider) new CycleStageReportViewModel_Factory(
                    androidApplicationProvider, periodManagerProvider, dailyLogRepositoryProvider))
                .put(InsightV2ViewModel.class, () -> new InsightV2ViewModel(
                    androidApplicationProvider.get(), periodManagerProvider.get(),
                    pregnantStatusManagerProvider.get(), insightDaoProvider.get(),
                    dailyLogDaoFactory.get(), insightGlowDataDaoProvider.get(),
                    userPlanManagerProvider.get()))
                .put(HealthTipViewModel.class, () -> new HealthTipViewModel(
                    androidApplicationProvider.get(), insightDaoProvider.get(),
                    userServiceProvider.get(), dfpAdsManagerProvider.get(),
                    userPlanManagerProvider.get()))
                .put(CycleSummaryViewModel.class, () -> new CycleSummaryViewModel(
                    androidApplicationProvider.get(), dailyLogRepositoryProvider.get(),
                    opkLogRepositoryProvider.get(), pregnantStatusManagerProvider.get()))
                .put(RecapViewModel.class, () -> new RecapViewModel(androidApplicationProvider.get(),
                    dailyLogRepositoryProvider.get(), summaryManagerProvider.get(),
                    periodManagerProvider.get(), pregnantStatusManagerProvider.get()))
                // These two inject their own members when they are built.
                .put(AnalysisTabViewModel.class, () -> new AnalysisTabViewModel(
                    androidApplicationProvider.get()))
                .put(HomeViewModel.class, () -> new HomeViewModel(androidApplicationProvider.get()))
                .build());
      }
    };

    // These entries have no DaggerApplicationComponentN piece: each provider hands out a new
    // factory on every call, as the pieces do.
    this.cycleHistoryActivityInjectorFactoryProvider = () -> new CycleHistoryActivitySubcomponentFactory();
    this.insightAdCardInjectorFactoryProvider = () -> new InsightAdCardSubcomponentFactory();
    this.notificationAdCardInjectorFactoryProvider = () -> new NotificationAdCardSubcomponentFactory();
    this.articleTabFragmentInjectorFactoryProvider = () -> new ArticleTabFragmentSubcomponentFactory();
    this.forecastAdsCardInjectorFactoryProvider = () -> new ForecastAdsCardSubcomponentFactory();
    this.glowChartFragmentInjectorFactoryProvider = () -> new GlowChartFragmentSubcomponentFactory();
    this.insightV2ActivityInjectorFactoryProvider = () -> new InsightV2ActivitySubcomponentFactory();
    this.insightV2FragmentInjectorFactoryProvider = () -> new InsightV2FragmentSubcomponentFactory();
    this.healthTipActivityInjectorFactoryProvider = () -> new HealthTipActivitySubcomponentFactory();
    this.bottomSheetLogViewModelInjectorFactoryProvider = () -> new BottomSheetLogViewModelSubcomponentFactory();
    this.homeChartCardViewModelInjectorFactoryProvider = () -> new HomeChartCardViewModelSubcomponentFactory();
    this.homeTopCardViewModelInjectorFactoryProvider = () -> new HomeTopCardViewModelSubcomponentFactory();
    this.contentListViewModelInjectorFactoryProvider = () -> new ContentListViewModelSubcomponentFactory();
    this.logShortcutsViewModelInjectorFactoryProvider = () -> new LogShortcutsViewModelSubcomponentFactory();
    this.resourceTabActivityInjectorFactoryProvider = () -> new ResourceTabActivitySubcomponentFactory();
    this.periodTrackerViewModelInjectorFactoryProvider = () -> new PeriodTrackerViewModelSubcomponentFactory();
    this.homePageFragmentInjectorFactoryProvider = () -> new HomePageFragmentSubcomponentFactory();
    this.rnCommunityTabFragmentInjectorFactoryProvider = () -> new RnCommunityTabFragmentSubcomponentFactory();
    this.welcomeAActivityInjectorFactoryProvider = () -> new WelcomeAActivitySubcomponentFactory();
    this.signInActivityInjectorFactoryProvider = () -> new SignInActivitySubcomponentFactory();
    this.genderPickerInjectorFactoryProvider = () -> new GenderPickerSubcomponentFactory();
    this.setupTtcFragmentInjectorFactoryProvider = () -> new SetupTtcFragmentSubcomponentFactory();
    this.periodInfoFragmentInjectorFactoryProvider = () -> new PeriodInfoFragmentSubcomponentFactory();
    this.userInformationFragmentInjectorFactoryProvider = () -> new UserInformationFragmentSubcomponentFactory();
    this.signUpActivityInjectorFactoryProvider = () -> new SignUpActivitySubcomponentFactory();
    this.newSignUpActivityInjectorFactoryProvider = () -> new NewSignUpActivitySubcomponentFactory();
    this.newPeriodEditorFragmentInjectorFactoryProvider = () -> new NewPeriodEditorFragmentSubcomponentFactory();
    this.newUserInfoFragmentInjectorFactoryProvider = () -> new NewUserInfoFragmentSubcomponentFactory();
    this.priceLoaderInjectorFactoryProvider = () -> new PriceLoaderSubcomponentFactory();
    this.debugHomeActivityInjectorFactoryProvider = () -> new DebugHomeActivitySubcomponentFactory();
    this.hotTopicListRemoteViewsFactoryInjectorFactoryProvider = () -> new HotTopicListRemoteViewsFactorySubcomponentFactory();
    this.clickableTextViewInjectorFactoryProvider = () -> new ClickableTextViewSubcomponentFactory();
    this.logClickableImageViewInjectorFactoryProvider = () -> new LogClickableImageViewSubcomponentFactory();
    this.urlDecoderActivityInjectorFactoryProvider = () -> new UrlDecoderActivitySubcomponentFactory();
    this.chapterActivityInjectorFactoryProvider = () -> new ChapterActivitySubcomponentFactory();
    this.reviewActivityInjectorFactoryProvider = () -> new ReviewActivitySubcomponentFactory();
    this.reviewsActivityInjectorFactoryProvider = () -> new ReviewsActivitySubcomponentFactory();
    this.reviewDetailClinicActivityInjectorFactoryProvider = () -> new ReviewDetailClinicActivitySubcomponentFactory();
    this.fertilityDetailsActivityInjectorFactoryProvider = () -> new FertilityDetailsActivitySubcomponentFactory();
    this.fertilitySearchResultActivityInjectorFactoryProvider = () -> new FertilitySearchResultActivitySubcomponentFactory();
    this.fertilitySearchActivityInjectorFactoryProvider = () -> new FertilitySearchActivitySubcomponentFactory();
    this.fertilityHomeInjectorFactoryProvider = () -> new FertilityHomeSubcomponentFactory();
    this.locationSearchActivityInjectorFactoryProvider = () -> new LocationSearchActivitySubcomponentFactory();
    this.webInterfaceImplInjectorFactoryProvider = () -> new WebInterfaceImplSubcomponentFactory();
    this.fertilityGeneralWebActivityInjectorFactoryProvider = () -> new FertilityGeneralWebActivitySubcomponentFactory();
    this.opkResultActivityInjectorFactoryProvider = () -> new OpkResultActivitySubcomponentFactory();
    this.digitalResultFragmentInjectorFactoryProvider = () -> new DigitalResultFragmentSubcomponentFactory();
    this.scanResultFragmentInjectorFactoryProvider = () -> new ScanResultFragmentSubcomponentFactory();
    this.opkEditorActivityInjectorFactoryProvider = () -> new OpkEditorActivitySubcomponentFactory();
    this.ovulationInputInjectorFactoryProvider = () -> new OvulationInputSubcomponentFactory();
    this.pregnancyRecordEditorActivityInjectorFactoryProvider = () -> new PregnancyRecordEditorActivitySubcomponentFactory();
    this.scoopsActivityInjectorFactoryProvider = () -> new ScoopsActivitySubcomponentFactory();
    this.premiumOnBoardingActivityInjectorFactoryProvider = () -> new PremiumOnBoardingActivitySubcomponentFactory();
    this.personalSummaryFragmentInjectorFactoryProvider = () -> new PersonalSummaryFragmentSubcomponentFactory();
    this.addPeriodFragmentInjectorFactoryProvider = () -> new AddPeriodFragmentSubcomponentFactory();
    this.calendarViewFragmentInjectorFactoryProvider = () -> new CalendarViewFragmentSubcomponentFactory();
    this.questionFragmentInjectorFactoryProvider = () -> new QuestionFragmentSubcomponentFactory();
    this.samsungPremiumActivityInjectorFactoryProvider = () -> new SamsungPremiumActivitySubcomponentFactory();
    this.cycleStageReportActivityInjectorFactoryProvider = () -> new CycleStageReportActivitySubcomponentFactory();
    this.cycleStageReportListActivityInjectorFactoryProvider = () -> new CycleStageReportListActivitySubcomponentFactory();
    this.dorreNexActivityInjectorFactoryProvider = () -> new DorreNexActivitySubcomponentFactory();
    this.dorreNexPopupInjectorFactoryProvider = () -> new DorreNexPopupSubcomponentFactory();
    this.brStartDialogFragmentInjectorFactoryProvider = () -> new BrStartDialogFragmentSubcomponentFactory();
    this.chartActivityInjectorFactoryProvider = () -> new ChartActivitySubcomponentFactory();
    this.reminderEditorDialogFragmentInjectorFactoryProvider = () -> new ReminderEditorDialogFragmentSubcomponentFactory();
    this.summaryFragmentInjectorFactoryProvider = () -> new SummaryFragmentSubcomponentFactory();
    this.partnerSummaryFragmentInjectorFactoryProvider = () -> new PartnerSummaryFragmentSubcomponentFactory();
    this.summaryManagerInjectorFactoryProvider = () -> new SummaryManagerSubcomponentFactory();
    this.myCycleFragmentInjectorFactoryProvider = () -> new MyCycleFragmentSubcomponentFactory();
    this.chartOverviewFragmentInjectorFactoryProvider = () -> new ChartOverviewFragmentSubcomponentFactory();
    this.chartSegmentViewInjectorFactoryProvider = () -> new ChartSegmentViewSubcomponentFactory();
    this.chartFragmentInjectorFactoryProvider = () -> new ChartFragmentSubcomponentFactory();
    this.nutritionChartFragmentInjectorFactoryProvider = () -> new NutritionChartFragmentSubcomponentFactory();
    this.notificationActivityInjectorFactoryProvider = () -> new NotificationActivitySubcomponentFactory();
    this.alertActivityInjectorFactoryProvider = () -> new AlertActivitySubcomponentFactory();
    this.notificationFragmentInjectorFactoryProvider = () -> new NotificationFragmentSubcomponentFactory();
    this.reminderFragmentInjectorFactoryProvider = () -> new ReminderFragmentSubcomponentFactory();
    this.insightLinkActivityInjectorFactoryProvider = () -> new InsightLinkActivitySubcomponentFactory();
    this.bbtChartFragmentInjectorFactoryProvider = () -> new BbtChartFragmentSubcomponentFactory();
    this.chartOverlayOptionsActivityInjectorFactoryProvider = () -> new ChartOverlayOptionsActivitySubcomponentFactory();
    this.chartOverlayFragmentInjectorFactoryProvider = () -> new ChartOverlayFragmentSubcomponentFactory();
    this.shareActivityInjectorFactoryProvider = () -> new ShareActivitySubcomponentFactory();
    this.chartLegendActivityInjectorFactoryProvider = () -> new ChartLegendActivitySubcomponentFactory();
    this.patternDetailActivityInjectorFactoryProvider = () -> new PatternDetailActivitySubcomponentFactory();
    this.patternActivityInjectorFactoryProvider = () -> new PatternActivitySubcomponentFactory();
    this.pullerFragmentInjectorFactoryProvider = () -> new PullerFragmentSubcomponentFactory();
    this.pusherInjectorFactoryProvider = () -> new PusherSubcomponentFactory();
    this.pullerInjectorFactoryProvider = () -> new PullerSubcomponentFactory();
    this.invitePartnerDialogFragmentInjectorFactoryProvider = () -> new InvitePartnerDialogFragmentSubcomponentFactory();
    this.disconnectPartnerDialogFragmentInjectorFactoryProvider = () -> new DisconnectPartnerDialogFragmentSubcomponentFactory();
    this.exportPdfDataReportDialogFragmentInjectorFactoryProvider = () -> new ExportPdfDataReportDialogFragmentSubcomponentFactory();
    this.makeUpInfoActivityInjectorFactoryProvider = () -> new MakeUpInfoActivitySubcomponentFactory();
    this.predictionOnInfoDialogFragmentInjectorFactoryProvider = () -> new PredictionOnInfoDialogFragmentSubcomponentFactory();
    this.settingsActivityInjectorFactoryProvider = () -> new SettingsActivitySubcomponentFactory();
    this.genderPickerWarningDialogInjectorFactoryProvider = () -> new GenderPickerWarningDialogSubcomponentFactory();
    this.statusChangeActivityInjectorFactoryProvider = () -> new StatusChangeActivitySubcomponentFactory();
    this.treatmentChangeActivityInjectorFactoryProvider = () -> new TreatmentChangeActivitySubcomponentFactory();
    this.fertilityTestingWorkupActivityInjectorFactoryProvider = () -> new FertilityTestingWorkupActivitySubcomponentFactory();
    this.thirdPartyConnectionActivityInjectorFactoryProvider = () -> new ThirdPartyConnectionActivitySubcomponentFactory();
    this.switchToPregnancyActivityInjectorFactoryProvider = () -> new SwitchToPregnancyActivitySubcomponentFactory();
    this.editBabyDueDateActivityInjectorFactoryProvider = () -> new EditBabyDueDateActivitySubcomponentFactory();
    this.leavePregnancyActivityInjectorFactoryProvider = () -> new LeavePregnancyActivitySubcomponentFactory();
    this.editPregnantEndDateActivityInjectorFactoryProvider = () -> new EditPregnantEndDateActivitySubcomponentFactory();
    this.myGoalActivityInjectorFactoryProvider = () -> new MyGoalActivitySubcomponentFactory();
    this.emailChangeFragmentInjectorFactoryProvider = () -> new EmailChangeFragmentSubcomponentFactory();
    this.dataProtectionViewModelInjectorFactoryProvider = () -> new DataProtectionViewModelSubcomponentFactory();
    this.healthProfileActivityInjectorFactoryProvider = () -> new HealthProfileActivitySubcomponentFactory();
  }

  public final class CycleHistoryActivitySubcomponentFactory implements AndroidInjector.Factory<CycleHistoryActivity> {
    @Override public AndroidInjector<CycleHistoryActivity> create(CycleHistoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CycleHistoryActivitySubcomponentImpl();
    }
  }

  private final class CycleHistoryActivitySubcomponentImpl implements AndroidInjector<CycleHistoryActivity> {
    @Override public void inject(CycleHistoryActivity instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
    }
  }

  public final class InsightAdCardSubcomponentFactory implements AndroidInjector.Factory<InsightAdCard> {
    @Override public AndroidInjector<InsightAdCard> create(InsightAdCard instance) {
      Preconditions.checkNotNull(instance);
      return new InsightAdCardSubcomponentImpl();
    }
  }

  private final class InsightAdCardSubcomponentImpl implements AndroidInjector<InsightAdCard> {
    @Override public void inject(InsightAdCard instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.nativoAdsManager = glowNativoAdsManagerProvider.get();
    }
  }

  public final class NotificationAdCardSubcomponentFactory implements AndroidInjector.Factory<NotificationAdCard> {
    @Override public AndroidInjector<NotificationAdCard> create(NotificationAdCard instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationAdCardSubcomponentImpl();
    }
  }

  private final class NotificationAdCardSubcomponentImpl implements AndroidInjector<NotificationAdCard> {
    @Override public void inject(NotificationAdCard instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.nativoAdsManager = glowNativoAdsManagerProvider.get();
    }
  }

  public final class ArticleTabFragmentSubcomponentFactory implements AndroidInjector.Factory<ArticleTabFragment> {
    @Override public AndroidInjector<ArticleTabFragment> create(ArticleTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ArticleTabFragmentSubcomponentImpl();
    }
  }

  private final class ArticleTabFragmentSubcomponentImpl implements AndroidInjector<ArticleTabFragment> {
    @Override public void inject(ArticleTabFragment instance) {
      instance.userPlanManager = userPlanManagerProvider.get();
    }
  }

  public final class ForecastAdsCardSubcomponentFactory implements AndroidInjector.Factory<ForecastAdsCard> {
    @Override public AndroidInjector<ForecastAdsCard> create(ForecastAdsCard instance) {
      Preconditions.checkNotNull(instance);
      return new ForecastAdsCardSubcomponentImpl();
    }
  }

  private final class ForecastAdsCardSubcomponentImpl implements AndroidInjector<ForecastAdsCard> {
    @Override public void inject(ForecastAdsCard instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.nativoAdsManager = glowNativoAdsManagerProvider.get();
    }
  }

  public final class GlowChartFragmentSubcomponentFactory implements AndroidInjector.Factory<GlowChartFragment> {
    @Override public AndroidInjector<GlowChartFragment> create(GlowChartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GlowChartFragmentSubcomponentImpl();
    }
  }

  private final class GlowChartFragmentSubcomponentImpl implements AndroidInjector<GlowChartFragment> {
    @Override public void inject(GlowChartFragment instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
      instance.rnUserPlanManager = userPlanManagerProvider.get();
    }
  }

  public final class InsightV2ActivitySubcomponentFactory implements AndroidInjector.Factory<InsightV2Activity> {
    @Override public AndroidInjector<InsightV2Activity> create(InsightV2Activity instance) {
      Preconditions.checkNotNull(instance);
      return new InsightV2ActivitySubcomponentImpl();
    }
  }

  private final class InsightV2ActivitySubcomponentImpl implements AndroidInjector<InsightV2Activity> {
    @Override public void inject(InsightV2Activity instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  public final class InsightV2FragmentSubcomponentFactory implements AndroidInjector.Factory<InsightV2Fragment> {
    @Override public AndroidInjector<InsightV2Fragment> create(InsightV2Fragment instance) {
      Preconditions.checkNotNull(instance);
      return new InsightV2FragmentSubcomponentImpl();
    }
  }

  private final class InsightV2FragmentSubcomponentImpl implements AndroidInjector<InsightV2Fragment> {
    @Override public void inject(InsightV2Fragment instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
      instance.rnUserPlanManager = userPlanManagerProvider.get();
    }
  }

  public final class HealthTipActivitySubcomponentFactory implements AndroidInjector.Factory<HealthTipActivity> {
    @Override public AndroidInjector<HealthTipActivity> create(HealthTipActivity instance) {
      Preconditions.checkNotNull(instance);
      return new HealthTipActivitySubcomponentImpl();
    }
  }

  private final class HealthTipActivitySubcomponentImpl implements AndroidInjector<HealthTipActivity> {
    @Override public void inject(HealthTipActivity instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  public final class BottomSheetLogViewModelSubcomponentFactory implements AndroidInjector.Factory<BottomSheetLogViewModel> {
    @Override public AndroidInjector<BottomSheetLogViewModel> create(BottomSheetLogViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new BottomSheetLogViewModelSubcomponentImpl();
    }
  }

  private final class BottomSheetLogViewModelSubcomponentImpl implements AndroidInjector<BottomSheetLogViewModel> {
    @Override public void inject(BottomSheetLogViewModel instance) {
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.patternManager = patternManagerProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.pusher = pusherProvider.get();
    }
  }

  public final class HomeChartCardViewModelSubcomponentFactory implements AndroidInjector.Factory<HomeChartCardViewModel> {
    @Override public AndroidInjector<HomeChartCardViewModel> create(HomeChartCardViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new HomeChartCardViewModelSubcomponentImpl();
    }
  }

  private final class HomeChartCardViewModelSubcomponentImpl implements AndroidInjector<HomeChartCardViewModel> {
    @Override public void inject(HomeChartCardViewModel instance) {
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.dailyLogDao = dailyLogDaoFactory.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.opkLogRepository = opkLogRepositoryProvider.get();
    }
  }

  public final class HomeTopCardViewModelSubcomponentFactory implements AndroidInjector.Factory<HomeTopCardViewModel> {
    @Override public AndroidInjector<HomeTopCardViewModel> create(HomeTopCardViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new HomeTopCardViewModelSubcomponentImpl();
    }
  }

  private final class HomeTopCardViewModelSubcomponentImpl implements AndroidInjector<HomeTopCardViewModel> {
    @Override public void inject(HomeTopCardViewModel instance) {
      instance.dailyLogDao = dailyLogDaoFactory.get();
      instance.opkLogRepository = opkLogRepositoryProvider.get();
    }
  }

  public final class ContentListViewModelSubcomponentFactory implements AndroidInjector.Factory<ContentListViewModel> {
    @Override public AndroidInjector<ContentListViewModel> create(ContentListViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new ContentListViewModelSubcomponentImpl();
    }
  }

  private static final class ContentListViewModelSubcomponentImpl implements AndroidInjector<ContentListViewModel> {
    @Override public void inject(ContentListViewModel instance) {
    }
  }

  public final class LogShortcutsViewModelSubcomponentFactory implements AndroidInjector.Factory<LogShortcutsViewModel> {
    @Override public AndroidInjector<LogShortcutsViewModel> create(LogShortcutsViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new LogShortcutsViewModelSubcomponentImpl();
    }
  }

  private static final class LogShortcutsViewModelSubcomponentImpl implements AndroidInjector<LogShortcutsViewModel> {
    @Override public void inject(LogShortcutsViewModel instance) {
    }
  }

  public final class ResourceTabActivitySubcomponentFactory implements AndroidInjector.Factory<ResourceTabActivity> {
    @Override public AndroidInjector<ResourceTabActivity> create(ResourceTabActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ResourceTabActivitySubcomponentImpl();
    }
  }

  private static final class ResourceTabActivitySubcomponentImpl implements AndroidInjector<ResourceTabActivity> {
    @Override public void inject(ResourceTabActivity instance) {
    }
  }

  public final class PeriodTrackerViewModelSubcomponentFactory implements AndroidInjector.Factory<PeriodTrackerViewModel> {
    @Override public AndroidInjector<PeriodTrackerViewModel> create(PeriodTrackerViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new PeriodTrackerViewModelSubcomponentImpl();
    }
  }

  private static final class PeriodTrackerViewModelSubcomponentImpl implements AndroidInjector<PeriodTrackerViewModel> {
    @Override public void inject(PeriodTrackerViewModel instance) {
    }
  }

  public final class HomePageFragmentSubcomponentFactory implements AndroidInjector.Factory<HomePageFragment> {
    @Override public AndroidInjector<HomePageFragment> create(HomePageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HomePageFragmentSubcomponentImpl();
    }
  }

  private final class HomePageFragmentSubcomponentImpl implements AndroidInjector<HomePageFragment> {
    @Override public void inject(HomePageFragment instance) {
      instance.tutorialManager = tutorialManagerProvider.get();
    }
  }

  public final class RnCommunityTabFragmentSubcomponentFactory implements AndroidInjector.Factory<RnCommunityTabFragment> {
    @Override public AndroidInjector<RnCommunityTabFragment> create(RnCommunityTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RnCommunityTabFragmentSubcomponentImpl();
    }
  }

  private final class RnCommunityTabFragmentSubcomponentImpl implements AndroidInjector<RnCommunityTabFragment> {
    @Override public void inject(RnCommunityTabFragment instance) {
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class WelcomeAActivitySubcomponentFactory implements AndroidInjector.Factory<WelcomeAActivity> {
    @Override public AndroidInjector<WelcomeAActivity> create(WelcomeAActivity instance) {
      Preconditions.checkNotNull(instance);
      return new WelcomeAActivitySubcomponentImpl();
    }
  }

  private final class WelcomeAActivitySubcomponentImpl implements AndroidInjector<WelcomeAActivity> {
    @Override public void inject(WelcomeAActivity instance) {
      ((BoardingGate) instance).userService = userServiceProvider.get();
      ((BoardingGate) instance).userManager = userManagerProvider.get();
      instance.glowAccounts = glowAccountsProvider.get();
      instance.userManager = userManagerProvider.get();
      instance.bryoService = bryoServiceProvider.get();
      instance.userService = userServiceProvider.get();
    }
  }

  public final class SignInActivitySubcomponentFactory implements AndroidInjector.Factory<SignInActivity> {
    @Override public AndroidInjector<SignInActivity> create(SignInActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignInActivitySubcomponentImpl();
    }
  }

  private final class SignInActivitySubcomponentImpl implements AndroidInjector<SignInActivity> {
    @Override public void inject(SignInActivity instance) {
      instance.userService = userServiceProvider.get();
      instance.userManager = userManagerProvider.get();
      instance.glowAccounts = glowAccountsProvider.get();
      instance.userService2 = userServiceProvider.get();
    }
  }

  public final class GenderPickerSubcomponentFactory implements AndroidInjector.Factory<GenderPicker> {
    @Override public AndroidInjector<GenderPicker> create(GenderPicker instance) {
      Preconditions.checkNotNull(instance);
      return new GenderPickerSubcomponentImpl();
    }
  }

  private static final class GenderPickerSubcomponentImpl implements AndroidInjector<GenderPicker> {
    @Override public void inject(GenderPicker instance) {
    }
  }

  public final class SetupTtcFragmentSubcomponentFactory implements AndroidInjector.Factory<SetupTtcFragment> {
    @Override public AndroidInjector<SetupTtcFragment> create(SetupTtcFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SetupTtcFragmentSubcomponentImpl();
    }
  }

  private static final class SetupTtcFragmentSubcomponentImpl implements AndroidInjector<SetupTtcFragment> {
    @Override public void inject(SetupTtcFragment instance) {
    }
  }

  public final class PeriodInfoFragmentSubcomponentFactory implements AndroidInjector.Factory<PeriodInfoFragment> {
    @Override public AndroidInjector<PeriodInfoFragment> create(PeriodInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PeriodInfoFragmentSubcomponentImpl();
    }
  }

  private static final class PeriodInfoFragmentSubcomponentImpl implements AndroidInjector<PeriodInfoFragment> {
    @Override public void inject(PeriodInfoFragment instance) {
    }
  }

  public final class UserInformationFragmentSubcomponentFactory implements AndroidInjector.Factory<UserInformationFragment> {
    @Override public AndroidInjector<UserInformationFragment> create(UserInformationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new UserInformationFragmentSubcomponentImpl();
    }
  }

  private final class UserInformationFragmentSubcomponentImpl implements AndroidInjector<UserInformationFragment> {
    @Override public void inject(UserInformationFragment instance) {
      instance.userService = userServiceProvider.get();
      instance.eventBus = trainProvider.get();
    }
  }

  public final class SignUpActivitySubcomponentFactory implements AndroidInjector.Factory<SignUpActivity> {
    @Override public AndroidInjector<SignUpActivity> create(SignUpActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SignUpActivitySubcomponentImpl();
    }
  }

  private final class SignUpActivitySubcomponentImpl implements AndroidInjector<SignUpActivity> {
    @Override public void inject(SignUpActivity instance) {
      // SignUpActivity's own userService hides BoardingGate's, which is the injected one.
      ((BoardingGate) instance).userService = userServiceProvider.get();
      instance.userManager = userManagerProvider.get();
      instance.glowAccounts = glowAccountsProvider.get();
    }
  }

  public final class NewSignUpActivitySubcomponentFactory implements AndroidInjector.Factory<NewSignUpActivity> {
    @Override public AndroidInjector<NewSignUpActivity> create(NewSignUpActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NewSignUpActivitySubcomponentImpl();
    }
  }

  private final class NewSignUpActivitySubcomponentImpl implements AndroidInjector<NewSignUpActivity> {
    @Override public void inject(NewSignUpActivity instance) {
      instance.userService = userServiceProvider.get();
      instance.userManager = userManagerProvider.get();
      instance.glowAccounts = glowAccountsProvider.get();
      instance.bryoService = bryoServiceProvider.get();
      instance.userApi = userServiceProvider.get();
    }
  }

  public final class NewPeriodEditorFragmentSubcomponentFactory implements AndroidInjector.Factory<NewPeriodEditorFragment> {
    @Override public AndroidInjector<NewPeriodEditorFragment> create(NewPeriodEditorFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NewPeriodEditorFragmentSubcomponentImpl();
    }
  }

  private final class NewPeriodEditorFragmentSubcomponentImpl implements AndroidInjector<NewPeriodEditorFragment> {
    @Override public void inject(NewPeriodEditorFragment instance) {
      instance.reminderHelper = reminderHelperProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    }
  }

  public final class NewUserInfoFragmentSubcomponentFactory implements AndroidInjector.Factory<NewUserInfoFragment> {
    @Override public AndroidInjector<NewUserInfoFragment> create(NewUserInfoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NewUserInfoFragmentSubcomponentImpl();
    }
  }

  private final class NewUserInfoFragmentSubcomponentImpl implements AndroidInjector<NewUserInfoFragment> {
    @Override public void inject(NewUserInfoFragment instance) {
      instance.userService = userServiceProvider.get();
    }
  }

  public final class PriceLoaderSubcomponentFactory implements AndroidInjector.Factory<PriceLoader> {
    @Override public AndroidInjector<PriceLoader> create(PriceLoader instance) {
      Preconditions.checkNotNull(instance);
      return new PriceLoaderSubcomponentImpl();
    }
  }

  private final class PriceLoaderSubcomponentImpl implements AndroidInjector<PriceLoader> {
    @Override public void inject(PriceLoader instance) {
      instance.iapAgentFactory = iapAgentFactoryProvider.get();
    }
  }

  public final class DebugHomeActivitySubcomponentFactory implements AndroidInjector.Factory<DebugHomeActivity> {
    @Override public AndroidInjector<DebugHomeActivity> create(DebugHomeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DebugHomeActivitySubcomponentImpl();
    }
  }

  private final class DebugHomeActivitySubcomponentImpl implements AndroidInjector<DebugHomeActivity> {
    @Override public void inject(DebugHomeActivity instance) {
      instance.pusher = pusherProvider.get();
      instance.puller = pullerProvider.get();
      instance.gfService = gfServiceProvider.get();
      instance.glowAccounts = glowAccountsProvider.get();
      instance.samsungPeriodManager = samsungPeriodManagerProvider.get();
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class HotTopicListRemoteViewsFactorySubcomponentFactory implements AndroidInjector.Factory<HotTopicListRemoteViewsFactory> {
    @Override public AndroidInjector<HotTopicListRemoteViewsFactory> create(HotTopicListRemoteViewsFactory instance) {
      Preconditions.checkNotNull(instance);
      return new HotTopicListRemoteViewsFactorySubcomponentImpl();
    }
  }

  private static final class HotTopicListRemoteViewsFactorySubcomponentImpl implements AndroidInjector<HotTopicListRemoteViewsFactory> {
    @Override public void inject(HotTopicListRemoteViewsFactory instance) {
    }
  }

  public final class ClickableTextViewSubcomponentFactory implements AndroidInjector.Factory<ClickableTextView> {
    @Override public AndroidInjector<ClickableTextView> create(ClickableTextView instance) {
      Preconditions.checkNotNull(instance);
      return new ClickableTextViewSubcomponentImpl();
    }
  }

  private final class ClickableTextViewSubcomponentImpl implements AndroidInjector<ClickableTextView> {
    @Override public void inject(ClickableTextView instance) {
      instance.tooltipManager = tooltipManagerProvider.get();
    }
  }

  public final class LogClickableImageViewSubcomponentFactory implements AndroidInjector.Factory<LogClickableImageView> {
    @Override public AndroidInjector<LogClickableImageView> create(LogClickableImageView instance) {
      Preconditions.checkNotNull(instance);
      return new LogClickableImageViewSubcomponentImpl();
    }
  }

  private static final class LogClickableImageViewSubcomponentImpl implements AndroidInjector<LogClickableImageView> {
    @Override public void inject(LogClickableImageView instance) {
    }
  }

  public final class UrlDecoderActivitySubcomponentFactory implements AndroidInjector.Factory<UrlDecoderActivity> {
    @Override public AndroidInjector<UrlDecoderActivity> create(UrlDecoderActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UrlDecoderActivitySubcomponentImpl();
    }
  }

  private final class UrlDecoderActivitySubcomponentImpl implements AndroidInjector<UrlDecoderActivity> {
    @Override public void inject(UrlDecoderActivity instance) {
      UrlDecoderActivity_MembersInjector.create(userServiceProvider, glowAccountsProvider).injectMembers(instance);
    }
  }

  public final class ChapterActivitySubcomponentFactory implements AndroidInjector.Factory<ChapterActivity> {
    @Override public AndroidInjector<ChapterActivity> create(ChapterActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChapterActivitySubcomponentImpl();
    }
  }

  private final class ChapterActivitySubcomponentImpl implements AndroidInjector<ChapterActivity> {
    @Override public void inject(ChapterActivity instance) {
      instance.userService = userServiceProvider.get();
    }
  }

  public final class ReviewActivitySubcomponentFactory implements AndroidInjector.Factory<ReviewActivity> {
    @Override public AndroidInjector<ReviewActivity> create(ReviewActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReviewActivitySubcomponentImpl();
    }
  }

  private final class ReviewActivitySubcomponentImpl implements AndroidInjector<ReviewActivity> {
    @Override public void inject(ReviewActivity instance) {
      ReviewActivity_MembersInjector.create(fertilityServiceProvider).injectMembers(instance);
    }
  }

  public final class ReviewsActivitySubcomponentFactory implements AndroidInjector.Factory<ReviewsActivity> {
    @Override public AndroidInjector<ReviewsActivity> create(ReviewsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReviewsActivitySubcomponentImpl();
    }
  }

  private final class ReviewsActivitySubcomponentImpl implements AndroidInjector<ReviewsActivity> {
    @Override public void inject(ReviewsActivity instance) {
      ReviewsActivity_MembersInjector.create(fertilityServiceProvider).injectMembers(instance);
    }
  }

  public final class ReviewDetailClinicActivitySubcomponentFactory implements AndroidInjector.Factory<ReviewDetailClinicActivity> {
    @Override public AndroidInjector<ReviewDetailClinicActivity> create(ReviewDetailClinicActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReviewDetailClinicActivitySubcomponentImpl();
    }
  }

  private final class ReviewDetailClinicActivitySubcomponentImpl implements AndroidInjector<ReviewDetailClinicActivity> {
    @Override public void inject(ReviewDetailClinicActivity instance) {
      ReviewDetailClinicActivity_MembersInjector.create(fertilityServiceProvider).injectMembers(instance);
    }
  }

  public final class FertilityDetailsActivitySubcomponentFactory implements AndroidInjector.Factory<FertilityDetailsActivity> {
    @Override public AndroidInjector<FertilityDetailsActivity> create(FertilityDetailsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FertilityDetailsActivitySubcomponentImpl();
    }
  }

  private final class FertilityDetailsActivitySubcomponentImpl implements AndroidInjector<FertilityDetailsActivity> {
    @Override public void inject(FertilityDetailsActivity instance) {
      FertilityDetailsActivity_MembersInjector.create(fertilityServiceProvider, gsonProvider).injectMembers(instance);
    }
  }

  public final class FertilitySearchResultActivitySubcomponentFactory implements AndroidInjector.Factory<FertilitySearchResultActivity> {
    @Override public AndroidInjector<FertilitySearchResultActivity> create(FertilitySearchResultActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FertilitySearchResultActivitySubcomponentImpl();
    }
  }

  private final class FertilitySearchResultActivitySubcomponentImpl implements AndroidInjector<FertilitySearchResultActivity> {
    @Override public void inject(FertilitySearchResultActivity instance) {
      FertilitySearchResultActivity_MembersInjector.create(fertilityServiceProvider, glowLocationManagerProvider).injectMembers(instance);
    }
  }

  public final class FertilitySearchActivitySubcomponentFactory implements AndroidInjector.Factory<FertilitySearchActivity> {
    @Override public AndroidInjector<FertilitySearchActivity> create(FertilitySearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FertilitySearchActivitySubcomponentImpl();
    }
  }

  private final class FertilitySearchActivitySubcomponentImpl implements AndroidInjector<FertilitySearchActivity> {
    @Override public void inject(FertilitySearchActivity instance) {
      instance.fertilityService = fertilityServiceProvider.get();
    }
  }

  public final class FertilityHomeSubcomponentFactory implements AndroidInjector.Factory<FertilityHome> {
    @Override public AndroidInjector<FertilityHome> create(FertilityHome instance) {
      Preconditions.checkNotNull(instance);
      return new FertilityHomeSubcomponentImpl();
    }
  }

  private final class FertilityHomeSubcomponentImpl implements AndroidInjector<FertilityHome> {
    @Override public void inject(FertilityHome instance) {
      instance.googleLocationService = googleLocationServiceProvider.get();
      instance.locationManager = glowLocationManagerProvider.get();
      instance.fertilityService = fertilityServiceProvider.get();
    }
  }

  public final class LocationSearchActivitySubcomponentFactory implements AndroidInjector.Factory<LocationSearchActivity> {
    @Override public AndroidInjector<LocationSearchActivity> create(LocationSearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LocationSearchActivitySubcomponentImpl();
    }
  }

  private final class LocationSearchActivitySubcomponentImpl implements AndroidInjector<LocationSearchActivity> {
    @Override public void inject(LocationSearchActivity instance) {
      LocationSearchActivity_MembersInjector.create(fertilityServiceProvider, glowLocationManagerProvider).injectMembers(instance);
    }
  }

  public final class WebInterfaceImplSubcomponentFactory implements AndroidInjector.Factory<WebInterfaceImpl> {
    @Override public AndroidInjector<WebInterfaceImpl> create(WebInterfaceImpl instance) {
      Preconditions.checkNotNull(instance);
      return new WebInterfaceImplSubcomponentImpl();
    }
  }

  private final class WebInterfaceImplSubcomponentImpl implements AndroidInjector<WebInterfaceImpl> {
    @Override public void inject(WebInterfaceImpl instance) {
      instance.locationManager = glowLocationManagerProvider.get();
    }
  }

  public final class FertilityGeneralWebActivitySubcomponentFactory implements AndroidInjector.Factory<FertilityGeneralWebActivity> {
    @Override public AndroidInjector<FertilityGeneralWebActivity> create(FertilityGeneralWebActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FertilityGeneralWebActivitySubcomponentImpl();
    }
  }

  private final class FertilityGeneralWebActivitySubcomponentImpl implements AndroidInjector<FertilityGeneralWebActivity> {
    @Override public void inject(FertilityGeneralWebActivity instance) {
      instance.userService = userServiceProvider.get();
    }
  }

  public final class OpkResultActivitySubcomponentFactory implements AndroidInjector.Factory<OpkResultActivity> {
    @Override public AndroidInjector<OpkResultActivity> create(OpkResultActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OpkResultActivitySubcomponentImpl();
    }
  }

  private final class OpkResultActivitySubcomponentImpl implements AndroidInjector<OpkResultActivity> {
    @Override public void inject(OpkResultActivity instance) {
      instance.chartDataManager = chartDataManagerProvider.get();
    }
  }

  public final class DigitalResultFragmentSubcomponentFactory implements AndroidInjector.Factory<DigitalResultFragment> {
    @Override public AndroidInjector<DigitalResultFragment> create(DigitalResultFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DigitalResultFragmentSubcomponentImpl();
    }
  }

  private final class DigitalResultFragmentSubcomponentImpl implements AndroidInjector<DigitalResultFragment> {
    @Override public void inject(DigitalResultFragment instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.dailyLogDao = dailyLogDaoFactory.get();
      instance.opkLogRepository = opkLogRepositoryProvider.get();
    }
  }

  public final class ScanResultFragmentSubcomponentFactory implements AndroidInjector.Factory<ScanResultFragment> {
    @Override public AndroidInjector<ScanResultFragment> create(ScanResultFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ScanResultFragmentSubcomponentImpl();
    }
  }

  private final class ScanResultFragmentSubcomponentImpl implements AndroidInjector<ScanResultFragment> {
    @Override public void inject(ScanResultFragment instance) {
      instance.opkLogDao = opkLogDaoProvider.get();
    }
  }

  public final class OpkEditorActivitySubcomponentFactory implements AndroidInjector.Factory<OpkEditorActivity> {
    @Override public AndroidInjector<OpkEditorActivity> create(OpkEditorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OpkEditorActivitySubcomponentImpl();
    }
  }

  private final class OpkEditorActivitySubcomponentImpl implements AndroidInjector<OpkEditorActivity> {
    @Override public void inject(OpkEditorActivity instance) {
      instance.opkLogDao = opkLogDaoProvider.get();
      instance.userService = userServiceProvider.get();
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class OvulationInputSubcomponentFactory implements AndroidInjector.Factory<OvulationInput> {
    @Override public AndroidInjector<OvulationInput> create(OvulationInput instance) {
      Preconditions.checkNotNull(instance);
      return new OvulationInputSubcomponentImpl();
    }
  }

  private final class OvulationInputSubcomponentImpl implements AndroidInjector<OvulationInput> {
    @Override public void inject(OvulationInput instance) {
      instance.opkLogRepository = opkLogRepositoryProvider.get();
    }
  }

  public final class PregnancyRecordEditorActivitySubcomponentFactory implements AndroidInjector.Factory<PregnancyRecordEditorActivity> {
    @Override public AndroidInjector<PregnancyRecordEditorActivity> create(PregnancyRecordEditorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PregnancyRecordEditorActivitySubcomponentImpl();
    }
  }

  private final class PregnancyRecordEditorActivitySubcomponentImpl implements AndroidInjector<PregnancyRecordEditorActivity> {
    @Override public void inject(PregnancyRecordEditorActivity instance) {
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class ScoopsActivitySubcomponentFactory implements AndroidInjector.Factory<ScoopsActivity> {
    @Override public AndroidInjector<ScoopsActivity> create(ScoopsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ScoopsActivitySubcomponentImpl();
    }
  }

  private final class ScoopsActivitySubcomponentImpl implements AndroidInjector<ScoopsActivity> {
    @Override public void inject(ScoopsActivity instance) {
      instance.userPlanManager = userPlanManagerProvider.get();
    }
  }

  public final class PremiumOnBoardingActivitySubcomponentFactory implements AndroidInjector.Factory<PremiumOnBoardingActivity> {
    @Override public AndroidInjector<PremiumOnBoardingActivity> create(PremiumOnBoardingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PremiumOnBoardingActivitySubcomponentImpl();
    }
  }

  private static final class PremiumOnBoardingActivitySubcomponentImpl implements AndroidInjector<PremiumOnBoardingActivity> {
    @Override public void inject(PremiumOnBoardingActivity instance) {
    }
  }

  public final class PersonalSummaryFragmentSubcomponentFactory implements AndroidInjector.Factory<PersonalSummaryFragment> {
    @Override public AndroidInjector<PersonalSummaryFragment> create(PersonalSummaryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PersonalSummaryFragmentSubcomponentImpl();
    }
  }

  private final class PersonalSummaryFragmentSubcomponentImpl implements AndroidInjector<PersonalSummaryFragment> {
    @Override public void inject(PersonalSummaryFragment instance) {
      instance.dailyLogDao = dailyLogDaoFactory.get();
      instance.periodV2Dao = periodV2DaoProvider.get();
      instance.userService = userServiceProvider.get();
      instance.syncFileManager = syncFileManagerProvider.get();
    }
  }

  public final class AddPeriodFragmentSubcomponentFactory implements AndroidInjector.Factory<AddPeriodFragment> {
    @Override public AndroidInjector<AddPeriodFragment> create(AddPeriodFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AddPeriodFragmentSubcomponentImpl();
    }
  }

  private final class AddPeriodFragmentSubcomponentImpl implements AndroidInjector<AddPeriodFragment> {
    @Override public void inject(AddPeriodFragment instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.periodV2Dao = periodV2DaoProvider.get();
    }
  }

  public final class CalendarViewFragmentSubcomponentFactory implements AndroidInjector.Factory<CalendarViewFragment> {
    @Override public AndroidInjector<CalendarViewFragment> create(CalendarViewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CalendarViewFragmentSubcomponentImpl();
    }
  }

  private final class CalendarViewFragmentSubcomponentImpl implements AndroidInjector<CalendarViewFragment> {
    @Override public void inject(CalendarViewFragment instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.dailyLogDao = dailyLogDaoFactory.get();
      instance.secondaryChartDataManager = chartDataManagerProvider.get();
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.logStatusManager = logStatusManagerProvider.get();
      instance.reminderHelper = reminderHelperProvider.get();
      instance.samsungPeriodManager = samsungPeriodManagerProvider.get();
    }
  }

  public final class QuestionFragmentSubcomponentFactory implements AndroidInjector.Factory<QuestionFragment> {
    @Override public AndroidInjector<QuestionFragment> create(QuestionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new QuestionFragmentSubcomponentImpl();
    }
  }

  private final class QuestionFragmentSubcomponentImpl implements AndroidInjector<QuestionFragment> {
    @Override public void inject(QuestionFragment instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.pusher = pusherProvider.get();
    }
  }

  public final class SamsungPremiumActivitySubcomponentFactory implements AndroidInjector.Factory<SamsungPremiumActivity> {
    @Override public AndroidInjector<SamsungPremiumActivity> create(SamsungPremiumActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SamsungPremiumActivitySubcomponentImpl();
    }
  }

  private final class SamsungPremiumActivitySubcomponentImpl implements AndroidInjector<SamsungPremiumActivity> {
    @Override public void inject(SamsungPremiumActivity instance) {
      instance.iapAgentFactory = iapAgentFactoryProvider.get();
    }
  }

  public final class CycleStageReportActivitySubcomponentFactory implements AndroidInjector.Factory<CycleStageReportActivity> {
    @Override public AndroidInjector<CycleStageReportActivity> create(CycleStageReportActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CycleStageReportActivitySubcomponentImpl();
    }
  }

  private final class CycleStageReportActivitySubcomponentImpl implements AndroidInjector<CycleStageReportActivity> {
    @Override public void inject(CycleStageReportActivity instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  public final class CycleStageReportListActivitySubcomponentFactory implements AndroidInjector.Factory<CycleStageReportListActivity> {
    @Override public AndroidInjector<CycleStageReportListActivity> create(CycleStageReportListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CycleStageReportListActivitySubcomponentImpl();
    }
  }

  private static final class CycleStageReportListActivitySubcomponentImpl implements AndroidInjector<CycleStageReportListActivity> {
    @Override public void inject(CycleStageReportListActivity instance) {
    }
  }

  public final class DorreNexActivitySubcomponentFactory implements AndroidInjector.Factory<DorreNexActivity> {
    @Override public AndroidInjector<DorreNexActivity> create(DorreNexActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DorreNexActivitySubcomponentImpl();
    }
  }

  private final class DorreNexActivitySubcomponentImpl implements AndroidInjector<DorreNexActivity> {
    @Override public void inject(DorreNexActivity instance) {
      instance.userService = userServiceProvider.get();
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class DorreNexPopupSubcomponentFactory implements AndroidInjector.Factory<DorreNexPopup> {
    @Override public AndroidInjector<DorreNexPopup> create(DorreNexPopup instance) {
      Preconditions.checkNotNull(instance);
      return new DorreNexPopupSubcomponentImpl();
    }
  }

  private final class DorreNexPopupSubcomponentImpl implements AndroidInjector<DorreNexPopup> {
    @Override public void inject(DorreNexPopup instance) {
      instance.userService = userServiceProvider.get();
    }
  }

  public final class BrStartDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<BrStartDialogFragment> {
    @Override public AndroidInjector<BrStartDialogFragment> create(BrStartDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BrStartDialogFragmentSubcomponentImpl();
    }
  }

  private static final class BrStartDialogFragmentSubcomponentImpl implements AndroidInjector<BrStartDialogFragment> {
    @Override public void inject(BrStartDialogFragment instance) {
    }
  }

  public final class ChartActivitySubcomponentFactory implements AndroidInjector.Factory<ChartActivity> {
    @Override public AndroidInjector<ChartActivity> create(ChartActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChartActivitySubcomponentImpl();
    }
  }

  private static final class ChartActivitySubcomponentImpl implements AndroidInjector<ChartActivity> {
    @Override public void inject(ChartActivity instance) {
    }
  }

  public final class ReminderEditorDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<ReminderEditorDialogFragment> {
    @Override public AndroidInjector<ReminderEditorDialogFragment> create(ReminderEditorDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReminderEditorDialogFragmentSubcomponentImpl();
    }
  }

  private final class ReminderEditorDialogFragmentSubcomponentImpl implements AndroidInjector<ReminderEditorDialogFragment> {
    @Override public void inject(ReminderEditorDialogFragment instance) {
      instance.train3 = trainProvider.get();
      instance.context = contextProvider.get();
      instance.apptRmdService = apptRmdServiceProvider.get();
      instance.reminderHelper = reminderHelperProvider.get();
    }
  }

  public final class SummaryFragmentSubcomponentFactory implements AndroidInjector.Factory<SummaryFragment> {
    @Override public AndroidInjector<SummaryFragment> create(SummaryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SummaryFragmentSubcomponentImpl();
    }
  }

  private final class SummaryFragmentSubcomponentImpl implements AndroidInjector<SummaryFragment> {
    @Override public void inject(SummaryFragment instance) {
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
    }
  }

  public final class PartnerSummaryFragmentSubcomponentFactory implements AndroidInjector.Factory<PartnerSummaryFragment> {
    @Override public AndroidInjector<PartnerSummaryFragment> create(PartnerSummaryFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PartnerSummaryFragmentSubcomponentImpl();
    }
  }

  private final class PartnerSummaryFragmentSubcomponentImpl implements AndroidInjector<PartnerSummaryFragment> {
    @Override public void inject(PartnerSummaryFragment instance) {
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
    }
  }

  public final class SummaryManagerSubcomponentFactory implements AndroidInjector.Factory<SummaryManager> {
    @Override public AndroidInjector<SummaryManager> create(SummaryManager instance) {
      Preconditions.checkNotNull(instance);
      return new SummaryManagerSubcomponentImpl();
    }
  }

  private static final class SummaryManagerSubcomponentImpl implements AndroidInjector<SummaryManager> {
    @Override public void inject(SummaryManager instance) {
    }
  }

  public final class MyCycleFragmentSubcomponentFactory implements AndroidInjector.Factory<MyCycleFragment> {
    @Override public AndroidInjector<MyCycleFragment> create(MyCycleFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MyCycleFragmentSubcomponentImpl();
    }
  }

  private final class MyCycleFragmentSubcomponentImpl implements AndroidInjector<MyCycleFragment> {
    @Override public void inject(MyCycleFragment instance) {
      MyCycleFragment_MembersInjector.create(periodManagerProvider).injectMembers(instance);
    }
  }

  public final class ChartOverviewFragmentSubcomponentFactory implements AndroidInjector.Factory<ChartOverviewFragment> {
    @Override public AndroidInjector<ChartOverviewFragment> create(ChartOverviewFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChartOverviewFragmentSubcomponentImpl();
    }
  }

  private final class ChartOverviewFragmentSubcomponentImpl implements AndroidInjector<ChartOverviewFragment> {
    @Override public void inject(ChartOverviewFragment instance) {
      instance.patternManager = patternManagerProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.nutritionDao = nutritionDaoProvider.get();
    }
  }

  public final class ChartSegmentViewSubcomponentFactory implements AndroidInjector.Factory<ChartSegmentView> {
    @Override public AndroidInjector<ChartSegmentView> create(ChartSegmentView instance) {
      Preconditions.checkNotNull(instance);
      return new ChartSegmentViewSubcomponentImpl();
    }
  }

  private static final class ChartSegmentViewSubcomponentImpl implements AndroidInjector<ChartSegmentView> {
    @Override public void inject(ChartSegmentView instance) {
    }
  }

  public final class ChartFragmentSubcomponentFactory implements AndroidInjector.Factory<ChartFragment> {
    @Override public AndroidInjector<ChartFragment> create(ChartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChartFragmentSubcomponentImpl();
    }
  }

  private final class ChartFragmentSubcomponentImpl implements AndroidInjector<ChartFragment> {
    @Override public void inject(ChartFragment instance) {
      instance.resourceUtil = resourceUtilProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
    }
  }

  public final class NutritionChartFragmentSubcomponentFactory implements AndroidInjector.Factory<NutritionChartFragment> {
    @Override public AndroidInjector<NutritionChartFragment> create(NutritionChartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NutritionChartFragmentSubcomponentImpl();
    }
  }

  private final class NutritionChartFragmentSubcomponentImpl implements AndroidInjector<NutritionChartFragment> {
    @Override public void inject(NutritionChartFragment instance) {
      instance.nutritionDao = nutritionDaoProvider.get();
      instance.mfpApi = mfpApiProvider.get();
    }
  }

  public final class NotificationActivitySubcomponentFactory implements AndroidInjector.Factory<NotificationActivity> {
    @Override public AndroidInjector<NotificationActivity> create(NotificationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationActivitySubcomponentImpl();
    }
  }

  private final class NotificationActivitySubcomponentImpl implements AndroidInjector<NotificationActivity> {
    @Override public void inject(NotificationActivity instance) {
      instance.adsManager = glowNativoAdsManagerProvider.get();
      instance.train = trainProvider.get();
    }
  }

  public final class AlertActivitySubcomponentFactory implements AndroidInjector.Factory<AlertActivity> {
    @Override public AndroidInjector<AlertActivity> create(AlertActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AlertActivitySubcomponentImpl();
    }
  }

  private static final class AlertActivitySubcomponentImpl implements AndroidInjector<AlertActivity> {
    @Override public void inject(AlertActivity instance) {
    }
  }

  public final class NotificationFragmentSubcomponentFactory implements AndroidInjector.Factory<NotificationFragment> {
    @Override public AndroidInjector<NotificationFragment> create(NotificationFragment instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationFragmentSubcomponentImpl();
    }
  }

  private final class NotificationFragmentSubcomponentImpl implements AndroidInjector<NotificationFragment> {
    @Override public void inject(NotificationFragment instance) {
      instance.notificationDao = notificationDaoProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
    }
  }

  public final class ReminderFragmentSubcomponentFactory implements AndroidInjector.Factory<ReminderFragment> {
    @Override public AndroidInjector<ReminderFragment> create(ReminderFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ReminderFragmentSubcomponentImpl();
    }
  }

  private final class ReminderFragmentSubcomponentImpl implements AndroidInjector<ReminderFragment> {
    @Override public void inject(ReminderFragment instance) {
      ReminderFragment_MembersInjector.create(reminderHelperProvider, trainProvider, contextProvider).injectMembers(instance);
    }
  }

  public final class InsightLinkActivitySubcomponentFactory implements AndroidInjector.Factory<InsightLinkActivity> {
    @Override public AndroidInjector<InsightLinkActivity> create(InsightLinkActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InsightLinkActivitySubcomponentImpl();
    }
  }

  private final class InsightLinkActivitySubcomponentImpl implements AndroidInjector<InsightLinkActivity> {
    @Override public void inject(InsightLinkActivity instance) {
      InsightLinkActivity_MembersInjector.create(userServiceProvider, glowAccountsProvider).injectMembers(instance);
    }
  }

  public final class BbtChartFragmentSubcomponentFactory implements AndroidInjector.Factory<BbtChartFragment> {
    @Override public AndroidInjector<BbtChartFragment> create(BbtChartFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BbtChartFragmentSubcomponentImpl();
    }
  }

  private final class BbtChartFragmentSubcomponentImpl implements AndroidInjector<BbtChartFragment> {
    @Override public void inject(BbtChartFragment instance) {
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.opkLogRepository = opkLogRepositoryProvider.get();
      instance.periodManager = periodManagerProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.patternMocker = patternMockerProvider.get();
      instance.diskCache = DoubleCheck.lazy(diskLruCacheProvider);
    }
  }

  public final class ChartOverlayOptionsActivitySubcomponentFactory implements AndroidInjector.Factory<ChartOverlayOptionsActivity> {
    @Override public AndroidInjector<ChartOverlayOptionsActivity> create(ChartOverlayOptionsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChartOverlayOptionsActivitySubcomponentImpl();
    }
  }

  private final class ChartOverlayOptionsActivitySubcomponentImpl implements AndroidInjector<ChartOverlayOptionsActivity> {
    @Override public void inject(ChartOverlayOptionsActivity instance) {
      instance.chartDataManager = chartDataManagerProvider.get();
    }
  }

  public final class ChartOverlayFragmentSubcomponentFactory implements AndroidInjector.Factory<ChartOverlayFragment> {
    @Override public AndroidInjector<ChartOverlayFragment> create(ChartOverlayFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ChartOverlayFragmentSubcomponentImpl();
    }
  }

  private final class ChartOverlayFragmentSubcomponentImpl implements AndroidInjector<ChartOverlayFragment> {
    @Override public void inject(ChartOverlayFragment instance) {
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.userService = userServiceProvider.get();
      instance.groupService = groupServiceProvider.get();
      instance.diskCacheLazy = DoubleCheck.lazy(diskLruCacheProvider);
    }
  }

  public final class ShareActivitySubcomponentFactory implements AndroidInjector.Factory<ShareActivity> {
    @Override public AndroidInjector<ShareActivity> create(ShareActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ShareActivitySubcomponentImpl();
    }
  }

  private final class ShareActivitySubcomponentImpl implements AndroidInjector<ShareActivity> {
    @Override public void inject(ShareActivity instance) {
      ShareActivity_MembersInjector.create(contextProvider, groupServiceProvider).injectMembers(instance);
    }
  }

  public final class ChartLegendActivitySubcomponentFactory implements AndroidInjector.Factory<ChartLegendActivity> {
    @Override public AndroidInjector<ChartLegendActivity> create(ChartLegendActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChartLegendActivitySubcomponentImpl();
    }
  }

  private static final class ChartLegendActivitySubcomponentImpl implements AndroidInjector<ChartLegendActivity> {
    @Override public void inject(ChartLegendActivity instance) {
    }
  }

  public final class PatternDetailActivitySubcomponentFactory implements AndroidInjector.Factory<PatternDetailActivity> {
    @Override public AndroidInjector<PatternDetailActivity> create(PatternDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PatternDetailActivitySubcomponentImpl();
    }
  }

  private final class PatternDetailActivitySubcomponentImpl implements AndroidInjector<PatternDetailActivity> {
    @Override public void inject(PatternDetailActivity instance) {
      PatternDetailActivity_MembersInjector.create(patternManagerProvider, patternMockerProvider).injectMembers(instance);
    }
  }

  public final class PatternActivitySubcomponentFactory implements AndroidInjector.Factory<PatternActivity> {
    @Override public AndroidInjector<PatternActivity> create(PatternActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PatternActivitySubcomponentImpl();
    }
  }

  private final class PatternActivitySubcomponentImpl implements AndroidInjector<PatternActivity> {
    @Override public void inject(PatternActivity instance) {
      PatternActivity_MembersInjector.create(patternManagerProvider, patternMockerProvider).injectMembers(instance);
    }
  }

  public final class PullerFragmentSubcomponentFactory implements AndroidInjector.Factory<PullerFragment> {
    @Override public AndroidInjector<PullerFragment> create(PullerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PullerFragmentSubcomponentImpl();
    }
  }

  private final class PullerFragmentSubcomponentImpl implements AndroidInjector<PullerFragment> {
    @Override public void inject(PullerFragment instance) {
      PullerFragment_MembersInjector.create(pullerProvider, pusherProvider, periodManagerProvider, trainProvider).injectMembers(instance);
    }
  }

  public final class PusherSubcomponentFactory implements AndroidInjector.Factory<Pusher> {
    @Override public AndroidInjector<Pusher> create(Pusher instance) {
      Preconditions.checkNotNull(instance);
      return new PusherSubcomponentImpl();
    }
  }

  private final class PusherSubcomponentImpl implements AndroidInjector<Pusher> {
    @Override public void inject(Pusher instance) {
      instance.userService = userServiceProvider.get();
      instance.userManager = userManagerProvider.get();
      instance.notificationDao = notificationDaoProvider.get();
      instance.reminderDao = reminderV27DaoProvider.get();
      instance.dailyLogDao = dailyLogDaoFactory.get();
      instance.periodDao = periodDaoProvider.get();
      instance.periodV2Dao = periodV2DaoProvider.get();
      instance.changeLogDao = changeLogDaoProvider.get();
      instance.dailyTaskDao = dailyTaskDaoProvider.get();
      instance.insightDao = insightDaoProvider.get();
      instance.medicalLogRepository = medicalLogRepositoryProvider.get();
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
      instance.opkLogDao = opkLogDaoProvider.get();
      instance.userDailyTodoDao = userDailyTodoDaoProvider.get();
    }
  }

  public final class PullerSubcomponentFactory implements AndroidInjector.Factory<Puller> {
    @Override public AndroidInjector<Puller> create(Puller instance) {
      Preconditions.checkNotNull(instance);
      return new PullerSubcomponentImpl();
    }
  }

  private static final class PullerSubcomponentImpl implements AndroidInjector<Puller> {
    @Override public void inject(Puller instance) {
    }
  }

  public final class InvitePartnerDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<InvitePartnerDialogFragment> {
    @Override public AndroidInjector<InvitePartnerDialogFragment> create(InvitePartnerDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InvitePartnerDialogFragmentSubcomponentImpl();
    }
  }

  private final class InvitePartnerDialogFragmentSubcomponentImpl implements AndroidInjector<InvitePartnerDialogFragment> {
    @Override public void inject(InvitePartnerDialogFragment instance) {
      instance.train = trainProvider.get();
      instance.userService = userServiceProvider.get();
    }
  }

  public final class DisconnectPartnerDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<DisconnectPartnerDialogFragment> {
    @Override public AndroidInjector<DisconnectPartnerDialogFragment> create(DisconnectPartnerDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DisconnectPartnerDialogFragmentSubcomponentImpl();
    }
  }

  private final class DisconnectPartnerDialogFragmentSubcomponentImpl implements AndroidInjector<DisconnectPartnerDialogFragment> {
    @Override public void inject(DisconnectPartnerDialogFragment instance) {
      DisconnectPartnerDialogFragment_MembersInjector.create(trainProvider, userServiceProvider).injectMembers(instance);
    }
  }

  public final class ExportPdfDataReportDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<ExportPdfDataReportDialogFragment> {
    @Override public AndroidInjector<ExportPdfDataReportDialogFragment> create(ExportPdfDataReportDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ExportPdfDataReportDialogFragmentSubcomponentImpl();
    }
  }

  private final class ExportPdfDataReportDialogFragmentSubcomponentImpl implements AndroidInjector<ExportPdfDataReportDialogFragment> {
    @Override public void inject(ExportPdfDataReportDialogFragment instance) {
      instance.userService = userServiceProvider.get();
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
    }
  }

  public final class MakeUpInfoActivitySubcomponentFactory implements AndroidInjector.Factory<MakeUpInfoActivity> {
    @Override public AndroidInjector<MakeUpInfoActivity> create(MakeUpInfoActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MakeUpInfoActivitySubcomponentImpl();
    }
  }

  private final class MakeUpInfoActivitySubcomponentImpl implements AndroidInjector<MakeUpInfoActivity> {
    @Override public void inject(MakeUpInfoActivity instance) {
      instance.statusChangeManager = statusChangeManagerProvider.get();
    }
  }

  public final class PredictionOnInfoDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<PredictionOnInfoDialogFragment> {
    @Override public AndroidInjector<PredictionOnInfoDialogFragment> create(PredictionOnInfoDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PredictionOnInfoDialogFragmentSubcomponentImpl();
    }
  }

  private final class PredictionOnInfoDialogFragmentSubcomponentImpl implements AndroidInjector<PredictionOnInfoDialogFragment> {
    @Override public void inject(PredictionOnInfoDialogFragment instance) {
      instance.periodDao = periodV2DaoProvider.get();
    }
  }

  public final class SettingsActivitySubcomponentFactory implements AndroidInjector.Factory<SettingsActivity> {
    @Override public AndroidInjector<SettingsActivity> create(SettingsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SettingsActivitySubcomponentImpl();
    }
  }

  private final class SettingsActivitySubcomponentImpl implements AndroidInjector<SettingsActivity> {
    @Override public void inject(SettingsActivity instance) {
      SettingsActivity_MembersInjector.create(userServiceProvider, periodManagerProvider, userManagerProvider, dbModelProvider, glowAccountsProvider).injectMembers(instance);
    }
  }

  public final class GenderPickerWarningDialogSubcomponentFactory implements AndroidInjector.Factory<GenderPicker.WarningDialog> {
    @Override public AndroidInjector<GenderPicker.WarningDialog> create(GenderPicker.WarningDialog instance) {
      Preconditions.checkNotNull(instance);
      return new GenderPickerWarningDialogSubcomponentImpl();
    }
  }

  private final class GenderPickerWarningDialogSubcomponentImpl implements AndroidInjector<GenderPicker.WarningDialog> {
    @Override public void inject(GenderPicker.WarningDialog instance) {
      instance.userService = userServiceProvider.get();
    }
  }

  public final class StatusChangeActivitySubcomponentFactory implements AndroidInjector.Factory<StatusChangeActivity> {
    @Override public AndroidInjector<StatusChangeActivity> create(StatusChangeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StatusChangeActivitySubcomponentImpl();
    }
  }

  private final class StatusChangeActivitySubcomponentImpl implements AndroidInjector<StatusChangeActivity> {
    @Override public void inject(StatusChangeActivity instance) {
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class TreatmentChangeActivitySubcomponentFactory implements AndroidInjector.Factory<TreatmentChangeActivity> {
    @Override public AndroidInjector<TreatmentChangeActivity> create(TreatmentChangeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TreatmentChangeActivitySubcomponentImpl();
    }
  }

  private final class TreatmentChangeActivitySubcomponentImpl implements AndroidInjector<TreatmentChangeActivity> {
    @Override public void inject(TreatmentChangeActivity instance) {
      instance.statusChangeManager = statusChangeManagerProvider.get();
    }
  }

  public final class FertilityTestingWorkupActivitySubcomponentFactory implements AndroidInjector.Factory<FertilityTestingWorkupActivity> {
    @Override public AndroidInjector<FertilityTestingWorkupActivity> create(FertilityTestingWorkupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new FertilityTestingWorkupActivitySubcomponentImpl();
    }
  }

  private final class FertilityTestingWorkupActivitySubcomponentImpl implements AndroidInjector<FertilityTestingWorkupActivity> {
    @Override public void inject(FertilityTestingWorkupActivity instance) {
      FertilityTestingWorkupActivity_MembersInjector.create(userServiceProvider).injectMembers(instance);
    }
  }

  public final class ThirdPartyConnectionActivitySubcomponentFactory implements AndroidInjector.Factory<ThirdPartyConnectionActivity> {
    @Override public AndroidInjector<ThirdPartyConnectionActivity> create(ThirdPartyConnectionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ThirdPartyConnectionActivitySubcomponentImpl();
    }
  }

  private final class ThirdPartyConnectionActivitySubcomponentImpl implements AndroidInjector<ThirdPartyConnectionActivity> {
    @Override public void inject(ThirdPartyConnectionActivity instance) {
      instance.userService = userServiceProvider.get();
      instance.train = trainProvider.get();
      instance.periodV2Dao = periodV2DaoProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    }
  }

  public final class SwitchToPregnancyActivitySubcomponentFactory implements AndroidInjector.Factory<SwitchToPregnancyActivity> {
    @Override public AndroidInjector<SwitchToPregnancyActivity> create(SwitchToPregnancyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SwitchToPregnancyActivitySubcomponentImpl();
    }
  }

  private final class SwitchToPregnancyActivitySubcomponentImpl implements AndroidInjector<SwitchToPregnancyActivity> {
    @Override public void inject(SwitchToPregnancyActivity instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.statusChangeManager = statusChangeManagerProvider.get();
    }
  }

  public final class EditBabyDueDateActivitySubcomponentFactory implements AndroidInjector.Factory<EditBabyDueDateActivity> {
    @Override public AndroidInjector<EditBabyDueDateActivity> create(EditBabyDueDateActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditBabyDueDateActivitySubcomponentImpl();
    }
  }

  private final class EditBabyDueDateActivitySubcomponentImpl implements AndroidInjector<EditBabyDueDateActivity> {
    @Override public void inject(EditBabyDueDateActivity instance) {
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class LeavePregnancyActivitySubcomponentFactory implements AndroidInjector.Factory<LeavePregnancyActivity> {
    @Override public AndroidInjector<LeavePregnancyActivity> create(LeavePregnancyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new LeavePregnancyActivitySubcomponentImpl();
    }
  }

  private final class LeavePregnancyActivitySubcomponentImpl implements AndroidInjector<LeavePregnancyActivity> {
    @Override public void inject(LeavePregnancyActivity instance) {
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
      instance.statusChangeManager = statusChangeManagerProvider.get();
    }
  }

  public final class EditPregnantEndDateActivitySubcomponentFactory implements AndroidInjector.Factory<EditPregnantEndDateActivity> {
    @Override public AndroidInjector<EditPregnantEndDateActivity> create(EditPregnantEndDateActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EditPregnantEndDateActivitySubcomponentImpl();
    }
  }

  private final class EditPregnantEndDateActivitySubcomponentImpl implements AndroidInjector<EditPregnantEndDateActivity> {
    @Override public void inject(EditPregnantEndDateActivity instance) {
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
    }
  }

  public final class MyGoalActivitySubcomponentFactory implements AndroidInjector.Factory<MyGoalActivity> {
    @Override public AndroidInjector<MyGoalActivity> create(MyGoalActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MyGoalActivitySubcomponentImpl();
    }
  }

  private final class MyGoalActivitySubcomponentImpl implements AndroidInjector<MyGoalActivity> {
    @Override public void inject(MyGoalActivity instance) {
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class EmailChangeFragmentSubcomponentFactory implements AndroidInjector.Factory<EmailChangeFragment> {
    @Override public AndroidInjector<EmailChangeFragment> create(EmailChangeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new EmailChangeFragmentSubcomponentImpl();
    }
  }

  private final class EmailChangeFragmentSubcomponentImpl implements AndroidInjector<EmailChangeFragment> {
    @Override public void inject(EmailChangeFragment instance) {
      instance.userService = userServiceProvider.get();
    }
  }

  public final class DataProtectionViewModelSubcomponentFactory implements AndroidInjector.Factory<DataProtectionViewModel> {
    @Override public AndroidInjector<DataProtectionViewModel> create(DataProtectionViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new DataProtectionViewModelSubcomponentImpl();
    }
  }

  private final class DataProtectionViewModelSubcomponentImpl implements AndroidInjector<DataProtectionViewModel> {
    @Override public void inject(DataProtectionViewModel instance) {
      instance.userService = userServiceProvider.get();
      instance.pusher = pusherProvider.get();
      instance.puller = pullerProvider.get();
      instance.reminderV27Dao = reminderV27DaoProvider.get();
    }
  }

  public final class HealthProfileActivitySubcomponentFactory implements AndroidInjector.Factory<HealthProfileActivity> {
    @Override public AndroidInjector<HealthProfileActivity> create(HealthProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new HealthProfileActivitySubcomponentImpl();
    }
  }

  private final class HealthProfileActivitySubcomponentImpl implements AndroidInjector<HealthProfileActivity> {
    @Override public void inject(HealthProfileActivity instance) {
      instance.userService = userServiceProvider.get();
      instance.periodV2Dao = periodV2DaoProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    }
  }
}
