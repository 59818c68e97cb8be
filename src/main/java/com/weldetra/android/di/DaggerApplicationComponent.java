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

/**
 * The application graph that GlowApplication builds in onCreate. Every binding is a Provider kept in
 * a public field, set up once in initialize and initialize2; the ones wrapped in DoubleCheck build
 * their object on the first get() and hand back the same one after that. GlowApplication reads the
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
}
