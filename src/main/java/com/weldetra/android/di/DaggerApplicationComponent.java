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
import com.weldetra.android.log.LoggingService;
import com.weldetra.android.log.LoggingService_MembersInjector;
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
import com.weldetra.android.notification.RegistrationService;
import com.weldetra.android.notification.RegistrationService_MembersInjector;
import com.weldetra.android.reminder.ReminderService;
import com.weldetra.android.reminder.ReminderService_MembersInjector;
import com.weldetra.android.service.GoogleVoiceActionActivity;
import com.weldetra.android.service.GoogleVoiceActionActivity_MembersInjector;
import com.weldetra.android.service.LoadMfpDataService;
import com.weldetra.android.service.LoadMfpDataService_MembersInjector;
import com.weldetra.android.service.LoadMfpDateService;
import com.weldetra.android.service.LoadMfpDateService_MembersInjector;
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
import com.weldetra.android.community.DefaultBackgroundImageGetterImpl_Factory;
import com.weldetra.android.community.GoogleAppIndexingServiceImpl_Factory;
import com.weldetra.android.community.UserInfoUpdateListenerImpl_Factory;
import com.weldetra.android.prime.community.GoogleAppIndexingService;
import com.weldetra.android.prime.community.adapter.SubReplyAdapter;
import com.weldetra.android.prime.community.adapter.SubReplyAdapter_MembersInjector;
import com.weldetra.android.prime.community.adapter.UserListAdapter;
import com.weldetra.android.prime.community.adapter.UserListAdapter_MembersInjector;
import com.weldetra.android.prime.community.di.CommunityComponent;
import com.weldetra.android.prime.community.prefs.GroupPrefs;
import com.weldetra.android.prime.community.ui.BookmarkTopicActivity;
import com.weldetra.android.prime.community.ui.CommentViewHolder;
import com.weldetra.android.prime.community.ui.CommentViewHolder_MembersInjector;
import com.weldetra.android.prime.community.ui.CommunityHome;
import com.weldetra.android.prime.community.ui.CommunityHome_MembersInjector;
import com.weldetra.android.prime.community.ui.CommunityHomeBrizo;
import com.weldetra.android.prime.community.ui.CommunityHomeBrizo_MembersInjector;
import com.weldetra.android.prime.community.ui.CommunitySettingActivity;
import com.weldetra.android.prime.community.ui.ExploreActivity;
import com.weldetra.android.prime.community.ui.FeedsTopicsFragment;
import com.weldetra.android.prime.community.ui.FeedsTopicsFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupDetailFragment;
import com.weldetra.android.prime.community.ui.GroupDetailFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupDiscoverFragment;
import com.weldetra.android.prime.community.ui.GroupDiscoverFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupListFragment;
import com.weldetra.android.prime.community.ui.MyGroupsActivity;
import com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity;
import com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment;
import com.weldetra.android.prime.community.ui.ReplyCreatorActivity;
import com.weldetra.android.prime.community.ui.ReplyCreatorActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.ReplyDetailActivity;
import com.weldetra.android.prime.community.ui.ReplyDetailActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.ReplyViewHolder;
import com.weldetra.android.prime.community.ui.ReplyViewHolder_MembersInjector;
import com.weldetra.android.prime.community.ui.StickerReplyActivity;
import com.weldetra.android.prime.community.ui.StickerReplyActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.TopicCreatorActivity;
import com.weldetra.android.prime.community.ui.TopicCreatorActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.TopicDetailActivity;
import com.weldetra.android.prime.community.ui.TopicDetailActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.TopicDetailFragment;
import com.weldetra.android.prime.community.ui.TopicDetailFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.TopicItemViewHolder;
import com.weldetra.android.prime.community.ui.TopicItemViewHolder_MembersInjector;
import com.weldetra.android.prime.community.ui.customizeview.DiscoverExploreBannerView;
import com.weldetra.android.prime.community.ui.customizeview.DiscoverExploreBannerView_MembersInjector;
import com.weldetra.android.prime.community.ui.customizeview.LikeView;
import com.weldetra.android.prime.community.ui.customizeview.LikeView_MembersInjector;
import com.weldetra.android.prime.community.ui.customizeview.PremiumAuthorProfileView;
import com.weldetra.android.prime.community.ui.customizeview.PremiumAuthorProfileView_MembersInjector;
import com.weldetra.android.prime.community.ui.profile.OnUserInfoUpdateListener;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity;
import com.weldetra.android.prime.community.ui.profile.ProfileDispatchActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.profile.ProfileEditorActivity;
import com.weldetra.android.prime.community.ui.profile.ProfileEditorActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.profile.ProfileFeedsReplyViewHolder;
import com.weldetra.android.prime.community.ui.profile.ProfileFeedsReplyViewHolder_MembersInjector;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity;
import com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.search.SearchedCommentItemViewHolder;
import com.weldetra.android.prime.community.ui.search.SearchedCommentItemViewHolder_MembersInjector;
import com.weldetra.android.prime.sticker.PurchaseStrategy;
import com.weldetra.android.prime.sticker.PurchaseStrategy_MembersInjector;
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
import com.weldetra.android.blurr.chat.client.ChatClient;
import com.weldetra.android.blurr.chat.client.ChatClient_Factory;
import com.weldetra.android.blurr.chat.client.LocalDeletionManager;
import com.weldetra.android.blurr.chat.client.LocalDeletionManager_Factory;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver_Notifications_Factory;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.blurr.chat.ui.contact.ContactActivity;
import com.weldetra.android.blurr.chat.ui.conversation.ConversationActivity;
import com.weldetra.android.blurr.chat.ui.gating.InitChatActivity;
import com.weldetra.android.blurr.chat.ui.message.MessageActivity;
import com.weldetra.android.blurr.chat.ui.request.RequestInActivity;
import com.weldetra.android.feature.FeatureManager;
import com.weldetra.android.feature.FeatureManager_Factory;
import com.weldetra.android.freeway.ReactInstanceManagerProvider;
import com.weldetra.android.freeway.ReactInstanceManagerProvider_Factory;
import com.weldetra.android.freeway.di.MeditationImpl;
import com.weldetra.android.freeway.modules.FreewayPackageManager;
import com.weldetra.android.freeway.modules.GLRNStoreKitModule;
import com.weldetra.android.freeway.modules.GLRNStoreKitModule_Factory_Factory;
import com.weldetra.android.freeway.modules.NativeNavigatorModule;
import com.weldetra.android.freeway.modules.NativeNavigatorModule_Factory_Factory;
import com.weldetra.android.freeway.premium.DebugPremiumStatus;
import com.weldetra.android.freeway.premium.RNPremiumActivity;
import com.weldetra.android.freeway.rn.BaseRNActivity;
import com.weldetra.android.freeway.rn.BaseRNFragment;
import com.weldetra.android.freeway.rn.RNShellActivity;
import com.weldetra.android.freeway.rn.ads.InterstitialAdFragment;
import com.weldetra.android.freeway.rn.ads.RNDFPAdsView;
import com.weldetra.android.freeway.rn.ads.RNDFPNativeAdRequestView;
import com.weldetra.android.interpreter.PredictionRunnable;
import com.weldetra.android.meditation.MTPackageListActivity;
import com.weldetra.android.meditation.MTSessionCompleteActivity;
import com.weldetra.android.meditation.MeditationIntroActivity;
import com.weldetra.android.meditation.audio.service.AudioPlaybackService;
import com.weldetra.android.model.ArticleManager;
import com.weldetra.android.model.ArticleManager_Factory;
import com.weldetra.android.model.ForecastManager;
import com.weldetra.android.offer.SpecialOfferManager;
import com.weldetra.android.offer.SpecialOfferManager_Factory;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.LogPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.ad.AdManager;
import com.weldetra.android.prime.ad.AdManager_Factory;
import com.weldetra.android.prime.ad.AdPrefs;
import com.weldetra.android.prime.ad.AdPrefs_Factory;
import com.weldetra.android.prime.ad.network.AdService;
import com.weldetra.android.prime.ad.ui.BaseSponsorAdView;
import com.weldetra.android.prime.ad.ui.SponsorTypeOneAdView;
import com.weldetra.android.prime.ad.ui.SponsorTypeTwoAdView;
import com.weldetra.android.prime.community.rn.CommunityHomeRnFragment;
import com.weldetra.android.prime.community.rn.TopicDetailRnFragment;
import com.weldetra.android.prime.community.ui.AlcPricingTransparentActivity;
import com.weldetra.android.prime.community.ui.GroupCreatorActivity;
import com.weldetra.android.prime.community.ui.GroupCreatorActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupItemViewHolder;
import com.weldetra.android.prime.community.ui.UserListFragment;
import com.weldetra.android.prime.community.ui.CommunityRulesFragment;
import com.weldetra.android.prime.community.ui.CommunityRulesFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.customizeview.BlockButton;
import com.weldetra.android.prime.community.ui.customizeview.BlockButton_MembersInjector;
import com.weldetra.android.prime.community.ui.customizeview.FollowButton;
import com.weldetra.android.prime.community.ui.customizeview.FollowButton_MembersInjector;
import com.weldetra.android.prime.di.PrimeModule_ProvideMFAServiceFactory;
import com.weldetra.android.prime.healthlib.GlowArticleActivity;
import com.weldetra.android.prime.healthlib.GlowArticleActivity_MembersInjector;
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity;
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity_MembersInjector;
import com.weldetra.android.prime.mfa.rest.MFAService;
import com.weldetra.android.prime.mfa.ui.MFACheckActivity;
import com.weldetra.android.prime.mfa.ui.MFAConfirmActivity;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.sticker.PackManager_Factory;
import com.weldetra.android.prime.sticker.PackPickerView;
import com.weldetra.android.prime.sticker.PackPickerView_MembersInjector;
import com.weldetra.android.prime.sticker.StickerPackGatingDialogActivity;
import com.weldetra.android.prime.sticker.StickerPackGatingDialogActivity_MembersInjector;
import com.weldetra.android.prime.ui.widget.AgeLimitView;
import com.weldetra.android.prime.ui.widget.IBASettingFragment;
import com.weldetra.android.prime.ui.widget.MFASettingFragment;
import com.weldetra.android.prime.ui.widget.PersonalizationConfigFragment;
import com.weldetra.android.prime.ui.widget.RatingFlow;
import com.weldetra.android.prime.ui.widget.TopicShareSheet;
import com.weldetra.android.prime.ui.widget.VerifyCodeView;
import com.weldetra.android.swerve.AlcPricingActivity;
import com.weldetra.android.swerve.PremiumPricingActivity;
import com.weldetra.android.swerve.BasePricingActivity;
import com.weldetra.android.trion.di.LinkDispatcherIntentFactory;
import com.weldetra.android.ui.NotificationTabViewModel;
import com.weldetra.android.ui.ads.dfp.MorePageAds;
import com.weldetra.android.ui.article.ScoopsViewModel;
import com.weldetra.android.ui.common.PredictionFragment;
import com.weldetra.android.ui.cycleanalysis.CycleAnalysisViewModel;
import com.weldetra.android.ui.dailylog.CustomizeLogActivity;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.android.ui.dailylog.DailyLogDialogFragment;
import com.weldetra.android.ui.dailylog.DailyLogViewModel;
import com.weldetra.android.ui.dailylog.SleepInput;
import com.weldetra.android.ui.dailylog.TemperatureInput;
import com.weldetra.android.ui.dailylog.WeightInput;
import com.weldetra.android.ui.dailylog.emotion.EmotionActivity;
import com.weldetra.android.ui.dailylog.symptom.SymptomActivity;
import com.weldetra.android.ui.editor.LogRecapFragment;
import com.weldetra.android.ui.editor.MyLogRecapFragment;
import com.weldetra.android.ui.editor.PartnerLogRecapFragment;
import com.weldetra.android.ui.editor.PeriodEditorFragment;
import com.weldetra.android.ui.editor.PeriodListEditorFragment;
import com.weldetra.android.ui.editor.PeriodTrackerActivity;
import com.weldetra.android.ui.editor.PregnancyDialogFragment;
import com.weldetra.android.ui.home.AnalysisTabFragment;
import com.weldetra.android.ui.home.AnalysisTabViewModel;
import com.weldetra.android.ui.home.HomeViewModel;
import com.weldetra.android.ui.home.RnMessageFragment;
import com.weldetra.android.ui.home.cards.ArticleCompactCard;
import com.weldetra.android.ui.home.cards.ConfirmPeriodCard;
import com.weldetra.android.ui.home.cards.GlowAdCard;
import com.weldetra.android.ui.home.cards.GlowDFPAdsCard;
import com.weldetra.android.ui.home.cards.GlowDFPAdsCompactCard;
import com.weldetra.android.ui.home.cards.GroupCard;
import com.weldetra.android.ui.home.cards.PeriodRestartCard;
import com.weldetra.android.ui.home.cards.TopicCard;
import com.weldetra.android.ui.home.cards.TopicCompactCard;
import com.weldetra.android.ui.home.cards.VideoCard;
import com.weldetra.android.ui.home.cards.VideoContestCard;
import com.weldetra.android.ui.home.cards.charts.CycleAndBBTChartView;
import com.weldetra.android.ui.home.cards.charts.OpkChartView;
import com.weldetra.android.ui.home.cards.charts.PatternChartView;
import com.weldetra.android.ui.home.recap.ForecastFragment;
import com.weldetra.android.ui.InsightDialogFragment;
import com.weldetra.android.ui.InsightDialogFragment_MembersInjector;
import com.weldetra.android.ui.alert.AlertHome;
import com.weldetra.android.ui.alert.AlertHome_MembersInjector;
import com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment;
import com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment_MembersInjector;
import com.weldetra.android.ui.profile.ProfileFragment;
import com.weldetra.android.ui.profile.ProfileFragment_MembersInjector;
import com.weldetra.android.ui.signup.MaleSignupActivity;
import com.weldetra.android.ui.signup.MaleSignupActivity_MembersInjector;
import com.weldetra.android.ui.home.recap.PredictRecapViewModel;
import com.weldetra.android.ui.home.recap.todayTops.TodayTopsCardView;
import com.weldetra.android.ui.home.recommend.RnRecommendHomeFragment;
import com.weldetra.android.ui.home.resource.ArticleTabViewModel;
import com.weldetra.android.ui.home.sidebar.DrawerViewModel;
import com.weldetra.android.ui.home.smart.SMTViewModel;
import com.weldetra.android.ui.medication.MedicationDetailActivity;
import com.weldetra.android.ui.medication.MedicationNonFtActivity;
import com.weldetra.android.ui.profile.HeightPicker;
import com.weldetra.android.ui.profile.PeriodSelectorActivity;
import com.weldetra.android.ui.signup.OnboardingPredictionActivity;
import com.weldetra.android.ui.signup.PeriodSimpleEditorFragment;
import com.weldetra.android.video.PostVideoActivity;
import com.weldetra.android.video.RNBottomSheetDialogFragment;
import com.weldetra.android.video.VideoListActivity;
import com.weldetra.android.video.ads.CompanionNativeAdsView;
import com.weldetra.android.video.ads.NativoVideoAdsFeed;
import com.weldetra.android.video.dailymotion.DailyMotionListFragment;
import com.weldetra.android.video.dailymotion.DailyMotionVideoListActivity;
import com.weldetra.android.video.videoeditor.melrero.MelreRoFragment;
import com.weldetra.android.video.videoeditor.melrero.MelreRoViewModel;
import com.weldetra.android.video.videolist.VideoFeedItemHolder;
import com.weldetra.android.video.videolist.VideoListActivity2;
import com.weldetra.android.video.videolist.VideoListFragment;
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
import com.weldetra.android.ui.medicallog.MedicalLogActivity;
import com.weldetra.android.ui.medicallog.MedicalLogActivity_MembersInjector;
import com.weldetra.android.ui.home.MonthPage;
import com.weldetra.android.ui.home.MonthPage_MembersInjector;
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
import com.weldetra.android.fertility.home.FertilityHome_MembersInjector;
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
import com.weldetra.android.fertility.search.FertilitySearchActivity_MembersInjector;
import com.weldetra.android.fertility.search.FertilitySearchResultActivity;
import com.weldetra.android.fertility.search.FertilitySearchResultActivity_MembersInjector;
import com.weldetra.android.fertility.web.FertilityGeneralWebActivity;
import com.weldetra.android.fertility.web.WebInterfaceImpl;
import com.weldetra.android.fertility.web.WebInterfaceImpl_MembersInjector;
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
import com.weldetra.android.ui.SignInActivity_MembersInjector;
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
import com.weldetra.android.ui.bbt.BbtChartActivity;
import com.weldetra.android.ui.bbt.BbtChartFragment;
import com.weldetra.android.ui.bbt.ChartLegendActivity;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayActivity;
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
import com.weldetra.android.ui.gg.GeniusActivity;
import com.weldetra.android.ui.gg.InsightHistoryActivity;
import com.weldetra.android.ui.gg.ChartFragment;
import com.weldetra.android.ui.gg.ChartOverviewFragment;
import com.weldetra.android.ui.gg.ChartSegmentView;
import com.weldetra.android.ui.gg.MyCycleFragment;
import com.weldetra.android.ui.gg.MyCycleFragment_MembersInjector;
import com.weldetra.android.ui.gg.NutritionChartFragment;
import com.weldetra.android.ui.gg.ShareActivity;
import com.weldetra.android.ui.gg.ShareActivity_MembersInjector;
import com.weldetra.android.ui.home.bottomsheetlog.BottomSheetLogViewModel;
import com.weldetra.android.ui.home.cards.InsightAdCard;
import com.weldetra.android.ui.home.cards.NotificationAdCard;
import com.weldetra.android.ui.home.compose.chartcard.HomeChartCardViewModel;
import com.weldetra.android.ui.home.recap.ForecastAdsCard;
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
import com.weldetra.android.service.GoogleNowIntentService;
import com.weldetra.android.service.GoogleNowIntentService_MembersInjector;
import com.weldetra.android.service.SyncDailyLogService;
import com.weldetra.android.service.SyncDailyLogService_MembersInjector;
import com.weldetra.android.service.SyncMedicalLogService;
import com.weldetra.android.service.SyncMedicalLogService_MembersInjector;
import com.weldetra.android.service.UpdateInsightsService;
import com.weldetra.android.service.UpdateInsightsService_MembersInjector;
import com.weldetra.android.service.UploadProfileImageService;
import com.weldetra.android.service.UploadProfileImageService_MembersInjector;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.ui.gg.GGHome;
import com.weldetra.android.ui.gg.GGHome_MembersInjector;
import com.weldetra.android.ui.home.DailyContentTabViewModel;
import com.weldetra.android.ui.home.DailyTabFragment;
import com.weldetra.android.ui.home.HomeFragment;
import com.weldetra.android.ui.insightv2.HealthTipFragment;
import com.android.volley.RequestQueue;
import java.io.File;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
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
 * GlowApplication reads the fields directly, and the XInjectorFactoryProvider classes reach
 * the subcomponent factories through the component they are given.
 *
 * Each class injected through dagger.android adds here its XSubcomponentFactory and
 * XSubcomponentImpl inner classes and its xInjectorFactoryProvider field, which GlowApplication puts
 * into the injector map; the field's provider is an XInjectorFactoryProvider class or a lambda.
 */
public final class DaggerApplicationComponent implements ApplicationComponent, CommunityComponent {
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

  public Provider<MFAService> mfaServiceProvider;

  public Provider<ChatService> chatServiceProvider;

  public Provider<LocalDeletionManager> localDeletionManagerProvider;

  public Provider<ChatClient> chatClientProvider;

  public Provider<PackManager> packManagerProvider;

  public Provider<CommunityLinkDispatcher.PushLinkDispatcherFactory> pushLinkDispatcherFactoryProvider;

  public Provider<BlurrPushNotificationReceiver.Notifications> notificationsProvider;

  public Provider<AdPrefs> adPrefsProvider;

  public Provider<AdService> adServiceProvider;

  public Provider<AdManager> adManagerProvider;

  public Provider<LinkDispatcherIntentFactory> linkDispatcherIntentFactoryProvider;

  public Provider<MeditationImpl> meditationImplProvider;

  public Provider<GLRNStoreKitModule.Factory> storeKitModuleFactoryProvider;

  public Provider<NativeNavigatorModule.Factory> navigatorModuleFactoryProvider;

  public Provider<FreewayPackageManager> freewayPackageManagerProvider;

  public Provider<ReactInstanceManagerProvider> reactInstanceManagerProviderProvider;

  public Provider<ForecastManager> forecastManagerProvider;

  public Provider<PredictionRunnable> predictionRunnableProvider;

  public Provider<FeatureManager> featureManagerProvider;

  public Provider<SpecialOfferManager> specialOfferManagerProvider;

  public Provider<LocalUserPrefs> localUserPrefsProvider;

  public Provider<UserPrefs> userPrefsProvider;

  public Provider<LogPrefs> logPrefsProvider;

  public Provider<ArticleManager> articleManagerProvider;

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

  public Provider<UserProfileActivity.DefaultBackgroundImageGetter> defaultBackgroundImageGetterProvider;

  public Provider<OnUserInfoUpdateListener> userInfoUpdateListenerProvider;

  public Provider<GoogleAppIndexingService> appIndexingServiceProvider;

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

  // The injector factories GlowApplication puts into its map.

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
  public Provider<AndroidInjector.Factory<?>> profileFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> alertHomeInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> congratsPregnantDialogFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> insightDialogFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> maleSignupActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> meditationViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> gdprActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mainActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> whatIsNewActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> reviewCardPopupInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> iAdFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> interstitialAdPopupImpInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rootActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> notificationReceiverIntentServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> loggingServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> reminderServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> registrationServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> loadMfpDataServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> loadMfpDateServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> googleVoiceActionActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> medicalLogActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> monthPageInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> linkDispatcherInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ntfCustomizeActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ntfCustomizeSubActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> overviewPatternViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ratingFlowInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> personalizationConfigFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mfaSettingFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ibaSettingFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> verifyCodeViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> blurrBaseActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> initChatActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> stickerPackGatingDialogActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> conversationActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> messageActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> requestInActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> glowArticleActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> glowArticleHomeActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> alcPricingTransparentActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> groupCreatorActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> recommendedGroupArraysFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> contactActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> communityHomeRnFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> topicDetailRnFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> userListFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> communityRulesFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> profileEditorActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> replyDetailActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> packPickerViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> baseSponsorAdViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> blurrPushNotificationReceiverInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> groupItemViewHolderInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> followButtonInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> blockButtonInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> sponsorTypeTwoAdViewInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> sponsorTypeOneAdViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> topicShareSheetInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> ageLimitViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> baseRnActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rnShellActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rnPremiumActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rnDfpNativeAdRequestViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rnDfpAdsViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> baseRnFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> debugPremiumStatusInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> interstitialAdFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> postVideoActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> videoListActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> videoListActivity2InjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> videoListFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rnBottomSheetDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> companionNativeAdsViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> nativoVideoAdsFeedInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dailyMotionVideoListActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dailyMotionListFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> melreRoViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> melreRoFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> videoFeedItemHolderInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> basePricingActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> alcPricingActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> premiumPricingActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> audioPlaybackServiceInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> meditationIntroActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mtSessionCompleteActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mtPackageListActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mfaConfirmActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> mfaCheckActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> pregnancyDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> periodSelectorActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> predictionFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dailyLogActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> smtViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dailyLogViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> drawerViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> medicationNonFtActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> medicationDetailActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> periodTrackerActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> insightHistoryActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> geniusActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> bbtChartActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> chartOverlayActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> periodEditorFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> logRecapFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> myLogRecapFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> partnerLogRecapFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> periodSimpleEditorFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> periodListEditorFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> dailyLogDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> glowAdCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> confirmPeriodCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> periodRestartCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cycleAndBbtChartViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> patternChartViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> symptomActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> emotionActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> temperatureDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> weightDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> heightDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> sleepDialogFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> customizeLogActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> homeViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rnRecommendHomeFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> rnMessageFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> forecastFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> todayTopsCardViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> onboardingPredictionActivityInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> predictRecapViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> analysisTabViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> notificationTabViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> analysisTabFragmentInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> topicCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> groupCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> videoCardViewHolderInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> articleCompactCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> topicCompactCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> articleTabViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> opkChartViewInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> scoopsViewModelInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> glowDfpAdsCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> morePageAdsInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> glowDfpAdsCompactCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> videoContestCardInjectorFactoryProvider;

  public Provider<AndroidInjector.Factory<?>> cycleAnalysisViewModelInjectorFactoryProvider;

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
    // The community screens' bindings to the app's implementations (CommunityModule).
    this.defaultBackgroundImageGetterProvider = CommunityModule_ProvideDefaultBackgroundImageGetterFactory.create(
        communityModule, DefaultBackgroundImageGetterImpl_Factory.create());
    this.userInfoUpdateListenerProvider = CommunityModule_ProvideUserInfoUpdateListenerFactory.create(
        communityModule, UserInfoUpdateListenerImpl_Factory.create(contextProvider));
    this.appIndexingServiceProvider = CommunityModule_ProvideGoogleAppIndexingServiceFactory.create(
        communityModule, GoogleAppIndexingServiceImpl_Factory.create());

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

    // The chat, sticker and ad bindings of the community screens.
    this.mfaServiceProvider = new PrimeModule_ProvideMFAServiceFactory(primeModule, bryoRetrofitProvider);
    this.chatServiceProvider = CommunityModule_ProvideChatServiceFactory.create(
        communityModule, buildInfoProvider, okHttpClientProvider);
    this.localDeletionManagerProvider = LocalDeletionManager_Factory.create(contextProvider, userInfoProvider);
    // Unscoped: each screen and receiver gets its own ChatClient.
    this.chatClientProvider = ChatClient_Factory.create(MembersInjectors.<ChatClient>noOp(), contextProvider,
        buildInfoProvider, chatServiceProvider, localDeletionManagerProvider);
    // Scoped: the pack manager caches the sticker packs it has loaded.
    this.packManagerProvider = DoubleCheck.provider(new PackManager_Factory(contextProvider, groupServiceProvider));
    this.pushLinkDispatcherFactoryProvider = new CommunityModule_ProvidePushLinkDispatcherFactoryFactory(communityModule);
    this.notificationsProvider = DoubleCheck.provider(new BlurrPushNotificationReceiver_Notifications_Factory(
        contextProvider, userInfoProvider, pushLinkDispatcherFactoryProvider));
    this.adPrefsProvider = new AdPrefs_Factory(contextProvider, gsonProvider);
    this.adServiceProvider = new CommunityModule_ProvideAdServiceFactory(communityModule, gsonProvider,
        okHttpClientProvider);
    // Scoped: one AdManager, holding the AdPrefs and AdService it got on its first get().
    this.adManagerProvider = DoubleCheck.provider(new AdManager_Factory(contextProvider, adPrefsProvider,
        adServiceProvider));

    // The React Native side: the package manager hands the shared app info, bundle manager and ad
    // manager to every React context the instance manager provider builds.
    this.linkDispatcherIntentFactoryProvider = new TrionModule_ProvideLinkDispatcherIntentFactoryFactory(trionModule);
    this.meditationImplProvider = new FreewayModule_ProvideMeditationImplFactory(freewayModule);
    this.storeKitModuleFactoryProvider = new GLRNStoreKitModule_Factory_Factory(appInfoProvider,
        this::iapAgentFactory);
    this.navigatorModuleFactoryProvider = new NativeNavigatorModule_Factory_Factory(
        linkDispatcherIntentFactoryProvider, appInfoProvider);
    this.freewayPackageManagerProvider = new Provider<FreewayPackageManager>() {
      @Override public FreewayPackageManager get() {
        return new FreewayPackageManager((Provider) dfpAdsManagerProvider, appInfoProvider.get(),
            meditationImplProvider.get(), storeKitModuleFactoryProvider.get(),
            navigatorModuleFactoryProvider.get(), bundleManagerProvider.get());
      }
    };
    // Scoped: one React instance manager for the whole process.
    this.reactInstanceManagerProviderProvider = DoubleCheck.provider(new ReactInstanceManagerProvider_Factory(
        appInfoProvider, androidApplicationProvider, rnPubSubProvider, freewayPackageManagerProvider));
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

    // The prediction and settings bindings of the day log and period screens. The log status,
    // pattern, chart data, Samsung period, OPK repository, user service plus, Nativo ads and view
    // model bindings they also take are set in initialize3, so what is built here reads those
    // fields only when it is asked for its object, never while the component is being built.
    this.forecastManagerProvider = new AppModule_ProvideNewForecastManagerFactory(appModule);
    // Unscoped: each prediction run gets a new runnable.
    this.predictionRunnableProvider = new Provider<PredictionRunnable>() {
      @Override public PredictionRunnable get() {
        return new PredictionRunnable(logStatusManagerProvider.get(), periodManagerProvider.get(),
            samsungPeriodManagerProvider.get(), forecastManagerProvider.get(), syncFileManagerProvider.get(),
            periodV2DaoProvider.get(), dailyLogRepositoryProvider.get(), medicalLogDaoProvider.get(),
            opkLogRepositoryProvider.get(), statusHistoryRepositoryProvider.get(), contextProvider.get());
      }
    };
    this.featureManagerProvider = new FeatureManager_Factory(contextProvider);
    this.specialOfferManagerProvider = new SpecialOfferManager_Factory(contextProvider,
        () -> userServicePlusProvider.get(), rnPubSubProvider);
    // Unscoped: each prefs object is a new wrapper over its shared preferences file.
    this.localUserPrefsProvider = new Provider<LocalUserPrefs>() {
      @Override public LocalUserPrefs get() {
        return new LocalUserPrefs(contextProvider.get());
      }
    };
    this.userPrefsProvider = new Provider<UserPrefs>() {
      @Override public UserPrefs get() {
        return UserPrefs.getInstance(contextProvider.get());
      }
    };
    // The log list of the user's current kind, as the day log screen reads it.
    this.logPrefsProvider = new Provider<LogPrefs>() {
      @Override public LogPrefs get() {
        return LogPrefs.create(contextProvider.get(), 0);
      }
    };
    this.articleManagerProvider = DoubleCheck.provider(new ArticleManager_Factory(userServiceProvider));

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

    this.primeBaseActivityInjectorFactoryProvider = (Provider) new PrimeBaseActivityInjectorFactoryProvider(this);
    this.votesViewInjectorFactoryProvider = (Provider) new VotesViewInjectorFactoryProvider(this);
    this.imageSourceChooserInjectorFactoryProvider = (Provider) new ImageSourceChooserInjectorFactoryProvider(this);
    this.chooseTopicActivityInjectorFactoryProvider = (Provider) new ChooseTopicActivityInjectorFactoryProvider(this);
    this.chooseGroupActivityInjectorFactoryProvider = (Provider) new ChooseGroupActivityInjectorFactoryProvider(this);
    this.dailyMotionVideoListViewModelInjectorFactoryProvider = (Provider) new DailyMotionVideoListViewModelInjectorFactoryProvider(this);
    this.trimVideoViewModelInjectorFactoryProvider = (Provider) new TrimVideoViewModelInjectorFactoryProvider(this);
    this.homeAdsCardInjectorFactoryProvider = (Provider) new HomeAdsCardInjectorFactoryProvider(this);
    this.cacheProviderInjectorFactoryProvider = (Provider) new CacheProviderInjectorFactoryProvider(this);
    this.iapThankYouActivityInjectorFactoryProvider = (Provider) new IapThankYouActivityInjectorFactoryProvider(this);
    this.premiumStatusViewInjectorFactoryProvider = (Provider) new PremiumStatusViewInjectorFactoryProvider(this);
    this.profileFragmentInjectorFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override public AndroidInjector.Factory<?> get() {
        return new ProfileFragmentSubcomponentFactory();
      }
    };
    this.alertHomeInjectorFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override public AndroidInjector.Factory<?> get() {
        return new AlertHomeSubcomponentFactory();
      }
    };
    this.congratsPregnantDialogFragmentInjectorFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override public AndroidInjector.Factory<?> get() {
        return new CongratsPregnantDialogFragmentSubcomponentFactory();
      }
    };
    this.insightDialogFragmentInjectorFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override public AndroidInjector.Factory<?> get() {
        return new InsightDialogFragmentSubcomponentFactory();
      }
    };
    this.maleSignupActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override public AndroidInjector.Factory<?> get() {
        return new MaleSignupActivitySubcomponentFactory();
      }
    };
    this.meditationViewModelInjectorFactoryProvider = (Provider) new MeditationViewModelInjectorFactoryProvider(this);
    this.gdprActivityInjectorFactoryProvider = (Provider) new GDPRActivityInjectorFactoryProvider(this);
    this.mainActivityInjectorFactoryProvider = (Provider) new MainActivityInjectorFactoryProvider(this);
    this.whatIsNewActivityInjectorFactoryProvider = (Provider) new WhatIsNewActivityInjectorFactoryProvider(this);
    this.reviewCardPopupInjectorFactoryProvider = (Provider) new ReviewCardPopupInjectorFactoryProvider(this);
    this.iAdFragmentInjectorFactoryProvider = (Provider) new IAdFragmentInjectorFactoryProvider(this);
    this.interstitialAdPopupImpInjectorFactoryProvider = (Provider) new InterstitialAdPopupImpInjectorFactoryProvider(this);
    this.rootActivityInjectorFactoryProvider = (Provider) new RootActivityInjectorFactoryProvider(this);
    this.notificationReceiverIntentServiceInjectorFactoryProvider = (Provider) new NotificationReceiverIntentServiceInjectorFactoryProvider(this);
    this.loggingServiceInjectorFactoryProvider = (Provider) new LoggingServiceInjectorFactoryProvider(this);
    this.reminderServiceInjectorFactoryProvider = () -> new ReminderServiceSubcomponentFactory();
    this.registrationServiceInjectorFactoryProvider = () -> new RegistrationServiceSubcomponentFactory();
    this.loadMfpDataServiceInjectorFactoryProvider = () -> new LoadMfpDataServiceSubcomponentFactory();
    this.loadMfpDateServiceInjectorFactoryProvider = () -> new LoadMfpDateServiceSubcomponentFactory();
    this.googleVoiceActionActivityInjectorFactoryProvider = () -> new GoogleVoiceActionActivitySubcomponentFactory();
    this.medicalLogActivityInjectorFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override public AndroidInjector.Factory<?> get() {
        return new MedicalLogActivitySubcomponentFactory();
      }
    };
    this.monthPageInjectorFactoryProvider = new Provider<AndroidInjector.Factory<?>>() {
      @Override public AndroidInjector.Factory<?> get() {
        return new MonthPageSubcomponentFactory();
      }
    };
    this.linkDispatcherInjectorFactoryProvider = (Provider) new LinkDispatcherInjectorFactoryProvider(this);
    this.ntfCustomizeActivityInjectorFactoryProvider = (Provider) new NTFCustomizeActivityInjectorFactoryProvider(this);
    this.ntfCustomizeSubActivityInjectorFactoryProvider = (Provider) new NTFCustomizeSubActivityInjectorFactoryProvider(this);
    this.overviewPatternViewInjectorFactoryProvider = (Provider) new OverviewPatternViewInjectorFactoryProvider(this);
    // An entry with no XInjectorFactoryProvider class of its own gets a lambda that hands
    // out a new factory on each call, as those providers do.
    this.ratingFlowInjectorFactoryProvider = () -> new RatingFlowSubcomponentFactory();
    this.personalizationConfigFragmentInjectorFactoryProvider = () -> new PersonalizationConfigFragmentSubcomponentFactory();
    this.mfaSettingFragmentInjectorFactoryProvider = () -> new MFASettingFragmentSubcomponentFactory();
    this.ibaSettingFragmentInjectorFactoryProvider = () -> new IBASettingFragmentSubcomponentFactory();
    this.verifyCodeViewInjectorFactoryProvider = () -> new VerifyCodeViewSubcomponentFactory();
    this.blurrBaseActivityInjectorFactoryProvider = () -> new BlurrBaseActivitySubcomponentFactory();
    this.initChatActivityInjectorFactoryProvider = () -> new InitChatActivitySubcomponentFactory();
    this.stickerPackGatingDialogActivityInjectorFactoryProvider = (Provider) new StickerPackGatingDialogActivityInjectorFactoryProvider(this);
    this.conversationActivityInjectorFactoryProvider = () -> new ConversationActivitySubcomponentFactory();
    this.messageActivityInjectorFactoryProvider = () -> new MessageActivitySubcomponentFactory();
    this.requestInActivityInjectorFactoryProvider = () -> new RequestInActivitySubcomponentFactory();
    this.glowArticleActivityInjectorFactoryProvider = () -> new GlowArticleActivitySubcomponentFactory();
    this.glowArticleHomeActivityInjectorFactoryProvider = () -> new GlowArticleHomeActivitySubcomponentFactory();
    this.alcPricingTransparentActivityInjectorFactoryProvider = () -> new AlcPricingTransparentActivitySubcomponentFactory();
    this.groupCreatorActivityInjectorFactoryProvider = () -> new GroupCreatorActivitySubcomponentFactory();
    this.recommendedGroupArraysFragmentInjectorFactoryProvider = () -> new RecommendedGroupArraysFragmentSubcomponentFactory();
    this.contactActivityInjectorFactoryProvider = () -> new ContactActivitySubcomponentFactory();
    this.communityHomeRnFragmentInjectorFactoryProvider = () -> new CommunityHomeRnFragmentSubcomponentFactory();
    this.topicDetailRnFragmentInjectorFactoryProvider = () -> new TopicDetailRnFragmentSubcomponentFactory();
    this.userListFragmentInjectorFactoryProvider = () -> new UserListFragmentSubcomponentFactory();
    this.communityRulesFragmentInjectorFactoryProvider = () -> new CommunityRulesFragmentSubcomponentFactory();
    this.profileEditorActivityInjectorFactoryProvider = () -> new ProfileEditorActivitySubcomponentFactory();
    this.replyDetailActivityInjectorFactoryProvider = () -> new ReplyDetailActivitySubcomponentFactory();
    this.packPickerViewInjectorFactoryProvider = () -> new PackPickerViewSubcomponentFactory();
    this.baseSponsorAdViewInjectorFactoryProvider = () -> new BaseSponsorAdViewSubcomponentFactory();
    this.blurrPushNotificationReceiverInjectorFactoryProvider = () -> new BlurrPushNotificationReceiverSubcomponentFactory();
    this.groupItemViewHolderInjectorFactoryProvider = () -> new GroupItemViewHolderSubcomponentFactory();
    this.followButtonInjectorFactoryProvider = () -> new FollowButtonSubcomponentFactory();
    this.blockButtonInjectorFactoryProvider = () -> new BlockButtonSubcomponentFactory();
    this.sponsorTypeTwoAdViewInjectorFactoryProvider = () -> new SponsorTypeTwoAdViewSubcomponentFactory();
    this.sponsorTypeOneAdViewInjectorFactoryProvider = () -> new SponsorTypeOneAdViewSubcomponentFactory();
    this.topicShareSheetInjectorFactoryProvider = () -> new TopicShareSheetSubcomponentFactory();
    this.ageLimitViewInjectorFactoryProvider = () -> new AgeLimitViewSubcomponentFactory();
    this.baseRnActivityInjectorFactoryProvider = () -> new BaseRNActivitySubcomponentFactory();
    this.rnShellActivityInjectorFactoryProvider = () -> new RNShellActivitySubcomponentFactory();
    this.rnPremiumActivityInjectorFactoryProvider = () -> new RNPremiumActivitySubcomponentFactory();
    this.rnDfpNativeAdRequestViewInjectorFactoryProvider = () -> new RNDFPNativeAdRequestViewSubcomponentFactory();
    this.rnDfpAdsViewInjectorFactoryProvider = () -> new RNDFPAdsViewSubcomponentFactory();
    this.baseRnFragmentInjectorFactoryProvider = () -> new BaseRNFragmentSubcomponentFactory();
    this.debugPremiumStatusInjectorFactoryProvider = () -> new DebugPremiumStatusSubcomponentFactory();
    this.interstitialAdFragmentInjectorFactoryProvider = () -> new InterstitialAdFragmentSubcomponentFactory();
    this.postVideoActivityInjectorFactoryProvider = () -> new PostVideoActivitySubcomponentFactory();
    this.videoListActivityInjectorFactoryProvider = () -> new VideoListActivitySubcomponentFactory();
    this.videoListActivity2InjectorFactoryProvider = () -> new VideoListActivity2SubcomponentFactory();
    this.videoListFragmentInjectorFactoryProvider = () -> new VideoListFragmentSubcomponentFactory();
    this.rnBottomSheetDialogFragmentInjectorFactoryProvider = () -> new RNBottomSheetDialogFragmentSubcomponentFactory();
    this.companionNativeAdsViewInjectorFactoryProvider = () -> new CompanionNativeAdsViewSubcomponentFactory();
    this.nativoVideoAdsFeedInjectorFactoryProvider = () -> new NativoVideoAdsFeedSubcomponentFactory();
    this.dailyMotionVideoListActivityInjectorFactoryProvider = () -> new DailyMotionVideoListActivitySubcomponentFactory();
    this.dailyMotionListFragmentInjectorFactoryProvider = () -> new DailyMotionListFragmentSubcomponentFactory();
    this.melreRoViewModelInjectorFactoryProvider = () -> new MelreRoViewModelSubcomponentFactory();
    this.melreRoFragmentInjectorFactoryProvider = () -> new MelreRoFragmentSubcomponentFactory();
    this.videoFeedItemHolderInjectorFactoryProvider = () -> new VideoFeedItemHolderSubcomponentFactory();
    this.basePricingActivityInjectorFactoryProvider = () -> new BasePricingActivitySubcomponentFactory();
    this.alcPricingActivityInjectorFactoryProvider = () -> new AlcPricingActivitySubcomponentFactory();
    this.premiumPricingActivityInjectorFactoryProvider = () -> new PremiumPricingActivitySubcomponentFactory();
    this.audioPlaybackServiceInjectorFactoryProvider = () -> new AudioPlaybackServiceSubcomponentFactory();
    this.meditationIntroActivityInjectorFactoryProvider = () -> new MeditationIntroActivitySubcomponentFactory();
    this.mtSessionCompleteActivityInjectorFactoryProvider = () -> new MTSessionCompleteActivitySubcomponentFactory();
    this.mtPackageListActivityInjectorFactoryProvider = () -> new MTPackageListActivitySubcomponentFactory();
    this.mfaConfirmActivityInjectorFactoryProvider = () -> new MFAConfirmActivitySubcomponentFactory();
    this.mfaCheckActivityInjectorFactoryProvider = () -> new MFACheckActivitySubcomponentFactory();
    this.pregnancyDialogFragmentInjectorFactoryProvider = () -> new PregnancyDialogFragmentSubcomponentFactory();
    this.periodSelectorActivityInjectorFactoryProvider = () -> new PeriodSelectorActivitySubcomponentFactory();
    this.predictionFragmentInjectorFactoryProvider = () -> new PredictionFragmentSubcomponentFactory();
    this.dailyLogActivityInjectorFactoryProvider = () -> new DailyLogActivitySubcomponentFactory();
    this.smtViewModelInjectorFactoryProvider = () -> new SMTViewModelSubcomponentFactory();
    this.dailyLogViewModelInjectorFactoryProvider = () -> new DailyLogViewModelSubcomponentFactory();
    this.drawerViewModelInjectorFactoryProvider = () -> new DrawerViewModelSubcomponentFactory();
    this.medicationNonFtActivityInjectorFactoryProvider = () -> new MedicationNonFtActivitySubcomponentFactory();
    this.medicationDetailActivityInjectorFactoryProvider = () -> new MedicationDetailActivitySubcomponentFactory();
    this.periodTrackerActivityInjectorFactoryProvider = () -> new PeriodTrackerActivitySubcomponentFactory();
    this.insightHistoryActivityInjectorFactoryProvider = () -> new InsightHistoryActivitySubcomponentFactory();
    this.geniusActivityInjectorFactoryProvider = () -> new GeniusActivitySubcomponentFactory();
    this.bbtChartActivityInjectorFactoryProvider = () -> new BbtChartActivitySubcomponentFactory();
    this.chartOverlayActivityInjectorFactoryProvider = () -> new ChartOverlayActivitySubcomponentFactory();
    this.periodEditorFragmentInjectorFactoryProvider = () -> new PeriodEditorFragmentSubcomponentFactory();
    this.logRecapFragmentInjectorFactoryProvider = (Provider) new LogRecapFragmentInjectorFactoryProvider(this);
    this.myLogRecapFragmentInjectorFactoryProvider = (Provider) new MyLogRecapFragmentInjectorFactoryProvider(this);
    this.partnerLogRecapFragmentInjectorFactoryProvider = (Provider) new PartnerLogRecapFragmentInjectorFactoryProvider(this);
    this.periodSimpleEditorFragmentInjectorFactoryProvider = (Provider) new PeriodSimpleEditorFragmentInjectorFactoryProvider(this);
    this.periodListEditorFragmentInjectorFactoryProvider = (Provider) new PeriodListEditorFragmentInjectorFactoryProvider(this);
    this.dailyLogDialogFragmentInjectorFactoryProvider = (Provider) new DailyLogDialogFragmentInjectorFactoryProvider(this);
    this.glowAdCardInjectorFactoryProvider = (Provider) new GlowAdCardInjectorFactoryProvider(this);
    this.confirmPeriodCardInjectorFactoryProvider = (Provider) new ConfirmPeriodCardInjectorFactoryProvider(this);
    this.periodRestartCardInjectorFactoryProvider = (Provider) new PeriodRestartCardInjectorFactoryProvider(this);
    this.cycleAndBbtChartViewInjectorFactoryProvider = (Provider) new CycleAndBBTChartViewInjectorFactoryProvider(this);
    this.patternChartViewInjectorFactoryProvider = (Provider) new PatternChartViewInjectorFactoryProvider(this);
    this.symptomActivityInjectorFactoryProvider = (Provider) new SymptomActivityInjectorFactoryProvider(this);
    this.emotionActivityInjectorFactoryProvider = (Provider) new EmotionActivityInjectorFactoryProvider(this);
    this.temperatureDialogFragmentInjectorFactoryProvider = (Provider) new TemperatureDialogFragmentInjectorFactoryProvider(this);
    this.weightDialogFragmentInjectorFactoryProvider = (Provider) new WeightDialogFragmentInjectorFactoryProvider(this);
    this.heightDialogFragmentInjectorFactoryProvider = (Provider) new HeightDialogFragmentInjectorFactoryProvider(this);
    this.sleepDialogFragmentInjectorFactoryProvider = (Provider) new SleepDialogFragmentInjectorFactoryProvider(this);
    this.customizeLogActivityInjectorFactoryProvider = (Provider) new CustomizeLogActivityInjectorFactoryProvider(this);
    this.homeViewModelInjectorFactoryProvider = () -> new HomeViewModelSubcomponentFactory();
    this.rnRecommendHomeFragmentInjectorFactoryProvider = () -> new RnRecommendHomeFragmentSubcomponentFactory();
    this.rnMessageFragmentInjectorFactoryProvider = () -> new RnMessageFragmentSubcomponentFactory();
    this.forecastFragmentInjectorFactoryProvider = () -> new ForecastFragmentSubcomponentFactory();
    this.todayTopsCardViewInjectorFactoryProvider = () -> new TodayTopsCardViewSubcomponentFactory();
    this.onboardingPredictionActivityInjectorFactoryProvider = () -> new OnboardingPredictionActivitySubcomponentFactory();
    this.predictRecapViewModelInjectorFactoryProvider = () -> new PredictRecapViewModelSubcomponentFactory();
    this.analysisTabViewModelInjectorFactoryProvider = () -> new AnalysisTabViewModelSubcomponentFactory();
    this.notificationTabViewModelInjectorFactoryProvider = () -> new NotificationTabViewModelSubcomponentFactory();
    this.analysisTabFragmentInjectorFactoryProvider = () -> new AnalysisTabFragmentSubcomponentFactory();
    this.topicCardInjectorFactoryProvider = () -> new TopicCardSubcomponentFactory();
    this.groupCardInjectorFactoryProvider = () -> new GroupCardSubcomponentFactory();
    this.videoCardViewHolderInjectorFactoryProvider = () -> new VideoCardViewHolderSubcomponentFactory();
    this.articleCompactCardInjectorFactoryProvider = () -> new ArticleCompactCardSubcomponentFactory();
    this.topicCompactCardInjectorFactoryProvider = () -> new TopicCompactCardSubcomponentFactory();
    this.articleTabViewModelInjectorFactoryProvider = () -> new ArticleTabViewModelSubcomponentFactory();
    this.opkChartViewInjectorFactoryProvider = () -> new OpkChartViewSubcomponentFactory();
    this.scoopsViewModelInjectorFactoryProvider = () -> new ScoopsViewModelSubcomponentFactory();
    this.glowDfpAdsCardInjectorFactoryProvider = () -> new GlowDFPAdsCardSubcomponentFactory();
    this.morePageAdsInjectorFactoryProvider = () -> new MorePageAdsSubcomponentFactory();
    this.glowDfpAdsCompactCardInjectorFactoryProvider = () -> new GlowDFPAdsCompactCardSubcomponentFactory();
    this.videoContestCardInjectorFactoryProvider = () -> new VideoContestCardSubcomponentFactory();
    this.cycleAnalysisViewModelInjectorFactoryProvider = () -> new CycleAnalysisViewModelSubcomponentFactory();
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

  private final class TrimVideoViewModelSubcomponentImpl implements AndroidInjector<TrimVideoViewModel> {
    @Override public void inject(TrimVideoViewModel instance) {
      instance.videoConfig = VideoModule_ProvideVideoConfigFactory.provideVideoConfig(videoModule, contextProvider.get());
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

  public final class ProfileFragmentSubcomponentFactory implements AndroidInjector.Factory<ProfileFragment> {
    @Override public AndroidInjector<ProfileFragment> create(ProfileFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AndroidInjector<ProfileFragment>() {
        @Override public void inject(ProfileFragment fragment) {
          ProfileFragment_MembersInjector.create(userManagerProvider, userServiceProvider, trainProvider,
              glowAccountsProvider, dbModelProvider, statusChangeManagerProvider, groupServiceProvider,
              userInfoProvider, accountMissingHandlerProvider, photoStoreProvider).injectMembers(fragment);
        }
      };
    }
  }

  public final class AlertHomeSubcomponentFactory implements AndroidInjector.Factory<AlertHome> {
    @Override public AndroidInjector<AlertHome> create(AlertHome instance) {
      Preconditions.checkNotNull(instance);
      return new AndroidInjector<AlertHome>() {
        @Override public void inject(AlertHome fragment) {
          AlertHome_MembersInjector.create(dbModelProvider, trainProvider).injectMembers(fragment);
        }
      };
    }
  }

  public final class CongratsPregnantDialogFragmentSubcomponentFactory
      implements AndroidInjector.Factory<CongratsPregnantDialogFragment> {
    @Override public AndroidInjector<CongratsPregnantDialogFragment> create(CongratsPregnantDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AndroidInjector<CongratsPregnantDialogFragment>() {
        @Override public void inject(CongratsPregnantDialogFragment fragment) {
          CongratsPregnantDialogFragment_MembersInjector.create(userServiceProvider, dbModelProvider,
              statusChangeManagerProvider).injectMembers(fragment);
        }
      };
    }
  }

  public final class InsightDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<InsightDialogFragment> {
    @Override public AndroidInjector<InsightDialogFragment> create(InsightDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AndroidInjector<InsightDialogFragment>() {
        @Override public void inject(InsightDialogFragment fragment) {
          InsightDialogFragment_MembersInjector.create(dbModelProvider, insightCacheProvider, userServiceProvider)
              .injectMembers(fragment);
        }
      };
    }
  }

  public final class MaleSignupActivitySubcomponentFactory implements AndroidInjector.Factory<MaleSignupActivity> {
    @Override public AndroidInjector<MaleSignupActivity> create(MaleSignupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AndroidInjector<MaleSignupActivity>() {
        @Override public void inject(MaleSignupActivity activity) {
          MaleSignupActivity_MembersInjector.create(MembersInjectors.<com.weldetra.android.prime.base.BaseActivity>noOp(),
              userManagerProvider).injectMembers(activity);
        }
      };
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
      instance.reactInstanceManagerProvider = reactInstanceManagerProviderProvider.get();
      instance.appInfo = appInfoProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
      instance.train = trainProvider.get();
      instance.insightCache = insightCacheProvider.get();
      instance.tutorialManager = tutorialManagerProvider.get();
      instance.userManager = userManagerProvider.get();
      instance.featureManager = featureManagerProvider.get();
      instance.premiumManager = premiumManagerProvider.get();
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.reminderV27Dao = reminderV27DaoProvider.get();
      instance.userService = userServiceProvider.get();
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

  public final class MedicalLogActivitySubcomponentFactory implements AndroidInjector.Factory<MedicalLogActivity> {
    @Override public AndroidInjector<MedicalLogActivity> create(MedicalLogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AndroidInjector<MedicalLogActivity>() {
        @Override public void inject(MedicalLogActivity activity) {
          MedicalLogActivity_MembersInjector.create(dbModelProvider, trainProvider, reminderHelperProvider,
              periodManagerProvider).injectMembers(activity);
        }
      };
    }
  }

  public final class ReminderServiceSubcomponentFactory implements AndroidInjector.Factory<ReminderService> {
    @Override public AndroidInjector<ReminderService> create(ReminderService instance) {
      Preconditions.checkNotNull(instance);
      return new ReminderServiceSubcomponentImpl();
    }
  }

  private final class ReminderServiceSubcomponentImpl implements AndroidInjector<ReminderService> {
    @Override public void inject(ReminderService instance) {
      ReminderService_MembersInjector.create(reminderHelperProvider, trainProvider, userManagerProvider,
          glowAccountsProvider).injectMembers(instance);
    }
  }

  public final class RegistrationServiceSubcomponentFactory implements AndroidInjector.Factory<RegistrationService> {
    @Override public AndroidInjector<RegistrationService> create(RegistrationService instance) {
      Preconditions.checkNotNull(instance);
      return new RegistrationServiceSubcomponentImpl();
    }
  }

  private final class RegistrationServiceSubcomponentImpl implements AndroidInjector<RegistrationService> {
    @Override public void inject(RegistrationService instance) {
      RegistrationService_MembersInjector.create(glowAccountsProvider, userServiceProvider).injectMembers(instance);
    }
  }

  public final class LoadMfpDataServiceSubcomponentFactory implements AndroidInjector.Factory<LoadMfpDataService> {
    @Override public AndroidInjector<LoadMfpDataService> create(LoadMfpDataService instance) {
      Preconditions.checkNotNull(instance);
      return new LoadMfpDataServiceSubcomponentImpl();
    }
  }

  private final class LoadMfpDataServiceSubcomponentImpl implements AndroidInjector<LoadMfpDataService> {
    @Override public void inject(LoadMfpDataService instance) {
      LoadMfpDataService_MembersInjector.create(dbModelProvider, mfpApiProvider).injectMembers(instance);
    }
  }

  public final class LoadMfpDateServiceSubcomponentFactory implements AndroidInjector.Factory<LoadMfpDateService> {
    @Override public AndroidInjector<LoadMfpDateService> create(LoadMfpDateService instance) {
      Preconditions.checkNotNull(instance);
      return new LoadMfpDateServiceSubcomponentImpl();
    }
  }

  private final class LoadMfpDateServiceSubcomponentImpl implements AndroidInjector<LoadMfpDateService> {
    @Override public void inject(LoadMfpDateService instance) {
      LoadMfpDateService_MembersInjector.create(mfpApiProvider, dbModelProvider).injectMembers(instance);
    }
  }

  public final class GoogleVoiceActionActivitySubcomponentFactory implements AndroidInjector.Factory<GoogleVoiceActionActivity> {
    @Override public AndroidInjector<GoogleVoiceActionActivity> create(GoogleVoiceActionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GoogleVoiceActionActivitySubcomponentImpl();
    }
  }

  private final class GoogleVoiceActionActivitySubcomponentImpl implements AndroidInjector<GoogleVoiceActionActivity> {
    @Override public void inject(GoogleVoiceActionActivity instance) {
      GoogleVoiceActionActivity_MembersInjector.create(dbModelProvider, pusherProvider, periodManagerProvider,
          glowAccountsProvider).injectMembers(instance);
    }
  }

  public final class MonthPageSubcomponentFactory implements AndroidInjector.Factory<MonthPage> {
    @Override public AndroidInjector<MonthPage> create(MonthPage instance) {
      Preconditions.checkNotNull(instance);
      return new AndroidInjector<MonthPage>() {
        @Override public void inject(MonthPage page) {
          MonthPage_MembersInjector.create(trainProvider, periodManagerProvider, reminderHelperProvider,
              dbModelProvider).injectMembers(page);
        }
      };
    }
  }

  public final class LoggingServiceSubcomponentFactory implements AndroidInjector.Factory<LoggingService> {
    @Override public AndroidInjector<LoggingService> create(LoggingService instance) {
      Preconditions.checkNotNull(instance);
      return new LoggingServiceSubcomponentImpl();
    }
  }

  private final class LoggingServiceSubcomponentImpl implements AndroidInjector<LoggingService> {
    @Override public void inject(LoggingService instance) {
      LoggingService_MembersInjector.create(loggerManager).injectMembers(instance);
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

  public final class RatingFlowSubcomponentFactory implements AndroidInjector.Factory<RatingFlow> {
    @Override public AndroidInjector<RatingFlow> create(RatingFlow instance) {
      Preconditions.checkNotNull(instance);
      return new RatingFlowSubcomponentImpl();
    }
  }

  private final class RatingFlowSubcomponentImpl implements AndroidInjector<RatingFlow> {
    @Override public void inject(RatingFlow instance) {
      instance.lazyUserInfo = DoubleCheck.lazy(userInfoProvider);
      instance.lazyPremiumManager = DoubleCheck.lazy(userPlanManagerProvider);
      instance.buildInfo = buildInfoProvider.get();
    }
  }

  public final class PersonalizationConfigFragmentSubcomponentFactory implements AndroidInjector.Factory<PersonalizationConfigFragment> {
    @Override public AndroidInjector<PersonalizationConfigFragment> create(PersonalizationConfigFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PersonalizationConfigFragmentSubcomponentImpl();
    }
  }

  private final class PersonalizationConfigFragmentSubcomponentImpl implements AndroidInjector<PersonalizationConfigFragment> {
    @Override public void inject(PersonalizationConfigFragment instance) {
      instance.privacyManager = privacyManagerProvider.get();
      instance.mfaService = mfaServiceProvider.get();
      instance.buildInfo = buildInfoProvider.get();
    }
  }

  public final class MFASettingFragmentSubcomponentFactory implements AndroidInjector.Factory<MFASettingFragment> {
    @Override public AndroidInjector<MFASettingFragment> create(MFASettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MFASettingFragmentSubcomponentImpl();
    }
  }

  private final class MFASettingFragmentSubcomponentImpl implements AndroidInjector<MFASettingFragment> {
    @Override public void inject(MFASettingFragment instance) {
      instance.privacyManager = privacyManagerProvider.get();
      instance.mfaService = mfaServiceProvider.get();
    }
  }

  public final class IBASettingFragmentSubcomponentFactory implements AndroidInjector.Factory<IBASettingFragment> {
    @Override public AndroidInjector<IBASettingFragment> create(IBASettingFragment instance) {
      Preconditions.checkNotNull(instance);
      return new IBASettingFragmentSubcomponentImpl();
    }
  }

  private final class IBASettingFragmentSubcomponentImpl implements AndroidInjector<IBASettingFragment> {
    @Override public void inject(IBASettingFragment instance) {
      instance.privacyManager = privacyManagerProvider.get();
      instance.buildInfo = buildInfoProvider.get();
    }
  }

  public final class VerifyCodeViewSubcomponentFactory implements AndroidInjector.Factory<VerifyCodeView> {
    @Override public AndroidInjector<VerifyCodeView> create(VerifyCodeView instance) {
      Preconditions.checkNotNull(instance);
      return new VerifyCodeViewSubcomponentImpl();
    }
  }

  private final class VerifyCodeViewSubcomponentImpl implements AndroidInjector<VerifyCodeView> {
    @Override public void inject(VerifyCodeView instance) {
      instance.mfaService = mfaServiceProvider.get();
    }
  }

  public final class BlurrBaseActivitySubcomponentFactory implements AndroidInjector.Factory<BlurrBaseActivity> {
    @Override public AndroidInjector<BlurrBaseActivity> create(BlurrBaseActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BlurrBaseActivitySubcomponentImpl();
    }
  }

  private final class BlurrBaseActivitySubcomponentImpl implements AndroidInjector<BlurrBaseActivity> {
    @Override public void inject(BlurrBaseActivity instance) {
      injectBlurrBaseActivity(instance);
    }
  }

  public final class InitChatActivitySubcomponentFactory implements AndroidInjector.Factory<InitChatActivity> {
    @Override public AndroidInjector<InitChatActivity> create(InitChatActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InitChatActivitySubcomponentImpl();
    }
  }

  private final class InitChatActivitySubcomponentImpl implements AndroidInjector<InitChatActivity> {
    @Override public void inject(InitChatActivity instance) {
      instance.chatService = chatServiceProvider.get();
      instance.buildInfo = buildInfoProvider.get();
    }
  }

  public final class StickerPackGatingDialogActivitySubcomponentFactory implements AndroidInjector.Factory<StickerPackGatingDialogActivity> {
    @Override public AndroidInjector<StickerPackGatingDialogActivity> create(StickerPackGatingDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StickerPackGatingDialogActivitySubcomponentImpl();
    }
  }

  private final class StickerPackGatingDialogActivitySubcomponentImpl implements AndroidInjector<StickerPackGatingDialogActivity> {
    @Override public void inject(StickerPackGatingDialogActivity instance) {
      StickerPackGatingDialogActivity_MembersInjector.create(packManagerProvider).injectMembers(instance);
    }
  }

  public final class ConversationActivitySubcomponentFactory implements AndroidInjector.Factory<ConversationActivity> {
    @Override public AndroidInjector<ConversationActivity> create(ConversationActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ConversationActivitySubcomponentImpl();
    }
  }

  private final class ConversationActivitySubcomponentImpl implements AndroidInjector<ConversationActivity> {
    @Override public void inject(ConversationActivity instance) {
      injectBlurrBaseActivity(instance);
      instance.notificationHelper = notificationHelperProvider.get();
      instance.chatManager = chatManagerProvider.get();
      instance.userInfo = userInfoProvider.get();
    }
  }

  public final class MessageActivitySubcomponentFactory implements AndroidInjector.Factory<MessageActivity> {
    @Override public AndroidInjector<MessageActivity> create(MessageActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MessageActivitySubcomponentImpl();
    }
  }

  private final class MessageActivitySubcomponentImpl implements AndroidInjector<MessageActivity> {
    @Override public void inject(MessageActivity instance) {
      injectBlurrBaseActivity(instance);
      instance.userInfo = userInfoProvider.get();
      instance.accountMissingHandler = accountMissingHandlerProvider.get();
      instance.groupService = groupServiceProvider.get();
      instance.photoStore = photoStoreProvider.get();
      instance.chatService = chatServiceProvider.get();
      instance.chatManager = chatManagerProvider.get();
      instance.notificationHelper = notificationHelperProvider.get();
    }
  }

  public final class RequestInActivitySubcomponentFactory implements AndroidInjector.Factory<RequestInActivity> {
    @Override public AndroidInjector<RequestInActivity> create(RequestInActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RequestInActivitySubcomponentImpl();
    }
  }

  private final class RequestInActivitySubcomponentImpl implements AndroidInjector<RequestInActivity> {
    @Override public void inject(RequestInActivity instance) {
      injectBlurrBaseActivity(instance);
      instance.chatManager = chatManagerProvider.get();
      instance.userInfo = userInfoProvider.get();
      instance.groupService = groupServiceProvider.get();
      instance.accountMissingHandler = accountMissingHandlerProvider.get();
    }
  }

  public final class GlowArticleActivitySubcomponentFactory implements AndroidInjector.Factory<GlowArticleActivity> {
    @Override public AndroidInjector<GlowArticleActivity> create(GlowArticleActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GlowArticleActivitySubcomponentImpl();
    }
  }

  private final class GlowArticleActivitySubcomponentImpl implements AndroidInjector<GlowArticleActivity> {
    @Override public void inject(GlowArticleActivity instance) {
      GlowArticleActivity_MembersInjector.create(groupServiceProvider).injectMembers(instance);
      instance.iapAgentFactory = iapAgentFactoryProvider.get();
    }
  }

  public final class GlowArticleHomeActivitySubcomponentFactory implements AndroidInjector.Factory<GlowArticleHomeActivity> {
    @Override public AndroidInjector<GlowArticleHomeActivity> create(GlowArticleHomeActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GlowArticleHomeActivitySubcomponentImpl();
    }
  }

  private final class GlowArticleHomeActivitySubcomponentImpl implements AndroidInjector<GlowArticleHomeActivity> {
    @Override public void inject(GlowArticleHomeActivity instance) {
      GlowArticleHomeActivity_MembersInjector.create(groupServiceProvider).injectMembers(instance);
      instance.iapAgentFactory = iapAgentFactoryProvider.get();
    }
  }

  public final class AlcPricingTransparentActivitySubcomponentFactory implements AndroidInjector.Factory<AlcPricingTransparentActivity> {
    @Override public AndroidInjector<AlcPricingTransparentActivity> create(AlcPricingTransparentActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AlcPricingTransparentActivitySubcomponentImpl();
    }
  }

  private final class AlcPricingTransparentActivitySubcomponentImpl implements AndroidInjector<AlcPricingTransparentActivity> {
    @Override public void inject(AlcPricingTransparentActivity instance) {
      instance.packManager = packManagerProvider.get();
    }
  }

  public final class GroupCreatorActivitySubcomponentFactory implements AndroidInjector.Factory<GroupCreatorActivity> {
    @Override public AndroidInjector<GroupCreatorActivity> create(GroupCreatorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GroupCreatorActivitySubcomponentImpl();
    }
  }

  private final class GroupCreatorActivitySubcomponentImpl implements AndroidInjector<GroupCreatorActivity> {
    @Override public void inject(GroupCreatorActivity instance) {
      GroupCreatorActivity_MembersInjector.create(accountMissingHandlerProvider, groupServiceProvider,
              photoStoreProvider, userInfoProvider).injectMembers(instance);
    }
  }

  public final class RecommendedGroupArraysFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment> create(com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RecommendedGroupArraysFragmentSubcomponentImpl();
    }
  }

  private final class RecommendedGroupArraysFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment> {
    @Override public void inject(com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment instance) {
      // The community log as the object graph's CommunityModule gives it.
      com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment_MembersInjector.create(groupServiceProvider,
          () -> new com.weldetra.android.community.CommunityLogImpl(applicationProvider.get().getTracker()))
          .injectMembers(instance);
    }
  }

  public final class ContactActivitySubcomponentFactory implements AndroidInjector.Factory<ContactActivity> {
    @Override public AndroidInjector<ContactActivity> create(ContactActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ContactActivitySubcomponentImpl();
    }
  }

  private final class ContactActivitySubcomponentImpl implements AndroidInjector<ContactActivity> {
    @Override public void inject(ContactActivity instance) {
      injectBlurrBaseActivity(instance);
    }
  }

  public final class CommunityHomeRnFragmentSubcomponentFactory implements AndroidInjector.Factory<CommunityHomeRnFragment> {
    @Override public AndroidInjector<CommunityHomeRnFragment> create(CommunityHomeRnFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CommunityHomeRnFragmentSubcomponentImpl();
    }
  }

  private final class CommunityHomeRnFragmentSubcomponentImpl implements AndroidInjector<CommunityHomeRnFragment> {
    @Override public void inject(CommunityHomeRnFragment instance) {
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class TopicDetailRnFragmentSubcomponentFactory implements AndroidInjector.Factory<TopicDetailRnFragment> {
    @Override public AndroidInjector<TopicDetailRnFragment> create(TopicDetailRnFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TopicDetailRnFragmentSubcomponentImpl();
    }
  }

  private final class TopicDetailRnFragmentSubcomponentImpl implements AndroidInjector<TopicDetailRnFragment> {
    @Override public void inject(TopicDetailRnFragment instance) {
      instance.rnPubSub = rnPubSubProvider.get();
      instance.groupService = DoubleCheck.lazy(groupServiceProvider);
      instance.userInfo = userInfoProvider.get();
      instance.accountMissingHandler = DoubleCheck.lazy(accountMissingHandlerProvider);
    }
  }

  public final class UserListFragmentSubcomponentFactory implements AndroidInjector.Factory<UserListFragment> {
    @Override public AndroidInjector<UserListFragment> create(UserListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new UserListFragmentSubcomponentImpl();
    }
  }

  private final class UserListFragmentSubcomponentImpl implements AndroidInjector<UserListFragment> {
    @Override public void inject(UserListFragment instance) {
      // ListItemLoaderFragment's field: the list's loader pages through it.
      instance.groupService = groupServiceProvider.get();
      instance.userInfo = userInfoProvider.get();
      instance.accountMissingHandler = accountMissingHandlerProvider.get();
    }
  }

  public final class CommunityRulesFragmentSubcomponentFactory implements AndroidInjector.Factory<CommunityRulesFragment> {
    @Override public AndroidInjector<CommunityRulesFragment> create(CommunityRulesFragment instance) {
      Preconditions.checkNotNull(instance);
      return new CommunityRulesFragmentSubcomponentImpl();
    }
  }

  private final class CommunityRulesFragmentSubcomponentImpl implements AndroidInjector<CommunityRulesFragment> {
    @Override public void inject(CommunityRulesFragment instance) {
      CommunityRulesFragment_MembersInjector.create(groupServiceProvider).injectMembers(instance);
    }
  }

  public final class ProfileEditorActivitySubcomponentFactory implements AndroidInjector.Factory<ProfileEditorActivity> {
    @Override public AndroidInjector<ProfileEditorActivity> create(ProfileEditorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ProfileEditorActivitySubcomponentImpl();
    }
  }

  private final class ProfileEditorActivitySubcomponentImpl implements AndroidInjector<ProfileEditorActivity> {
    @Override public void inject(ProfileEditorActivity instance) {
      ProfileEditorActivity_MembersInjector.create(accountMissingHandlerProvider, userInfoUpdateListenerProvider,
          groupServiceProvider, userInfoProvider, photoStoreProvider).injectMembers(instance);
    }
  }

  public final class ReplyDetailActivitySubcomponentFactory implements AndroidInjector.Factory<ReplyDetailActivity> {
    @Override public AndroidInjector<ReplyDetailActivity> create(ReplyDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReplyDetailActivitySubcomponentImpl();
    }
  }

  private final class ReplyDetailActivitySubcomponentImpl implements AndroidInjector<ReplyDetailActivity> {
    @Override public void inject(ReplyDetailActivity instance) {
      ReplyDetailActivity_MembersInjector.create(accountMissingHandlerProvider, groupServiceProvider, userInfoProvider)
          .injectMembers(instance);
    }
  }

  public final class PackPickerViewSubcomponentFactory implements AndroidInjector.Factory<PackPickerView> {
    @Override public AndroidInjector<PackPickerView> create(PackPickerView instance) {
      Preconditions.checkNotNull(instance);
      return new PackPickerViewSubcomponentImpl();
    }
  }

  private final class PackPickerViewSubcomponentImpl implements AndroidInjector<PackPickerView> {
    @Override public void inject(PackPickerView instance) {
      PackPickerView_MembersInjector.create(userInfoProvider, accountMissingHandlerProvider,
              packManagerProvider).injectMembers(instance);
    }
  }

  public final class BaseSponsorAdViewSubcomponentFactory implements AndroidInjector.Factory<BaseSponsorAdView> {
    @Override public AndroidInjector<BaseSponsorAdView> create(BaseSponsorAdView instance) {
      Preconditions.checkNotNull(instance);
      return new BaseSponsorAdViewSubcomponentImpl();
    }
  }

  private final class BaseSponsorAdViewSubcomponentImpl implements AndroidInjector<BaseSponsorAdView> {
    @Override public void inject(BaseSponsorAdView instance) {
      instance.adManager = adManagerProvider.get();
      instance.adPrefs = adPrefsProvider.get();
      instance.pushLinkDispatcherFactory = pushLinkDispatcherFactoryProvider.get();
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class BlurrPushNotificationReceiverSubcomponentFactory implements AndroidInjector.Factory<BlurrPushNotificationReceiver> {
    @Override public AndroidInjector<BlurrPushNotificationReceiver> create(BlurrPushNotificationReceiver instance) {
      Preconditions.checkNotNull(instance);
      return new BlurrPushNotificationReceiverSubcomponentImpl();
    }
  }

  private final class BlurrPushNotificationReceiverSubcomponentImpl implements AndroidInjector<BlurrPushNotificationReceiver> {
    @Override public void inject(BlurrPushNotificationReceiver instance) {
      instance.notificationsProvider = notificationsProvider;
    }
  }

  public final class GroupItemViewHolderSubcomponentFactory implements AndroidInjector.Factory<GroupItemViewHolder> {
    @Override public AndroidInjector<GroupItemViewHolder> create(GroupItemViewHolder instance) {
      Preconditions.checkNotNull(instance);
      return new GroupItemViewHolderSubcomponentImpl();
    }
  }

  private final class GroupItemViewHolderSubcomponentImpl implements AndroidInjector<GroupItemViewHolder> {
    @Override public void inject(GroupItemViewHolder instance) {
      instance.userInfoLazy = DoubleCheck.lazy(userInfoProvider);
      instance.accountMissingHandlerLazy = DoubleCheck.lazy(accountMissingHandlerProvider);
      instance.groupService = groupServiceProvider.get();
      instance.accountMissingHandler = accountMissingHandlerProvider.get();
      instance.userInfo = userInfoProvider.get();
    }
  }

  public final class FollowButtonSubcomponentFactory implements AndroidInjector.Factory<FollowButton> {
    @Override public AndroidInjector<FollowButton> create(FollowButton instance) {
      Preconditions.checkNotNull(instance);
      return new FollowButtonSubcomponentImpl();
    }
  }

  private final class FollowButtonSubcomponentImpl implements AndroidInjector<FollowButton> {
    @Override public void inject(FollowButton instance) {
      FollowButton_MembersInjector.create(groupServiceProvider, userInfoProvider,
              accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class BlockButtonSubcomponentFactory implements AndroidInjector.Factory<BlockButton> {
    @Override public AndroidInjector<BlockButton> create(BlockButton instance) {
      Preconditions.checkNotNull(instance);
      return new BlockButtonSubcomponentImpl();
    }
  }

  private final class BlockButtonSubcomponentImpl implements AndroidInjector<BlockButton> {
    @Override public void inject(BlockButton instance) {
      BlockButton_MembersInjector.create(groupServiceProvider, userInfoProvider,
              accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class SponsorTypeTwoAdViewSubcomponentFactory implements AndroidInjector.Factory<SponsorTypeTwoAdView> {
    @Override public AndroidInjector<SponsorTypeTwoAdView> create(SponsorTypeTwoAdView instance) {
      Preconditions.checkNotNull(instance);
      return new SponsorTypeTwoAdViewSubcomponentImpl();
    }
  }

  private final class SponsorTypeTwoAdViewSubcomponentImpl implements AndroidInjector<SponsorTypeTwoAdView> {
    @Override public void inject(SponsorTypeTwoAdView instance) {
      instance.adManager = adManagerProvider.get();
      instance.adPrefs = adPrefsProvider.get();
      instance.pushLinkDispatcherFactory = pushLinkDispatcherFactoryProvider.get();
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class SponsorTypeOneAdViewSubcomponentFactory implements AndroidInjector.Factory<SponsorTypeOneAdView> {
    @Override public AndroidInjector<SponsorTypeOneAdView> create(SponsorTypeOneAdView instance) {
      Preconditions.checkNotNull(instance);
      return new SponsorTypeOneAdViewSubcomponentImpl();
    }
  }

  private final class SponsorTypeOneAdViewSubcomponentImpl implements AndroidInjector<SponsorTypeOneAdView> {
    @Override public void inject(SponsorTypeOneAdView instance) {
      instance.adManager = adManagerProvider.get();
      instance.adPrefs = adPrefsProvider.get();
      instance.pushLinkDispatcherFactory = pushLinkDispatcherFactoryProvider.get();
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class TopicShareSheetSubcomponentFactory implements AndroidInjector.Factory<TopicShareSheet> {
    @Override public AndroidInjector<TopicShareSheet> create(TopicShareSheet instance) {
      Preconditions.checkNotNull(instance);
      return new TopicShareSheetSubcomponentImpl();
    }
  }

  private final class TopicShareSheetSubcomponentImpl implements AndroidInjector<TopicShareSheet> {
    @Override public void inject(TopicShareSheet instance) {
      instance.photoStore = photoStoreProvider.get();
    }
  }

  public final class AgeLimitViewSubcomponentFactory implements AndroidInjector.Factory<AgeLimitView> {
    @Override public AndroidInjector<AgeLimitView> create(AgeLimitView instance) {
      Preconditions.checkNotNull(instance);
      return new AgeLimitViewSubcomponentImpl();
    }
  }

  private final class AgeLimitViewSubcomponentImpl implements AndroidInjector<AgeLimitView> {
    @Override public void inject(AgeLimitView instance) {
      instance.userInfo = userInfoProvider.get();
      instance.buildInfo = buildInfoProvider.get();
    }
  }

  public final class BaseRNActivitySubcomponentFactory implements AndroidInjector.Factory<BaseRNActivity> {
    @Override public AndroidInjector<BaseRNActivity> create(BaseRNActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BaseRNActivitySubcomponentImpl();
    }
  }

  private final class BaseRNActivitySubcomponentImpl implements AndroidInjector<BaseRNActivity> {
    @Override public void inject(BaseRNActivity instance) {
      instance.reactInstanceManagerProvider = reactInstanceManagerProviderProvider.get();
      instance.appInfo = appInfoProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class RNShellActivitySubcomponentFactory implements AndroidInjector.Factory<RNShellActivity> {
    @Override public AndroidInjector<RNShellActivity> create(RNShellActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RNShellActivitySubcomponentImpl();
    }
  }

  private final class RNShellActivitySubcomponentImpl implements AndroidInjector<RNShellActivity> {
    @Override public void inject(RNShellActivity instance) {
      instance.reactInstanceManagerProvider = reactInstanceManagerProviderProvider.get();
      instance.appInfo = appInfoProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class RNPremiumActivitySubcomponentFactory implements AndroidInjector.Factory<RNPremiumActivity> {
    @Override public AndroidInjector<RNPremiumActivity> create(RNPremiumActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RNPremiumActivitySubcomponentImpl();
    }
  }

  private final class RNPremiumActivitySubcomponentImpl implements AndroidInjector<RNPremiumActivity> {
    @Override public void inject(RNPremiumActivity instance) {
      instance.reactInstanceManagerProvider = reactInstanceManagerProviderProvider.get();
      instance.appInfo = appInfoProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class RNDFPNativeAdRequestViewSubcomponentFactory implements AndroidInjector.Factory<RNDFPNativeAdRequestView> {
    @Override public AndroidInjector<RNDFPNativeAdRequestView> create(RNDFPNativeAdRequestView instance) {
      Preconditions.checkNotNull(instance);
      return new RNDFPNativeAdRequestViewSubcomponentImpl();
    }
  }

  private final class RNDFPNativeAdRequestViewSubcomponentImpl implements AndroidInjector<RNDFPNativeAdRequestView> {
    @Override public void inject(RNDFPNativeAdRequestView instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.iAppInfo = appInfoProvider.get();
    }
  }

  public final class RNDFPAdsViewSubcomponentFactory implements AndroidInjector.Factory<RNDFPAdsView> {
    @Override public AndroidInjector<RNDFPAdsView> create(RNDFPAdsView instance) {
      Preconditions.checkNotNull(instance);
      return new RNDFPAdsViewSubcomponentImpl();
    }
  }

  private final class RNDFPAdsViewSubcomponentImpl implements AndroidInjector<RNDFPAdsView> {
    @Override public void inject(RNDFPAdsView instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.iAppInfo = appInfoProvider.get();
    }
  }

  public final class BaseRNFragmentSubcomponentFactory implements AndroidInjector.Factory<BaseRNFragment> {
    @Override public AndroidInjector<BaseRNFragment> create(BaseRNFragment instance) {
      Preconditions.checkNotNull(instance);
      return new BaseRNFragmentSubcomponentImpl();
    }
  }

  private final class BaseRNFragmentSubcomponentImpl implements AndroidInjector<BaseRNFragment> {
    @Override public void inject(BaseRNFragment instance) {
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class DebugPremiumStatusSubcomponentFactory implements AndroidInjector.Factory<DebugPremiumStatus> {
    @Override public AndroidInjector<DebugPremiumStatus> create(DebugPremiumStatus instance) {
      Preconditions.checkNotNull(instance);
      return new DebugPremiumStatusSubcomponentImpl();
    }
  }

  private final class DebugPremiumStatusSubcomponentImpl implements AndroidInjector<DebugPremiumStatus> {
    @Override public void inject(DebugPremiumStatus instance) {
      instance.iapAgentFactory = iapAgentFactoryProvider.get();
      instance.iAppInfo = appInfoProvider.get();
    }
  }

  public final class InterstitialAdFragmentSubcomponentFactory implements AndroidInjector.Factory<InterstitialAdFragment> {
    @Override public AndroidInjector<InterstitialAdFragment> create(InterstitialAdFragment instance) {
      Preconditions.checkNotNull(instance);
      return new InterstitialAdFragmentSubcomponentImpl();
    }
  }

  private final class InterstitialAdFragmentSubcomponentImpl implements AndroidInjector<InterstitialAdFragment> {
    @Override public void inject(InterstitialAdFragment instance) {
      instance.adManager = dfpAdsManagerProvider.get();
    }
  }

  public final class PostVideoActivitySubcomponentFactory implements AndroidInjector.Factory<PostVideoActivity> {
    @Override public AndroidInjector<PostVideoActivity> create(PostVideoActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PostVideoActivitySubcomponentImpl();
    }
  }

  private final class PostVideoActivitySubcomponentImpl implements AndroidInjector<PostVideoActivity> {
    @Override public void inject(PostVideoActivity instance) {
      instance.videoApi = videoApiProvider.get();
    }
  }

  public final class VideoListActivitySubcomponentFactory implements AndroidInjector.Factory<VideoListActivity> {
    @Override public AndroidInjector<VideoListActivity> create(VideoListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new VideoListActivitySubcomponentImpl();
    }
  }

  private final class VideoListActivitySubcomponentImpl implements AndroidInjector<VideoListActivity> {
    @Override public void inject(VideoListActivity instance) {
      instance.videoApi = videoApiProvider.get();
    }
  }

  public final class VideoListActivity2SubcomponentFactory implements AndroidInjector.Factory<VideoListActivity2> {
    @Override public AndroidInjector<VideoListActivity2> create(VideoListActivity2 instance) {
      Preconditions.checkNotNull(instance);
      return new VideoListActivity2SubcomponentImpl();
    }
  }

  private final class VideoListActivity2SubcomponentImpl implements AndroidInjector<VideoListActivity2> {
    @Override public void inject(VideoListActivity2 instance) {
      instance.reactInstanceManagerProvider = reactInstanceManagerProviderProvider.get();
      instance.appInfo = appInfoProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class VideoListFragmentSubcomponentFactory implements AndroidInjector.Factory<VideoListFragment> {
    @Override public AndroidInjector<VideoListFragment> create(VideoListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VideoListFragmentSubcomponentImpl();
    }
  }

  private final class VideoListFragmentSubcomponentImpl implements AndroidInjector<VideoListFragment> {
    @Override public void inject(VideoListFragment instance) {
      instance.videoApi = videoApiProvider.get();
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class RNBottomSheetDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<RNBottomSheetDialogFragment> {
    @Override public AndroidInjector<RNBottomSheetDialogFragment> create(RNBottomSheetDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RNBottomSheetDialogFragmentSubcomponentImpl();
    }
  }

  private final class RNBottomSheetDialogFragmentSubcomponentImpl implements AndroidInjector<RNBottomSheetDialogFragment> {
    @Override public void inject(RNBottomSheetDialogFragment instance) {
      instance.reactInstanceManagerProvider = reactInstanceManagerProviderProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class CompanionNativeAdsViewSubcomponentFactory implements AndroidInjector.Factory<CompanionNativeAdsView> {
    @Override public AndroidInjector<CompanionNativeAdsView> create(CompanionNativeAdsView instance) {
      Preconditions.checkNotNull(instance);
      return new CompanionNativeAdsViewSubcomponentImpl();
    }
  }

  private final class CompanionNativeAdsViewSubcomponentImpl implements AndroidInjector<CompanionNativeAdsView> {
    @Override public void inject(CompanionNativeAdsView instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
    }
  }

  public final class NativoVideoAdsFeedSubcomponentFactory implements AndroidInjector.Factory<NativoVideoAdsFeed> {
    @Override public AndroidInjector<NativoVideoAdsFeed> create(NativoVideoAdsFeed instance) {
      Preconditions.checkNotNull(instance);
      return new NativoVideoAdsFeedSubcomponentImpl();
    }
  }

  private final class NativoVideoAdsFeedSubcomponentImpl implements AndroidInjector<NativoVideoAdsFeed> {
    @Override public void inject(NativoVideoAdsFeed instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
    }
  }

  public final class DailyMotionVideoListActivitySubcomponentFactory implements AndroidInjector.Factory<DailyMotionVideoListActivity> {
    @Override public AndroidInjector<DailyMotionVideoListActivity> create(DailyMotionVideoListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DailyMotionVideoListActivitySubcomponentImpl();
    }
  }

  private final class DailyMotionVideoListActivitySubcomponentImpl implements AndroidInjector<DailyMotionVideoListActivity> {
    @Override public void inject(DailyMotionVideoListActivity instance) {
      instance.reactInstanceManagerProvider = reactInstanceManagerProviderProvider.get();
      instance.appInfo = appInfoProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class DailyMotionListFragmentSubcomponentFactory implements AndroidInjector.Factory<DailyMotionListFragment> {
    @Override public AndroidInjector<DailyMotionListFragment> create(DailyMotionListFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DailyMotionListFragmentSubcomponentImpl();
    }
  }

  private final class DailyMotionListFragmentSubcomponentImpl implements AndroidInjector<DailyMotionListFragment> {
    @Override public void inject(DailyMotionListFragment instance) {
      instance.videoApi = videoApiProvider.get();
      instance.userInfo = userInfoProvider.get();
      instance.rnPubSub = rnPubSubProvider.get();
    }
  }

  public final class MelreRoViewModelSubcomponentFactory implements AndroidInjector.Factory<MelreRoViewModel> {
    @Override public AndroidInjector<MelreRoViewModel> create(MelreRoViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new MelreRoViewModelSubcomponentImpl();
    }
  }

  private final class MelreRoViewModelSubcomponentImpl implements AndroidInjector<MelreRoViewModel> {
    @Override public void inject(MelreRoViewModel instance) {
      instance.videoApi = videoApiProvider.get();
    }
  }

  public final class MelreRoFragmentSubcomponentFactory implements AndroidInjector.Factory<MelreRoFragment> {
    @Override public AndroidInjector<MelreRoFragment> create(MelreRoFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MelreRoFragmentSubcomponentImpl();
    }
  }

  private final class MelreRoFragmentSubcomponentImpl implements AndroidInjector<MelreRoFragment> {
    @Override public void inject(MelreRoFragment instance) {
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class VideoFeedItemHolderSubcomponentFactory implements AndroidInjector.Factory<VideoFeedItemHolder> {
    @Override public AndroidInjector<VideoFeedItemHolder> create(VideoFeedItemHolder instance) {
      Preconditions.checkNotNull(instance);
      return new VideoFeedItemHolderSubcomponentImpl();
    }
  }

  private final class VideoFeedItemHolderSubcomponentImpl implements AndroidInjector<VideoFeedItemHolder> {
    @Override public void inject(VideoFeedItemHolder instance) {
      instance.userInfo = userInfoProvider.get();
    }
  }

  public final class BasePricingActivitySubcomponentFactory implements AndroidInjector.Factory<BasePricingActivity> {
    @Override public AndroidInjector<BasePricingActivity> create(BasePricingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BasePricingActivitySubcomponentImpl();
    }
  }

  private final class BasePricingActivitySubcomponentImpl implements AndroidInjector<BasePricingActivity> {
    @Override public void inject(BasePricingActivity instance) {
      instance.iapAgentFactory = iapAgentFactoryProvider.get();
    }
  }

  public final class AlcPricingActivitySubcomponentFactory implements AndroidInjector.Factory<AlcPricingActivity> {
    @Override public AndroidInjector<AlcPricingActivity> create(AlcPricingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new AlcPricingActivitySubcomponentImpl();
    }
  }

  private final class AlcPricingActivitySubcomponentImpl implements AndroidInjector<AlcPricingActivity> {
    @Override public void inject(AlcPricingActivity instance) {
      instance.iapAgentFactory = iapAgentFactoryProvider.get();
    }
  }

  public final class PremiumPricingActivitySubcomponentFactory implements AndroidInjector.Factory<PremiumPricingActivity> {
    @Override public AndroidInjector<PremiumPricingActivity> create(PremiumPricingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PremiumPricingActivitySubcomponentImpl();
    }
  }

  private final class PremiumPricingActivitySubcomponentImpl implements AndroidInjector<PremiumPricingActivity> {
    @Override public void inject(PremiumPricingActivity instance) {
      instance.iapAgentFactory = iapAgentFactoryProvider.get();
    }
  }

  public final class AudioPlaybackServiceSubcomponentFactory implements AndroidInjector.Factory<AudioPlaybackService> {
    @Override public AndroidInjector<AudioPlaybackService> create(AudioPlaybackService instance) {
      Preconditions.checkNotNull(instance);
      return new AudioPlaybackServiceSubcomponentImpl();
    }
  }

  private final class AudioPlaybackServiceSubcomponentImpl implements AndroidInjector<AudioPlaybackService> {
    @Override public void inject(AudioPlaybackService instance) {
      instance.mtInterface = mtInterfaceProvider.get();
    }
  }

  public final class MeditationIntroActivitySubcomponentFactory implements AndroidInjector.Factory<MeditationIntroActivity> {
    @Override public AndroidInjector<MeditationIntroActivity> create(MeditationIntroActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MeditationIntroActivitySubcomponentImpl();
    }
  }

  private final class MeditationIntroActivitySubcomponentImpl implements AndroidInjector<MeditationIntroActivity> {
    @Override public void inject(MeditationIntroActivity instance) {
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class MTSessionCompleteActivitySubcomponentFactory implements AndroidInjector.Factory<MTSessionCompleteActivity> {
    @Override public AndroidInjector<MTSessionCompleteActivity> create(MTSessionCompleteActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MTSessionCompleteActivitySubcomponentImpl();
    }
  }

  private final class MTSessionCompleteActivitySubcomponentImpl implements AndroidInjector<MTSessionCompleteActivity> {
    @Override public void inject(MTSessionCompleteActivity instance) {
      instance.mtInterface = mtInterfaceProvider.get();
    }
  }

  public final class MTPackageListActivitySubcomponentFactory implements AndroidInjector.Factory<MTPackageListActivity> {
    @Override public AndroidInjector<MTPackageListActivity> create(MTPackageListActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MTPackageListActivitySubcomponentImpl();
    }
  }

  private final class MTPackageListActivitySubcomponentImpl implements AndroidInjector<MTPackageListActivity> {
    @Override public void inject(MTPackageListActivity instance) {
      instance.thumbor = thumborProvider.get();
      instance.mtInterface = mtInterfaceProvider.get();
    }
  }

  public final class MFAConfirmActivitySubcomponentFactory implements AndroidInjector.Factory<MFAConfirmActivity> {
    @Override public AndroidInjector<MFAConfirmActivity> create(MFAConfirmActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MFAConfirmActivitySubcomponentImpl();
    }
  }

  private final class MFAConfirmActivitySubcomponentImpl implements AndroidInjector<MFAConfirmActivity> {
    @Override public void inject(MFAConfirmActivity instance) {
      instance.mfaService = mfaServiceProvider.get();
    }
  }

  public final class MFACheckActivitySubcomponentFactory implements AndroidInjector.Factory<MFACheckActivity> {
    @Override public AndroidInjector<MFACheckActivity> create(MFACheckActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MFACheckActivitySubcomponentImpl();
    }
  }

  private final class MFACheckActivitySubcomponentImpl implements AndroidInjector<MFACheckActivity> {
    @Override public void inject(MFACheckActivity instance) {
      instance.mfaService = mfaServiceProvider.get();
      instance.userInfo = userInfoProvider.get();
      instance.buildInfo = buildInfoProvider.get();
    }
  }

  public final class PregnancyDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<PregnancyDialogFragment> {
    @Override public AndroidInjector<PregnancyDialogFragment> create(PregnancyDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PregnancyDialogFragmentSubcomponentImpl();
    }
  }

  private final class PregnancyDialogFragmentSubcomponentImpl implements AndroidInjector<PregnancyDialogFragment> {
    @Override public void inject(PregnancyDialogFragment instance) {
      instance.train = trainProvider.get();
    }
  }

  public final class PeriodSelectorActivitySubcomponentFactory implements AndroidInjector.Factory<PeriodSelectorActivity> {
    @Override public AndroidInjector<PeriodSelectorActivity> create(PeriodSelectorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PeriodSelectorActivitySubcomponentImpl();
    }
  }

  private final class PeriodSelectorActivitySubcomponentImpl implements AndroidInjector<PeriodSelectorActivity> {
    @Override public void inject(PeriodSelectorActivity instance) {
      instance.syncFileManager = syncFileManagerProvider.get();
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class PredictionFragmentSubcomponentFactory implements AndroidInjector.Factory<PredictionFragment> {
    @Override public AndroidInjector<PredictionFragment> create(PredictionFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PredictionFragmentSubcomponentImpl();
    }
  }

  private final class PredictionFragmentSubcomponentImpl implements AndroidInjector<PredictionFragment> {
    @Override public void inject(PredictionFragment instance) {
      instance.predictionRunnable = predictionRunnableProvider.get();
      instance.train = trainProvider.get();
    }
  }

  public final class DailyLogActivitySubcomponentFactory implements AndroidInjector.Factory<DailyLogActivity> {
    @Override public AndroidInjector<DailyLogActivity> create(DailyLogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new DailyLogActivitySubcomponentImpl();
    }
  }

  private final class DailyLogActivitySubcomponentImpl implements AndroidInjector<DailyLogActivity> {
    @Override public void inject(DailyLogActivity instance) {
      instance.dbModel = dbModelProvider.get();
      instance.periodManager = periodManagerProvider.get();
      instance.pusher = pusherProvider.get();
    }
  }

  public final class SMTViewModelSubcomponentFactory implements AndroidInjector.Factory<SMTViewModel> {
    @Override public AndroidInjector<SMTViewModel> create(SMTViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new SMTViewModelSubcomponentImpl();
    }
  }

  private final class SMTViewModelSubcomponentImpl implements AndroidInjector<SMTViewModel> {
    @Override public void inject(SMTViewModel instance) {
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.dailyLogDao = dailyLogDaoFactory.get();
      instance.insightDao = insightDaoProvider.get();
      instance.userService = userServicePlusProvider.get();
    }
  }

  public final class DailyLogViewModelSubcomponentFactory implements AndroidInjector.Factory<DailyLogViewModel> {
    @Override public AndroidInjector<DailyLogViewModel> create(DailyLogViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new DailyLogViewModelSubcomponentImpl();
    }
  }

  private final class DailyLogViewModelSubcomponentImpl implements AndroidInjector<DailyLogViewModel> {
    @Override public void inject(DailyLogViewModel instance) {
      instance.logStatusManager = logStatusManagerProvider.get();
      instance.periodManager = periodManagerProvider.get();
      instance.patternManager = patternManagerProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.pusher = pusherProvider.get();
      instance.repository = dailyLogRepositoryProvider.get();
      instance.dailyInfoManager = dailyInfoManagerProvider.get();
    }
  }

  public final class DrawerViewModelSubcomponentFactory implements AndroidInjector.Factory<DrawerViewModel> {
    @Override public AndroidInjector<DrawerViewModel> create(DrawerViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new DrawerViewModelSubcomponentImpl();
    }
  }

  private final class DrawerViewModelSubcomponentImpl implements AndroidInjector<DrawerViewModel> {
    @Override public void inject(DrawerViewModel instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.userManager = userManagerProvider.get();
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.featureManager = featureManagerProvider.get();
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
    }
  }

  public final class MedicationNonFtActivitySubcomponentFactory implements AndroidInjector.Factory<MedicationNonFtActivity> {
    @Override public AndroidInjector<MedicationNonFtActivity> create(MedicationNonFtActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MedicationNonFtActivitySubcomponentImpl();
    }
  }

  private final class MedicationNonFtActivitySubcomponentImpl implements AndroidInjector<MedicationNonFtActivity> {
    @Override public void inject(MedicationNonFtActivity instance) {
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.pusher = pusherProvider.get();
    }
  }

  public final class MedicationDetailActivitySubcomponentFactory implements AndroidInjector.Factory<MedicationDetailActivity> {
    @Override public AndroidInjector<MedicationDetailActivity> create(MedicationDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MedicationDetailActivitySubcomponentImpl();
    }
  }

  private final class MedicationDetailActivitySubcomponentImpl implements AndroidInjector<MedicationDetailActivity> {
    @Override public void inject(MedicationDetailActivity instance) {
      instance.reminderHelper = reminderHelperProvider.get();
      instance.reminderDao = reminderV27DaoProvider.get();
    }
  }

  public final class PeriodTrackerActivitySubcomponentFactory implements AndroidInjector.Factory<PeriodTrackerActivity> {
    @Override public AndroidInjector<PeriodTrackerActivity> create(PeriodTrackerActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PeriodTrackerActivitySubcomponentImpl();
    }
  }

  private final class PeriodTrackerActivitySubcomponentImpl implements AndroidInjector<PeriodTrackerActivity> {
    @Override public void inject(PeriodTrackerActivity instance) {
      instance.tutorialManager = tutorialManagerProvider.get();
      instance.periodManager = periodManagerProvider.get();
      instance.viewModelFactory = viewModelFactoryProvider.get();
      instance.rnUserPlanManager = userPlanManagerProvider.get();
      instance.specialOfferManager = specialOfferManagerProvider.get();
    }
  }

  public final class InsightHistoryActivitySubcomponentFactory implements AndroidInjector.Factory<InsightHistoryActivity> {
    @Override public AndroidInjector<InsightHistoryActivity> create(InsightHistoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new InsightHistoryActivitySubcomponentImpl();
    }
  }

  private final class InsightHistoryActivitySubcomponentImpl implements AndroidInjector<InsightHistoryActivity> {
    @Override public void inject(InsightHistoryActivity instance) {
      instance.userService = userServiceProvider.get();
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.insightDao = insightDaoProvider.get();
    }
  }

  public final class GeniusActivitySubcomponentFactory implements AndroidInjector.Factory<GeniusActivity> {
    @Override public AndroidInjector<GeniusActivity> create(GeniusActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GeniusActivitySubcomponentImpl();
    }
  }

  private final class GeniusActivitySubcomponentImpl implements AndroidInjector<GeniusActivity> {
    @Override public void inject(GeniusActivity instance) {
      instance.train = trainProvider.get();
      instance.insightDao = insightDaoProvider.get();
    }
  }

  public final class BbtChartActivitySubcomponentFactory implements AndroidInjector.Factory<BbtChartActivity> {
    @Override public AndroidInjector<BbtChartActivity> create(BbtChartActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BbtChartActivitySubcomponentImpl();
    }
  }

  private final class BbtChartActivitySubcomponentImpl implements AndroidInjector<BbtChartActivity> {
    @Override public void inject(BbtChartActivity instance) {
      instance.dbModel = dbModelProvider.get();
      instance.periodManager = periodManagerProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.diskLruCache = DoubleCheck.lazy(diskLruCacheProvider);
    }
  }

  public final class ChartOverlayActivitySubcomponentFactory implements AndroidInjector.Factory<ChartOverlayActivity> {
    @Override public AndroidInjector<ChartOverlayActivity> create(ChartOverlayActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ChartOverlayActivitySubcomponentImpl();
    }
  }

  private final class ChartOverlayActivitySubcomponentImpl implements AndroidInjector<ChartOverlayActivity> {
    @Override public void inject(ChartOverlayActivity instance) {
      instance.context = contextProvider.get();
      instance.diskCache = DoubleCheck.lazy(diskLruCacheProvider);
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.periodManager = periodManagerProvider.get();
      instance.groupService = groupServiceProvider.get();
      instance.userService = userServiceProvider.get();
      instance.userPrefs = userPrefsProvider.get();
    }
  }

  public final class PeriodEditorFragmentSubcomponentFactory implements AndroidInjector.Factory<PeriodEditorFragment> {
    @Override public AndroidInjector<PeriodEditorFragment> create(PeriodEditorFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PeriodEditorFragmentSubcomponentImpl();
    }
  }

  private final class PeriodEditorFragmentSubcomponentImpl implements AndroidInjector<PeriodEditorFragment> {
    @Override public void inject(PeriodEditorFragment instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.samsungPeriodManager = samsungPeriodManagerProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.logStatusManager = logStatusManagerProvider.get();
      instance.reminderHelper = reminderHelperProvider.get();
      instance.viewModelFactory = viewModelFactoryProvider.get();
      instance.setPeriodV2Dao(periodV2DaoProvider.get());
    }
  }

  public final class LogRecapFragmentSubcomponentFactory implements AndroidInjector.Factory<LogRecapFragment> {
    @Override public AndroidInjector<LogRecapFragment> create(LogRecapFragment instance) {
      Preconditions.checkNotNull(instance);
      return new LogRecapFragmentSubcomponentImpl();
    }
  }

  private final class LogRecapFragmentSubcomponentImpl implements AndroidInjector<LogRecapFragment> {
    @Override public void inject(LogRecapFragment instance) {
      instance.application = androidApplicationProvider.get();
      instance.periodManager = periodManagerProvider.get();
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  public final class MyLogRecapFragmentSubcomponentFactory implements AndroidInjector.Factory<MyLogRecapFragment> {
    @Override public AndroidInjector<MyLogRecapFragment> create(MyLogRecapFragment instance) {
      Preconditions.checkNotNull(instance);
      return new MyLogRecapFragmentSubcomponentImpl();
    }
  }

  private final class MyLogRecapFragmentSubcomponentImpl implements AndroidInjector<MyLogRecapFragment> {
    @Override public void inject(MyLogRecapFragment instance) {
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    }
  }

  public final class PartnerLogRecapFragmentSubcomponentFactory implements AndroidInjector.Factory<PartnerLogRecapFragment> {
    @Override public AndroidInjector<PartnerLogRecapFragment> create(PartnerLogRecapFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PartnerLogRecapFragmentSubcomponentImpl();
    }
  }

  private final class PartnerLogRecapFragmentSubcomponentImpl implements AndroidInjector<PartnerLogRecapFragment> {
    @Override public void inject(PartnerLogRecapFragment instance) {
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    }
  }

  public final class PeriodSimpleEditorFragmentSubcomponentFactory implements AndroidInjector.Factory<PeriodSimpleEditorFragment> {
    @Override public AndroidInjector<PeriodSimpleEditorFragment> create(PeriodSimpleEditorFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PeriodSimpleEditorFragmentSubcomponentImpl();
    }
  }

  private final class PeriodSimpleEditorFragmentSubcomponentImpl implements AndroidInjector<PeriodSimpleEditorFragment> {
    @Override public void inject(PeriodSimpleEditorFragment instance) {
      instance.reminderHelper = reminderHelperProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    }
  }

  public final class PeriodListEditorFragmentSubcomponentFactory implements AndroidInjector.Factory<PeriodListEditorFragment> {
    @Override public AndroidInjector<PeriodListEditorFragment> create(PeriodListEditorFragment instance) {
      Preconditions.checkNotNull(instance);
      return new PeriodListEditorFragmentSubcomponentImpl();
    }
  }

  private final class PeriodListEditorFragmentSubcomponentImpl implements AndroidInjector<PeriodListEditorFragment> {
    @Override public void inject(PeriodListEditorFragment instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.periodDao = periodV2DaoProvider.get();
    }
  }

  public final class DailyLogDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<DailyLogDialogFragment> {
    @Override public AndroidInjector<DailyLogDialogFragment> create(DailyLogDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DailyLogDialogFragmentSubcomponentImpl();
    }
  }

  private final class DailyLogDialogFragmentSubcomponentImpl implements AndroidInjector<DailyLogDialogFragment> {
    @Override public void inject(DailyLogDialogFragment instance) {
      instance.pusher = pusherProvider.get();
      instance.train7 = trainProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.patternManager = patternManagerProvider.get();
      instance.logStatusManager = logStatusManagerProvider.get();
      instance.dailyInfoManager = dailyInfoManagerProvider.get();
    }
  }

  public final class GlowAdCardSubcomponentFactory implements AndroidInjector.Factory<GlowAdCard> {
    @Override public AndroidInjector<GlowAdCard> create(GlowAdCard instance) {
      Preconditions.checkNotNull(instance);
      return new GlowAdCardSubcomponentImpl();
    }
  }

  private final class GlowAdCardSubcomponentImpl implements AndroidInjector<GlowAdCard> {
    @Override public void inject(GlowAdCard instance) {
      instance.adManager = adManagerProvider.get();
    }
  }

  public final class ConfirmPeriodCardSubcomponentFactory implements AndroidInjector.Factory<ConfirmPeriodCard> {
    @Override public AndroidInjector<ConfirmPeriodCard> create(ConfirmPeriodCard instance) {
      Preconditions.checkNotNull(instance);
      return new ConfirmPeriodCardSubcomponentImpl();
    }
  }

  private final class ConfirmPeriodCardSubcomponentImpl implements AndroidInjector<ConfirmPeriodCard> {
    @Override public void inject(ConfirmPeriodCard instance) {
      instance.periodV2Dao = periodV2DaoProvider.get();
    }
  }

  public final class PeriodRestartCardSubcomponentFactory implements AndroidInjector.Factory<PeriodRestartCard> {
    @Override public AndroidInjector<PeriodRestartCard> create(PeriodRestartCard instance) {
      Preconditions.checkNotNull(instance);
      return new PeriodRestartCardSubcomponentImpl();
    }
  }

  private final class PeriodRestartCardSubcomponentImpl implements AndroidInjector<PeriodRestartCard> {
    @Override public void inject(PeriodRestartCard instance) {
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
    }
  }

  public final class CycleAndBBTChartViewSubcomponentFactory implements AndroidInjector.Factory<CycleAndBBTChartView> {
    @Override public AndroidInjector<CycleAndBBTChartView> create(CycleAndBBTChartView instance) {
      Preconditions.checkNotNull(instance);
      return new CycleAndBBTChartViewSubcomponentImpl();
    }
  }

  private static final class CycleAndBBTChartViewSubcomponentImpl implements AndroidInjector<CycleAndBBTChartView> {
    @Override public void inject(CycleAndBBTChartView instance) {
    }
  }

  public final class PatternChartViewSubcomponentFactory implements AndroidInjector.Factory<PatternChartView> {
    @Override public AndroidInjector<PatternChartView> create(PatternChartView instance) {
      Preconditions.checkNotNull(instance);
      return new PatternChartViewSubcomponentImpl();
    }
  }

  private static final class PatternChartViewSubcomponentImpl implements AndroidInjector<PatternChartView> {
    @Override public void inject(PatternChartView instance) {
    }
  }

  public final class SymptomActivitySubcomponentFactory implements AndroidInjector.Factory<SymptomActivity> {
    @Override public AndroidInjector<SymptomActivity> create(SymptomActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SymptomActivitySubcomponentImpl();
    }
  }

  private final class SymptomActivitySubcomponentImpl implements AndroidInjector<SymptomActivity> {
    @Override public void inject(SymptomActivity instance) {
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.pusher = pusherProvider.get();
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class EmotionActivitySubcomponentFactory implements AndroidInjector.Factory<EmotionActivity> {
    @Override public AndroidInjector<EmotionActivity> create(EmotionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new EmotionActivitySubcomponentImpl();
    }
  }

  private final class EmotionActivitySubcomponentImpl implements AndroidInjector<EmotionActivity> {
    @Override public void inject(EmotionActivity instance) {
      instance.pusher = pusherProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class TemperatureDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<TemperatureInput.TemperatureDialogFragment> {
    @Override public AndroidInjector<TemperatureInput.TemperatureDialogFragment> create(TemperatureInput.TemperatureDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new TemperatureDialogFragmentSubcomponentImpl();
    }
  }

  private final class TemperatureDialogFragmentSubcomponentImpl implements AndroidInjector<TemperatureInput.TemperatureDialogFragment> {
    @Override public void inject(TemperatureInput.TemperatureDialogFragment instance) {
      instance.localUserPrefs = localUserPrefsProvider.get();
      instance.train = trainProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.pusher = pusherProvider.get();
      instance.userPrefs = userPrefsProvider.get();
    }
  }

  public final class WeightDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<WeightInput.WeightDialogFragment> {
    @Override public AndroidInjector<WeightInput.WeightDialogFragment> create(WeightInput.WeightDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new WeightDialogFragmentSubcomponentImpl();
    }
  }

  private final class WeightDialogFragmentSubcomponentImpl implements AndroidInjector<WeightInput.WeightDialogFragment> {
    @Override public void inject(WeightInput.WeightDialogFragment instance) {
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.pusher = pusherProvider.get();
      instance.train = trainProvider.get();
    }
  }

  public final class HeightDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<HeightPicker.HeightDialogFragment> {
    @Override public AndroidInjector<HeightPicker.HeightDialogFragment> create(HeightPicker.HeightDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HeightDialogFragmentSubcomponentImpl();
    }
  }

  private final class HeightDialogFragmentSubcomponentImpl implements AndroidInjector<HeightPicker.HeightDialogFragment> {
    @Override public void inject(HeightPicker.HeightDialogFragment instance) {
      instance.train = trainProvider.get();
    }
  }

  public final class SleepDialogFragmentSubcomponentFactory implements AndroidInjector.Factory<SleepInput.SleepDialogFragment> {
    @Override public AndroidInjector<SleepInput.SleepDialogFragment> create(SleepInput.SleepDialogFragment instance) {
      Preconditions.checkNotNull(instance);
      return new SleepDialogFragmentSubcomponentImpl();
    }
  }

  private final class SleepDialogFragmentSubcomponentImpl implements AndroidInjector<SleepInput.SleepDialogFragment> {
    @Override public void inject(SleepInput.SleepDialogFragment instance) {
      instance.train = trainProvider.get();
      instance.pusher = pusherProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    }
  }

  public final class CustomizeLogActivitySubcomponentFactory implements AndroidInjector.Factory<CustomizeLogActivity> {
    @Override public AndroidInjector<CustomizeLogActivity> create(CustomizeLogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CustomizeLogActivitySubcomponentImpl();
    }
  }

  private final class CustomizeLogActivitySubcomponentImpl implements AndroidInjector<CustomizeLogActivity> {
    @Override public void inject(CustomizeLogActivity instance) {
      instance.logPrefs = logPrefsProvider.get();
      instance.periodManager = periodManagerProvider.get();
    }
  }

  public final class HomeViewModelSubcomponentFactory implements AndroidInjector.Factory<HomeViewModel> {
    @Override public AndroidInjector<HomeViewModel> create(HomeViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new HomeViewModelSubcomponentImpl();
    }
  }

  private final class HomeViewModelSubcomponentImpl implements AndroidInjector<HomeViewModel> {
    @Override public void inject(HomeViewModel instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.notificationDao = notificationDaoProvider.get();
      instance.chatManager = chatManagerProvider.get();
    }
  }

  public final class RnRecommendHomeFragmentSubcomponentFactory implements AndroidInjector.Factory<RnRecommendHomeFragment> {
    @Override public AndroidInjector<RnRecommendHomeFragment> create(RnRecommendHomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RnRecommendHomeFragmentSubcomponentImpl();
    }
  }

  private final class RnRecommendHomeFragmentSubcomponentImpl implements AndroidInjector<RnRecommendHomeFragment> {
    @Override public void inject(RnRecommendHomeFragment instance) {
      instance.rnPubSub = rnPubSubProvider.get();
      instance.appInfo = appInfoProvider.get();
    }
  }

  public final class RnMessageFragmentSubcomponentFactory implements AndroidInjector.Factory<RnMessageFragment> {
    @Override public AndroidInjector<RnMessageFragment> create(RnMessageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new RnMessageFragmentSubcomponentImpl();
    }
  }

  private final class RnMessageFragmentSubcomponentImpl implements AndroidInjector<RnMessageFragment> {
    @Override public void inject(RnMessageFragment instance) {
      instance.rnPubSub = rnPubSubProvider.get();
      instance.notificationDao = notificationDaoProvider.get();
      instance.appInfo = appInfoProvider.get();
    }
  }

  public final class ForecastFragmentSubcomponentFactory implements AndroidInjector.Factory<ForecastFragment> {
    @Override public AndroidInjector<ForecastFragment> create(ForecastFragment instance) {
      Preconditions.checkNotNull(instance);
      return new ForecastFragmentSubcomponentImpl();
    }
  }

  private final class ForecastFragmentSubcomponentImpl implements AndroidInjector<ForecastFragment> {
    @Override public void inject(ForecastFragment instance) {
      instance.periodManager = periodManagerProvider.get();
      instance.forecastManager = forecastManagerProvider.get();
      instance.premiumManager = premiumManagerProvider.get();
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.adsManager = dfpAdsManagerProvider.get();
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  public final class TodayTopsCardViewSubcomponentFactory implements AndroidInjector.Factory<TodayTopsCardView> {
    @Override public AndroidInjector<TodayTopsCardView> create(TodayTopsCardView instance) {
      Preconditions.checkNotNull(instance);
      return new TodayTopsCardViewSubcomponentImpl();
    }
  }

  private final class TodayTopsCardViewSubcomponentImpl implements AndroidInjector<TodayTopsCardView> {
    @Override public void inject(TodayTopsCardView instance) {
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
    }
  }

  public final class OnboardingPredictionActivitySubcomponentFactory implements AndroidInjector.Factory<OnboardingPredictionActivity> {
    @Override public AndroidInjector<OnboardingPredictionActivity> create(OnboardingPredictionActivity instance) {
      Preconditions.checkNotNull(instance);
      return new OnboardingPredictionActivitySubcomponentImpl();
    }
  }

  private final class OnboardingPredictionActivitySubcomponentImpl implements AndroidInjector<OnboardingPredictionActivity> {
    @Override public void inject(OnboardingPredictionActivity instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  public final class PredictRecapViewModelSubcomponentFactory implements AndroidInjector.Factory<PredictRecapViewModel> {
    @Override public AndroidInjector<PredictRecapViewModel> create(PredictRecapViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new PredictRecapViewModelSubcomponentImpl();
    }
  }

  private static final class PredictRecapViewModelSubcomponentImpl implements AndroidInjector<PredictRecapViewModel> {
    @Override public void inject(PredictRecapViewModel instance) {
    }
  }

  public final class AnalysisTabViewModelSubcomponentFactory implements AndroidInjector.Factory<AnalysisTabViewModel> {
    @Override public AndroidInjector<AnalysisTabViewModel> create(AnalysisTabViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new AnalysisTabViewModelSubcomponentImpl();
    }
  }

  private final class AnalysisTabViewModelSubcomponentImpl implements AndroidInjector<AnalysisTabViewModel> {
    @Override public void inject(AnalysisTabViewModel instance) {
      instance.userService = userServiceProvider.get();
      instance.adPrefs = adPrefsProvider.get();
      instance.featureManager = featureManagerProvider.get();
    }
  }

  public final class NotificationTabViewModelSubcomponentFactory implements AndroidInjector.Factory<NotificationTabViewModel> {
    @Override public AndroidInjector<NotificationTabViewModel> create(NotificationTabViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new NotificationTabViewModelSubcomponentImpl();
    }
  }

  private final class NotificationTabViewModelSubcomponentImpl implements AndroidInjector<NotificationTabViewModel> {
    @Override public void inject(NotificationTabViewModel instance) {
      instance.userService = userServiceProvider.get();
      instance.chatManager = chatManagerProvider.get();
    }
  }

  public final class AnalysisTabFragmentSubcomponentFactory implements AndroidInjector.Factory<AnalysisTabFragment> {
    @Override public AndroidInjector<AnalysisTabFragment> create(AnalysisTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new AnalysisTabFragmentSubcomponentImpl();
    }
  }

  private final class AnalysisTabFragmentSubcomponentImpl implements AndroidInjector<AnalysisTabFragment> {
    @Override public void inject(AnalysisTabFragment instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  public final class TopicCardSubcomponentFactory implements AndroidInjector.Factory<TopicCard> {
    @Override public AndroidInjector<TopicCard> create(TopicCard instance) {
      Preconditions.checkNotNull(instance);
      return new TopicCardSubcomponentImpl();
    }
  }

  private final class TopicCardSubcomponentImpl implements AndroidInjector<TopicCard> {
    @Override public void inject(TopicCard instance) {
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class GroupCardSubcomponentFactory implements AndroidInjector.Factory<GroupCard> {
    @Override public AndroidInjector<GroupCard> create(GroupCard instance) {
      Preconditions.checkNotNull(instance);
      return new GroupCardSubcomponentImpl();
    }
  }

  private final class GroupCardSubcomponentImpl implements AndroidInjector<GroupCard> {
    @Override public void inject(GroupCard instance) {
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class VideoCardViewHolderSubcomponentFactory implements AndroidInjector.Factory<VideoCard.VideoCardViewHolder> {
    @Override public AndroidInjector<VideoCard.VideoCardViewHolder> create(VideoCard.VideoCardViewHolder instance) {
      Preconditions.checkNotNull(instance);
      return new VideoCardViewHolderSubcomponentImpl();
    }
  }

  private static final class VideoCardViewHolderSubcomponentImpl implements AndroidInjector<VideoCard.VideoCardViewHolder> {
    @Override public void inject(VideoCard.VideoCardViewHolder instance) {
    }
  }

  public final class ArticleCompactCardSubcomponentFactory implements AndroidInjector.Factory<ArticleCompactCard> {
    @Override public AndroidInjector<ArticleCompactCard> create(ArticleCompactCard instance) {
      Preconditions.checkNotNull(instance);
      return new ArticleCompactCardSubcomponentImpl();
    }
  }

  private final class ArticleCompactCardSubcomponentImpl implements AndroidInjector<ArticleCompactCard> {
    @Override public void inject(ArticleCompactCard instance) {
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class TopicCompactCardSubcomponentFactory implements AndroidInjector.Factory<TopicCompactCard> {
    @Override public AndroidInjector<TopicCompactCard> create(TopicCompactCard instance) {
      Preconditions.checkNotNull(instance);
      return new TopicCompactCardSubcomponentImpl();
    }
  }

  private final class TopicCompactCardSubcomponentImpl implements AndroidInjector<TopicCompactCard> {
    @Override public void inject(TopicCompactCard instance) {
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class ArticleTabViewModelSubcomponentFactory implements AndroidInjector.Factory<ArticleTabViewModel> {
    @Override public AndroidInjector<ArticleTabViewModel> create(ArticleTabViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new ArticleTabViewModelSubcomponentImpl();
    }
  }

  private final class ArticleTabViewModelSubcomponentImpl implements AndroidInjector<ArticleTabViewModel> {
    @Override public void inject(ArticleTabViewModel instance) {
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.articleManager = articleManagerProvider.get();
      instance.thumbor = thumborProvider.get();
    }
  }

  public final class OpkChartViewSubcomponentFactory implements AndroidInjector.Factory<OpkChartView> {
    @Override public AndroidInjector<OpkChartView> create(OpkChartView instance) {
      Preconditions.checkNotNull(instance);
      return new OpkChartViewSubcomponentImpl();
    }
  }

  private static final class OpkChartViewSubcomponentImpl implements AndroidInjector<OpkChartView> {
    @Override public void inject(OpkChartView instance) {
    }
  }

  public final class ScoopsViewModelSubcomponentFactory implements AndroidInjector.Factory<ScoopsViewModel> {
    @Override public AndroidInjector<ScoopsViewModel> create(ScoopsViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new ScoopsViewModelSubcomponentImpl();
    }
  }

  private final class ScoopsViewModelSubcomponentImpl implements AndroidInjector<ScoopsViewModel> {
    @Override public void inject(ScoopsViewModel instance) {
      instance.articleManager = articleManagerProvider.get();
    }
  }

  public final class GlowDFPAdsCardSubcomponentFactory implements AndroidInjector.Factory<GlowDFPAdsCard> {
    @Override public AndroidInjector<GlowDFPAdsCard> create(GlowDFPAdsCard instance) {
      Preconditions.checkNotNull(instance);
      return new GlowDFPAdsCardSubcomponentImpl();
    }
  }

  private final class GlowDFPAdsCardSubcomponentImpl implements AndroidInjector<GlowDFPAdsCard> {
    @Override public void inject(GlowDFPAdsCard instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.nativoAdsManager = glowNativoAdsManagerProvider.get();
    }
  }

  public final class MorePageAdsSubcomponentFactory implements AndroidInjector.Factory<MorePageAds> {
    @Override public AndroidInjector<MorePageAds> create(MorePageAds instance) {
      Preconditions.checkNotNull(instance);
      return new MorePageAdsSubcomponentImpl();
    }
  }

  private final class MorePageAdsSubcomponentImpl implements AndroidInjector<MorePageAds> {
    @Override public void inject(MorePageAds instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.nativoAdsManager = glowNativoAdsManagerProvider.get();
    }
  }

  public final class GlowDFPAdsCompactCardSubcomponentFactory implements AndroidInjector.Factory<GlowDFPAdsCompactCard> {
    @Override public AndroidInjector<GlowDFPAdsCompactCard> create(GlowDFPAdsCompactCard instance) {
      Preconditions.checkNotNull(instance);
      return new GlowDFPAdsCompactCardSubcomponentImpl();
    }
  }

  private final class GlowDFPAdsCompactCardSubcomponentImpl implements AndroidInjector<GlowDFPAdsCompactCard> {
    @Override public void inject(GlowDFPAdsCompactCard instance) {
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.nativoAdsManager = glowNativoAdsManagerProvider.get();
    }
  }

  public final class VideoContestCardSubcomponentFactory implements AndroidInjector.Factory<VideoContestCard> {
    @Override public AndroidInjector<VideoContestCard> create(VideoContestCard instance) {
      Preconditions.checkNotNull(instance);
      return new VideoContestCardSubcomponentImpl();
    }
  }

  private static final class VideoContestCardSubcomponentImpl implements AndroidInjector<VideoContestCard> {
    @Override public void inject(VideoContestCard instance) {
    }
  }

  public final class CycleAnalysisViewModelSubcomponentFactory implements AndroidInjector.Factory<CycleAnalysisViewModel> {
    @Override public AndroidInjector<CycleAnalysisViewModel> create(CycleAnalysisViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new CycleAnalysisViewModelSubcomponentImpl();
    }
  }

  private final class CycleAnalysisViewModelSubcomponentImpl implements AndroidInjector<CycleAnalysisViewModel> {
    @Override public void inject(CycleAnalysisViewModel instance) {
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.dailyLogDao = dailyLogDaoFactory.get();
      instance.specialOfferManager = specialOfferManagerProvider.get();
    }
  }

  /**
   * The members of BlurrBaseActivity and its base, for the chat screens that extend it; a subclass
   * field of the same name is set by the subclass's own injector after this.
   */
  private void injectBlurrBaseActivity(BlurrBaseActivity instance) {
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(instance, accountMissingHandlerProvider);
    instance.chatService = chatServiceProvider.get();
    instance.buildInfo = buildInfoProvider.get();
  }

  // CommunityComponent: the community screens and views inject themselves through
  // CommunityComponentGetter, which hands out this graph. A class of the injector map gets what
  // its map entry gives; the others get their members injector, or their public fields set here.

  @Override public void inject(BlurrPushNotificationReceiver target) { new BlurrPushNotificationReceiverSubcomponentImpl().inject(target); }
  @Override public void inject(BlurrBaseActivity target) { new BlurrBaseActivitySubcomponentImpl().inject(target); }
  @Override public void inject(MessageActivity target) { new MessageActivitySubcomponentImpl().inject(target); }
  @Override public void inject(RequestInActivity target) { new RequestInActivitySubcomponentImpl().inject(target); }
  @Override public void inject(BaseSponsorAdView target) { new BaseSponsorAdViewSubcomponentImpl().inject(target); }
  @Override public void inject(PrimeBaseActivity target) { new PrimeBaseActivitySubcomponentImpl().inject(target); }
  @Override public void inject(AlcPricingTransparentActivity target) { new AlcPricingTransparentActivitySubcomponentImpl().inject(target); }
  @Override public void inject(GroupCreatorActivity target) { new GroupCreatorActivitySubcomponentImpl().inject(target); }
  @Override public void inject(GroupItemViewHolder target) { new GroupItemViewHolderSubcomponentImpl().inject(target); }
  @Override public void inject(BlockButton target) { new BlockButtonSubcomponentImpl().inject(target); }
  @Override public void inject(FollowButton target) { new FollowButtonSubcomponentImpl().inject(target); }
  @Override public void inject(GlowArticleActivity target) { new GlowArticleActivitySubcomponentImpl().inject(target); }
  @Override public void inject(GlowArticleHomeActivity target) { new GlowArticleHomeActivitySubcomponentImpl().inject(target); }
  @Override public void inject(PackPickerView target) { new PackPickerViewSubcomponentImpl().inject(target); }
  @Override public void inject(StickerPackGatingDialogActivity target) { new StickerPackGatingDialogActivitySubcomponentImpl().inject(target); }

  @Override public void inject(SubReplyAdapter target) {
    SubReplyAdapter_MembersInjector.create(userInfoProvider, groupServiceProvider, packManagerProvider).injectMembers(target);
  }

  @Override public void inject(UserListAdapter target) {
    UserListAdapter_MembersInjector.create(userInfoProvider, accountMissingHandlerProvider).injectMembers(target);
  }

  @Override public void inject(BookmarkTopicActivity target) {
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(target, accountMissingHandlerProvider);
    target.userInfo = userInfoProvider.get();
  }

  @Override public void inject(CommentViewHolder target) {
    CommentViewHolder_MembersInjector.create(userInfoProvider, groupServiceProvider, packManagerProvider,
        accountMissingHandlerProvider, adManagerProvider).injectMembers(target);
  }

  @Override public void inject(CommunityHome target) {
    CommunityHome_MembersInjector.create(chatClientProvider, chatServiceProvider, userInfoProvider,
        accountMissingHandlerProvider, groupServiceProvider, packManagerProvider).injectMembers(target);
  }

  @Override public void inject(CommunityHomeBrizo target) {
    CommunityHomeBrizo_MembersInjector.create(chatClientProvider, chatServiceProvider, userInfoProvider,
        accountMissingHandlerProvider, groupServiceProvider, packManagerProvider).injectMembers(target);
  }

  @Override public void inject(CommunitySettingActivity target) {
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(target, accountMissingHandlerProvider);
    target.groupService = groupServiceProvider.get();
  }

  @Override public void inject(ExploreActivity target) {
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(target, accountMissingHandlerProvider);
    target.groupService = groupServiceProvider.get();
  }

  @Override public void inject(FeedsTopicsFragment target) {
    FeedsTopicsFragment_MembersInjector.create(groupServiceProvider).injectMembers(target);
  }

  @Override public void inject(GroupDetailFragment target) {
    GroupDetailFragment_MembersInjector.create(userInfoProvider, groupServiceProvider, accountMissingHandlerProvider)
        .injectMembers(target);
  }

  @Override public void inject(GroupDiscoverFragment target) {
    GroupDiscoverFragment_MembersInjector.create(groupServiceProvider, userInfoProvider).injectMembers(target);
  }

  @Override public void inject(GroupListFragment target) {
    target.groupService = groupServiceProvider.get();
  }

  // No screen reaches the next three through this graph; their own package-private fields are not
  // set here (they have no members injector).
  @Override public void inject(MyGroupsActivity target) {
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(target, accountMissingHandlerProvider);
  }

  @Override public void inject(PhotoTopicImageSourceChooserActivity target) {
    PrimeBaseActivity_MembersInjector.injectAccountMissingHandler(target, accountMissingHandlerProvider);
  }

  @Override public void inject(RecommendedGroupArraysFragment target) {
  }

  @Override public void inject(ReplyCreatorActivity target) {
    ReplyCreatorActivity_MembersInjector.create(accountMissingHandlerProvider, groupServiceProvider, userInfoProvider,
        photoStoreProvider).injectMembers(target);
  }

  @Override public void inject(ReplyDetailActivity target) { new ReplyDetailActivitySubcomponentImpl().inject(target); }

  @Override public void inject(ReplyViewHolder target) {
    ReplyViewHolder_MembersInjector.create(userInfoProvider, groupServiceProvider, packManagerProvider,
        accountMissingHandlerProvider).injectMembers(target);
  }

  @Override public void inject(StickerReplyActivity target) {
    StickerReplyActivity_MembersInjector.create(accountMissingHandlerProvider, groupServiceProvider).injectMembers(target);
  }

  @Override public void inject(TopicCreatorActivity target) {
    TopicCreatorActivity_MembersInjector.create(accountMissingHandlerProvider, groupServiceProvider, userInfoProvider,
        photoStoreProvider).injectMembers(target);
  }

  @Override public void inject(TopicDetailActivity target) {
    TopicDetailActivity_MembersInjector.create(accountMissingHandlerProvider, groupServiceProvider, contextProvider)
        .injectMembers(target);
  }

  @Override public void inject(TopicDetailFragment target) {
    TopicDetailFragment_MembersInjector.create(accountMissingHandlerProvider, packManagerProvider, userInfoProvider,
        groupServiceProvider, () -> new GroupPrefs(contextProvider.get()), appIndexingServiceProvider)
        .injectMembers(target);
  }

  @Override public void inject(TopicItemViewHolder target) {
    TopicItemViewHolder_MembersInjector.create(userInfoProvider, accountMissingHandlerProvider, packManagerProvider,
        adManagerProvider, adPrefsProvider, defaultBackgroundImageGetterProvider).injectMembers(target);
  }

  @Override public void inject(DiscoverExploreBannerView target) {
    DiscoverExploreBannerView_MembersInjector.create(buildInfoProvider, userInfoProvider, accountMissingHandlerProvider)
        .injectMembers(target);
  }

  @Override public void inject(LikeView target) {
    LikeView_MembersInjector.create(userInfoProvider, accountMissingHandlerProvider).injectMembers(target);
  }

  @Override public void inject(PremiumAuthorProfileView target) {
    PremiumAuthorProfileView_MembersInjector.create(userInfoProvider, accountMissingHandlerProvider,
        defaultBackgroundImageGetterProvider).injectMembers(target);
  }

  @Override public void inject(ProfileDispatchActivity target) {
    ProfileDispatchActivity_MembersInjector.create(groupServiceProvider).injectMembers(target);
  }

  @Override public void inject(ProfileEditorActivity target) { new ProfileEditorActivitySubcomponentImpl().inject(target); }

  @Override public void inject(ProfileFeedsReplyViewHolder target) {
    ProfileFeedsReplyViewHolder_MembersInjector.create(userInfoProvider, accountMissingHandlerProvider,
        defaultBackgroundImageGetterProvider).injectMembers(target);
  }

  @Override public void inject(UserProfileActivity target) {
    UserProfileActivity_MembersInjector.create(accountMissingHandlerProvider, defaultBackgroundImageGetterProvider,
        userInfoProvider, groupServiceProvider).injectMembers(target);
  }

  @Override public void inject(UserProfilePremiumActivity target) {
    UserProfilePremiumActivity_MembersInjector.create(accountMissingHandlerProvider, defaultBackgroundImageGetterProvider,
        userInfoProvider, groupServiceProvider, packManagerProvider).injectMembers(target);
  }

  @Override public void inject(SearchedCommentItemViewHolder target) {
    SearchedCommentItemViewHolder_MembersInjector.create(userInfoProvider, accountMissingHandlerProvider)
        .injectMembers(target);
  }

  @Override public void inject(PurchaseStrategy target) {
    PurchaseStrategy_MembersInjector.create(packManagerProvider, userInfoProvider, accountMissingHandlerProvider)
        .injectMembers(target);
  }

  @Override public GroupService getGroupService() {
    return groupServiceProvider.get();
  }

  @Override public UserInfo getUserInfo() {
    return userInfoProvider.get();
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
  public Provider<AndroidInjector.Factory<?>> syncDailyLogServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> syncMedicalLogServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> uploadProfileImageServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> updateInsightsServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> googleNowIntentServiceInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> ggHomeInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> homeFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> dailyTabFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> healthTipFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> dailyContentTabViewModelInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> homeArticleTabFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> homeArticleTabViewModelInjectorFactoryProvider;
  // The old services post through the Volley request factory; one for the whole app.
  public Provider<AndroidInjector.Factory<?>> ggInsightFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> resetPasswordActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> treatmentHistoryActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> mtSubscriptionDialogActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> gridCalendarViewInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> dailyTaskCardInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> nonImportantDailyTaskCardInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> dailyLogCardInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> insightPopupInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> insightPopupViewModelInjectorFactoryProvider;
  // Each screen built on PrimeBaseActivity, which asks the dispatcher for its concrete class.
  public Provider<AndroidInjector.Factory<?>> blurrImagePopupActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> topicCreatorActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> topicDetailActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> subscribedGroupsActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> userProfilePremiumActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> userProfileActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> communitySearchActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> recommendedGroupActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> categoryActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> exploreActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> bookmarkTopicActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> communitySettingActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> myGroupsActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> stickerReplyActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> photoTopicImageSourceChooserActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> createdTopicActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> groupDetailActivityInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> replyCreatorActivityInjectorFactoryProvider;
  // The fertility-benefit screens of GFHome and its sign-up.
  public Provider<AndroidInjector.Factory<?>> gfUserHomeFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> gfPregnantFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> gfContributionStoppedFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> gfVerifyCodeFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> gfEnterEmailFragmentInjectorFactoryProvider;
  public Provider<AndroidInjector.Factory<?>> gfNotifyEmployerFragmentInjectorFactoryProvider;
  public Provider<ApiRequestFactory> apiRequestFactoryProvider;
  // ... and the old event train they post on, the process-wide one.
  public Provider<com.weldetra.android.prime.base.Train> primeTrainProvider;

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
    // Scoped: the daily log screen writes the date status that the prediction reads.
    this.logStatusManagerProvider = DoubleCheck.provider(LogStatusManager_Factory.INSTANCE);
    // Scoped: the chart screens share one chart data manager and the data it has loaded.
    this.chartDataManagerProvider = DoubleCheck.provider(new Provider<ChartDataManager>() {
      @Override public ChartDataManager get() {
        ChartDataManager manager = new ChartDataManager(contextProvider.get(), dbModelProvider.get(),
            periodManagerProvider.get());
        manager.pregnantStatusManager = pregnantStatusManagerProvider.get();
        return manager;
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
                .put(PeriodTrackerViewModel.class, (Provider<ViewModel>) (Provider) new PeriodTrackerViewModel_Factory(
                    androidApplicationProvider, pregnantStatusManagerProvider, dailyLogDaoFactory,
                    insightDaoProvider, userServicePlusProvider))
                .put(PredictRecapViewModel.class, (Provider<ViewModel>) (Provider) new PredictRecapViewModel_Factory(
                    androidApplicationProvider, pregnantStatusManagerProvider))
                .put(CycleStageReportViewModel.class, (Provider<ViewModel>) (Provider) new CycleStageReportViewModel_Factory(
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

    // These entries have no XInjectorFactoryProvider class: each provider hands out a new
    // factory on every call, as those classes do.
    this.cycleHistoryActivityInjectorFactoryProvider = () -> new CycleHistoryActivitySubcomponentFactory();
    this.insightAdCardInjectorFactoryProvider = () -> new InsightAdCardSubcomponentFactory();
    this.notificationAdCardInjectorFactoryProvider = () -> new NotificationAdCardSubcomponentFactory();
    this.articleTabFragmentInjectorFactoryProvider = () -> new ArticleTabFragmentSubcomponentFactory();
    this.forecastAdsCardInjectorFactoryProvider = () -> new ForecastAdsCardSubcomponentFactory();
    this.glowChartFragmentInjectorFactoryProvider = () -> new GlowChartFragmentSubcomponentFactory();
    this.insightV2ActivityInjectorFactoryProvider = () -> new InsightV2ActivitySubcomponentFactory();
    this.insightV2FragmentInjectorFactoryProvider = () -> new InsightV2FragmentSubcomponentFactory();
    this.healthTipActivityInjectorFactoryProvider = () -> new HealthTipActivitySubcomponentFactory();
    this.syncDailyLogServiceInjectorFactoryProvider = () -> new SyncDailyLogServiceSubcomponentFactory();
    this.syncMedicalLogServiceInjectorFactoryProvider = () -> new SyncMedicalLogServiceSubcomponentFactory();
    this.uploadProfileImageServiceInjectorFactoryProvider = () -> new UploadProfileImageServiceSubcomponentFactory();
    this.updateInsightsServiceInjectorFactoryProvider = () -> new UpdateInsightsServiceSubcomponentFactory();
    this.googleNowIntentServiceInjectorFactoryProvider = () -> new GoogleNowIntentServiceSubcomponentFactory();
    this.ggHomeInjectorFactoryProvider = () -> new GGHomeSubcomponentFactory();
    this.homeFragmentInjectorFactoryProvider = () -> new HomeFragmentSubcomponentFactory();
    this.dailyTabFragmentInjectorFactoryProvider = () -> new DailyTabFragmentSubcomponentFactory();
    this.healthTipFragmentInjectorFactoryProvider = () -> new HealthTipFragmentSubcomponentFactory();
    this.dailyContentTabViewModelInjectorFactoryProvider = () -> new DailyContentTabViewModelSubcomponentFactory();
    this.homeArticleTabFragmentInjectorFactoryProvider = () -> new HomeArticleTabFragmentSubcomponentFactory();
    this.homeArticleTabViewModelInjectorFactoryProvider = () -> new HomeArticleTabViewModelSubcomponentFactory();
    this.ggInsightFragmentInjectorFactoryProvider = () -> new GgInsightFragmentSubcomponentFactory();
    this.resetPasswordActivityInjectorFactoryProvider = () -> new ResetPasswordActivitySubcomponentFactory();
    this.treatmentHistoryActivityInjectorFactoryProvider = () -> new TreatmentHistoryActivitySubcomponentFactory();
    this.mtSubscriptionDialogActivityInjectorFactoryProvider = () -> new MTSubscriptionDialogActivitySubcomponentFactory();
    this.gridCalendarViewInjectorFactoryProvider = () -> new GridCalendarViewSubcomponentFactory();
    this.dailyTaskCardInjectorFactoryProvider = () -> new DailyTaskCardSubcomponentFactory();
    this.nonImportantDailyTaskCardInjectorFactoryProvider = () -> new NonImportantDailyTaskCardSubcomponentFactory();
    this.dailyLogCardInjectorFactoryProvider = () -> new DailyLogCardSubcomponentFactory();
    this.insightPopupInjectorFactoryProvider = () -> new InsightPopupSubcomponentFactory();
    this.insightPopupViewModelInjectorFactoryProvider = () -> new InsightPopupViewModelSubcomponentFactory();
    this.blurrImagePopupActivityInjectorFactoryProvider = () -> new BlurrImagePopupActivitySubcomponentFactory();
    this.topicCreatorActivityInjectorFactoryProvider = () -> new TopicCreatorActivitySubcomponentFactory();
    this.topicDetailActivityInjectorFactoryProvider = () -> new TopicDetailActivitySubcomponentFactory();
    this.subscribedGroupsActivityInjectorFactoryProvider = () -> new SubscribedGroupsActivitySubcomponentFactory();
    this.userProfilePremiumActivityInjectorFactoryProvider = () -> new UserProfilePremiumActivitySubcomponentFactory();
    this.userProfileActivityInjectorFactoryProvider = () -> new UserProfileActivitySubcomponentFactory();
    this.communitySearchActivityInjectorFactoryProvider = () -> new CommunitySearchActivitySubcomponentFactory();
    this.recommendedGroupActivityInjectorFactoryProvider = () -> new RecommendedGroupActivitySubcomponentFactory();
    this.categoryActivityInjectorFactoryProvider = () -> new CategoryActivitySubcomponentFactory();
    this.exploreActivityInjectorFactoryProvider = () -> new ExploreActivitySubcomponentFactory();
    this.bookmarkTopicActivityInjectorFactoryProvider = () -> new BookmarkTopicActivitySubcomponentFactory();
    this.communitySettingActivityInjectorFactoryProvider = () -> new CommunitySettingActivitySubcomponentFactory();
    this.myGroupsActivityInjectorFactoryProvider = () -> new MyGroupsActivitySubcomponentFactory();
    this.stickerReplyActivityInjectorFactoryProvider = () -> new StickerReplyActivitySubcomponentFactory();
    this.photoTopicImageSourceChooserActivityInjectorFactoryProvider = () -> new PhotoTopicImageSourceChooserActivitySubcomponentFactory();
    this.createdTopicActivityInjectorFactoryProvider = () -> new CreatedTopicActivitySubcomponentFactory();
    this.groupDetailActivityInjectorFactoryProvider = () -> new GroupDetailActivitySubcomponentFactory();
    this.replyCreatorActivityInjectorFactoryProvider = () -> new ReplyCreatorActivitySubcomponentFactory();
    this.gfUserHomeFragmentInjectorFactoryProvider = () -> new GfUserHomeFragmentSubcomponentFactory();
    this.gfPregnantFragmentInjectorFactoryProvider = () -> new GfPregnantFragmentSubcomponentFactory();
    this.gfContributionStoppedFragmentInjectorFactoryProvider = () -> new GfContributionStoppedFragmentSubcomponentFactory();
    this.gfVerifyCodeFragmentInjectorFactoryProvider = () -> new GfVerifyCodeFragmentSubcomponentFactory();
    this.gfEnterEmailFragmentInjectorFactoryProvider = () -> new GfEnterEmailFragmentSubcomponentFactory();
    this.gfNotifyEmployerFragmentInjectorFactoryProvider = () -> new GfNotifyEmployerFragmentSubcomponentFactory();
    this.primeTrainProvider = com.weldetra.android.prime.base.Train::getInstance;
    // The queue is built as Volley.newRequestQueue builds it on API 9 and up; that method also names
    // the Apache HttpClient stack of older releases, which the platform no longer has.
    this.apiRequestFactoryProvider = DoubleCheck.provider(() -> {
      RequestQueue queue = new RequestQueue(
          new DiskBasedCache(new File(contextProvider.get().getCacheDir(), "volley")),
          new BasicNetwork(new HurlStack()));
      queue.start();
      return new ApiRequestFactory(contextProvider.get(), queue, userManagerProvider.get(),
          glowAccountsProvider.get());
    });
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

  public final class GgInsightFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.gg.InsightFragment> {
    @Override public AndroidInjector<com.weldetra.android.ui.gg.InsightFragment> create(com.weldetra.android.ui.gg.InsightFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GgInsightFragmentSubcomponentImpl();
    }
  }

  private final class GgInsightFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.gg.InsightFragment> {
    @Override public void inject(com.weldetra.android.ui.gg.InsightFragment instance) {
      com.weldetra.android.ui.gg.InsightFragment_MembersInjector.create(dbModelProvider, userServiceProvider)
          .injectMembers(instance);
    }
  }







  public final class ResetPasswordActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.ResetPasswordActivity> {
    @Override public AndroidInjector<com.weldetra.android.ui.ResetPasswordActivity> create(com.weldetra.android.ui.ResetPasswordActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ResetPasswordActivitySubcomponentImpl();
    }
  }

  private final class ResetPasswordActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.ResetPasswordActivity> {
    @Override public void inject(com.weldetra.android.ui.ResetPasswordActivity instance) {
      com.weldetra.android.ui.ResetPasswordActivity_MembersInjector.create(userManagerProvider, glowAccountsProvider,
          userServiceProvider).injectMembers(instance);
    }
  }

  public final class TreatmentHistoryActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.profile.TreatmentHistoryActivity> {
    @Override public AndroidInjector<com.weldetra.android.ui.profile.TreatmentHistoryActivity> create(com.weldetra.android.ui.profile.TreatmentHistoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TreatmentHistoryActivitySubcomponentImpl();
    }
  }

  private final class TreatmentHistoryActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.profile.TreatmentHistoryActivity> {
    @Override public void inject(com.weldetra.android.ui.profile.TreatmentHistoryActivity instance) {
      com.weldetra.android.ui.profile.TreatmentHistoryActivity_MembersInjector.create(dbModelProvider,
          periodManagerProvider).injectMembers(instance);
    }
  }





  public final class MTSubscriptionDialogActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.meditation.MTSubscriptionDialogActivity> {
    @Override public AndroidInjector<com.weldetra.android.meditation.MTSubscriptionDialogActivity> create(com.weldetra.android.meditation.MTSubscriptionDialogActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MTSubscriptionDialogActivitySubcomponentImpl();
    }
  }

  private final class MTSubscriptionDialogActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.meditation.MTSubscriptionDialogActivity> {
    @Override public void inject(com.weldetra.android.meditation.MTSubscriptionDialogActivity instance) {
      instance.mtInterface = mtInterfaceProvider.get();
    }
  }

  public final class GridCalendarViewSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.calendar.GridCalendarView> {
    @Override public AndroidInjector<com.weldetra.android.ui.calendar.GridCalendarView> create(com.weldetra.android.ui.calendar.GridCalendarView instance) {
      Preconditions.checkNotNull(instance);
      return new GridCalendarViewSubcomponentImpl();
    }
  }

  private final class GridCalendarViewSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.calendar.GridCalendarView> {
    @Override public void inject(com.weldetra.android.ui.calendar.GridCalendarView instance) {
      com.weldetra.android.ui.calendar.GridCalendarView_MembersInjector.create(periodManagerProvider,
          userManagerProvider, trainProvider, glowAccountsProvider, dbModelProvider, pusherProvider)
          .injectMembers(instance);
    }
  }

  public final class DailyTaskCardSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.home.DailyTaskCard> {
    @Override public AndroidInjector<com.weldetra.android.ui.home.DailyTaskCard> create(com.weldetra.android.ui.home.DailyTaskCard instance) {
      Preconditions.checkNotNull(instance);
      return new DailyTaskCardSubcomponentImpl();
    }
  }

  private final class DailyTaskCardSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.home.DailyTaskCard> {
    @Override public void inject(com.weldetra.android.ui.home.DailyTaskCard instance) {
      com.weldetra.android.ui.home.DailyTaskCard_MembersInjector.create(dbModelProvider).injectMembers(instance);
    }
  }

  public final class NonImportantDailyTaskCardSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.home.NonImportantDailyTaskCard> {
    @Override public AndroidInjector<com.weldetra.android.ui.home.NonImportantDailyTaskCard> create(com.weldetra.android.ui.home.NonImportantDailyTaskCard instance) {
      Preconditions.checkNotNull(instance);
      return new NonImportantDailyTaskCardSubcomponentImpl();
    }
  }

  private final class NonImportantDailyTaskCardSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.home.NonImportantDailyTaskCard> {
    @Override public void inject(com.weldetra.android.ui.home.NonImportantDailyTaskCard instance) {
      // Its injected fields are all DailyTaskCard's.
      com.weldetra.android.ui.home.DailyTaskCard_MembersInjector.create(dbModelProvider).injectMembers(instance);
    }
  }

  public final class DailyLogCardSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.home.cards.DailyLogCard> {
    @Override public AndroidInjector<com.weldetra.android.ui.home.cards.DailyLogCard> create(com.weldetra.android.ui.home.cards.DailyLogCard instance) {
      Preconditions.checkNotNull(instance);
      return new DailyLogCardSubcomponentImpl();
    }
  }

  private final class DailyLogCardSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.home.cards.DailyLogCard> {
    @Override public void inject(com.weldetra.android.ui.home.cards.DailyLogCard instance) {
      instance.opkLogRepository = opkLogRepositoryProvider.get();
    }
  }

  public final class InsightPopupSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.insight.InsightPopup> {
    @Override public AndroidInjector<com.weldetra.android.ui.insight.InsightPopup> create(com.weldetra.android.ui.insight.InsightPopup instance) {
      Preconditions.checkNotNull(instance);
      return new InsightPopupSubcomponentImpl();
    }
  }

  private final class InsightPopupSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.insight.InsightPopup> {
    @Override public void inject(com.weldetra.android.ui.insight.InsightPopup instance) {
      instance.userPlanManager = userPlanManagerProvider.get();
    }
  }

  public final class InsightPopupViewModelSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.insight.InsightPopupViewModel> {
    @Override public AndroidInjector<com.weldetra.android.ui.insight.InsightPopupViewModel> create(com.weldetra.android.ui.insight.InsightPopupViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new InsightPopupViewModelSubcomponentImpl();
    }
  }

  private final class InsightPopupViewModelSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.insight.InsightPopupViewModel> {
    @Override public void inject(com.weldetra.android.ui.insight.InsightPopupViewModel instance) {
      instance.insightDao = insightDaoProvider.get();
      instance.userService = userServiceProvider.get();
      instance.premiumManager = premiumManagerProvider.get();
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.adsManager = dfpAdsManagerProvider.get();
    }
  }

  public final class BlurrImagePopupActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.blurr.chat.ui.message.BlurrImagePopupActivity> {
    @Override public AndroidInjector<com.weldetra.android.blurr.chat.ui.message.BlurrImagePopupActivity> create(com.weldetra.android.blurr.chat.ui.message.BlurrImagePopupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BlurrImagePopupActivitySubcomponentImpl();
    }
  }

  private final class BlurrImagePopupActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.blurr.chat.ui.message.BlurrImagePopupActivity> {
    @Override public void inject(com.weldetra.android.blurr.chat.ui.message.BlurrImagePopupActivity instance) {
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class TopicCreatorActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.TopicCreatorActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.TopicCreatorActivity> create(com.weldetra.android.prime.community.ui.TopicCreatorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TopicCreatorActivitySubcomponentImpl();
    }
  }

  private final class TopicCreatorActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.TopicCreatorActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.TopicCreatorActivity instance) {
      // Its own fields come from the community component it asks in onCreate.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class TopicDetailActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.TopicDetailActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.TopicDetailActivity> create(com.weldetra.android.prime.community.ui.TopicDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new TopicDetailActivitySubcomponentImpl();
    }
  }

  private final class TopicDetailActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.TopicDetailActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.TopicDetailActivity instance) {
      com.weldetra.android.prime.community.ui.TopicDetailActivity_MembersInjector.create(accountMissingHandlerProvider,
          groupServiceProvider, contextProvider).injectMembers(instance);
    }
  }

  public final class SubscribedGroupsActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.profile.SubscribedGroupsActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.profile.SubscribedGroupsActivity> create(com.weldetra.android.prime.community.ui.profile.SubscribedGroupsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new SubscribedGroupsActivitySubcomponentImpl();
    }
  }

  private final class SubscribedGroupsActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.profile.SubscribedGroupsActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.profile.SubscribedGroupsActivity instance) {
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class UserProfilePremiumActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity> create(com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UserProfilePremiumActivitySubcomponentImpl();
    }
  }

  private final class UserProfilePremiumActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity instance) {
      // Its own fields come from the community component it asks in onCreate.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class UserProfileActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.profile.UserProfileActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.profile.UserProfileActivity> create(com.weldetra.android.prime.community.ui.profile.UserProfileActivity instance) {
      Preconditions.checkNotNull(instance);
      return new UserProfileActivitySubcomponentImpl();
    }
  }

  private final class UserProfileActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.profile.UserProfileActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.profile.UserProfileActivity instance) {
      // Its own fields come from the community component it asks in onCreate.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class CommunitySearchActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.search.CommunitySearchActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.search.CommunitySearchActivity> create(com.weldetra.android.prime.community.ui.search.CommunitySearchActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CommunitySearchActivitySubcomponentImpl();
    }
  }

  private final class CommunitySearchActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.search.CommunitySearchActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.search.CommunitySearchActivity instance) {
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class RecommendedGroupActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.RecommendedGroupActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.RecommendedGroupActivity> create(com.weldetra.android.prime.community.ui.RecommendedGroupActivity instance) {
      Preconditions.checkNotNull(instance);
      return new RecommendedGroupActivitySubcomponentImpl();
    }
  }

  private final class RecommendedGroupActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.RecommendedGroupActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.RecommendedGroupActivity instance) {
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class CategoryActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.CategoryActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.CategoryActivity> create(com.weldetra.android.prime.community.ui.CategoryActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CategoryActivitySubcomponentImpl();
    }
  }

  private final class CategoryActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.CategoryActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.CategoryActivity instance) {
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class ExploreActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.ExploreActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.ExploreActivity> create(com.weldetra.android.prime.community.ui.ExploreActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ExploreActivitySubcomponentImpl();
    }
  }

  private final class ExploreActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.ExploreActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.ExploreActivity instance) {
      // Its own fields come from the community component it asks in onCreate.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class BookmarkTopicActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.BookmarkTopicActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.BookmarkTopicActivity> create(com.weldetra.android.prime.community.ui.BookmarkTopicActivity instance) {
      Preconditions.checkNotNull(instance);
      return new BookmarkTopicActivitySubcomponentImpl();
    }
  }

  private final class BookmarkTopicActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.BookmarkTopicActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.BookmarkTopicActivity instance) {
      // Its own fields come from the community component it asks in onCreate.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class CommunitySettingActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.CommunitySettingActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.CommunitySettingActivity> create(com.weldetra.android.prime.community.ui.CommunitySettingActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CommunitySettingActivitySubcomponentImpl();
    }
  }

  private final class CommunitySettingActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.CommunitySettingActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.CommunitySettingActivity instance) {
      // Its own fields come from the community component it asks in onCreate.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class MyGroupsActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.MyGroupsActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.MyGroupsActivity> create(com.weldetra.android.prime.community.ui.MyGroupsActivity instance) {
      Preconditions.checkNotNull(instance);
      return new MyGroupsActivitySubcomponentImpl();
    }
  }

  private final class MyGroupsActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.MyGroupsActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.MyGroupsActivity instance) {
      com.weldetra.android.prime.community.ui.MyGroupsActivity_MembersInjector.create(accountMissingHandlerProvider,
          groupServiceProvider).injectMembers(instance);
    }
  }

  public final class StickerReplyActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.StickerReplyActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.StickerReplyActivity> create(com.weldetra.android.prime.community.ui.StickerReplyActivity instance) {
      Preconditions.checkNotNull(instance);
      return new StickerReplyActivitySubcomponentImpl();
    }
  }

  private final class StickerReplyActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.StickerReplyActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.StickerReplyActivity instance) {
      // Its own fields come from the community component it asks in onCreate.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class PhotoTopicImageSourceChooserActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity> create(com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity instance) {
      Preconditions.checkNotNull(instance);
      return new PhotoTopicImageSourceChooserActivitySubcomponentImpl();
    }
  }

  private final class PhotoTopicImageSourceChooserActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity instance) {
      // The graph binds no CommunityLog, so its communityLog is left unset.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class CreatedTopicActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.CreatedTopicActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.CreatedTopicActivity> create(com.weldetra.android.prime.community.ui.CreatedTopicActivity instance) {
      Preconditions.checkNotNull(instance);
      return new CreatedTopicActivitySubcomponentImpl();
    }
  }

  private final class CreatedTopicActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.CreatedTopicActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.CreatedTopicActivity instance) {
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class GroupDetailActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.GroupDetailActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.GroupDetailActivity> create(com.weldetra.android.prime.community.ui.GroupDetailActivity instance) {
      Preconditions.checkNotNull(instance);
      return new GroupDetailActivitySubcomponentImpl();
    }
  }

  private final class GroupDetailActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.GroupDetailActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.GroupDetailActivity instance) {
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class ReplyCreatorActivitySubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.prime.community.ui.ReplyCreatorActivity> {
    @Override public AndroidInjector<com.weldetra.android.prime.community.ui.ReplyCreatorActivity> create(com.weldetra.android.prime.community.ui.ReplyCreatorActivity instance) {
      Preconditions.checkNotNull(instance);
      return new ReplyCreatorActivitySubcomponentImpl();
    }
  }

  private final class ReplyCreatorActivitySubcomponentImpl implements AndroidInjector<com.weldetra.android.prime.community.ui.ReplyCreatorActivity> {
    @Override public void inject(com.weldetra.android.prime.community.ui.ReplyCreatorActivity instance) {
      // Its own fields come from the community component it asks in onCreate.
      PrimeBaseActivity_MembersInjector.create(accountMissingHandlerProvider).injectMembers(instance);
    }
  }

  public final class GfUserHomeFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.gf.UserHomeFragment> {
    @Override public AndroidInjector<com.weldetra.android.ui.gf.UserHomeFragment> create(com.weldetra.android.ui.gf.UserHomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GfUserHomeFragmentSubcomponentImpl();
    }
  }

  private final class GfUserHomeFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.gf.UserHomeFragment> {
    @Override public void inject(com.weldetra.android.ui.gf.UserHomeFragment instance) {
      com.weldetra.android.ui.gf.UserHomeFragment_MembersInjector.create(gfServiceProvider,
          com.weldetra.android.interpreter.ActivityScorePredictor_Factory_Factory.create(dbModelProvider,
              syncFileManagerProvider, contextProvider), resourceUtilProvider).injectMembers(instance);
    }
  }

  public final class GfPregnantFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.gf.PregnantFragment> {
    @Override public AndroidInjector<com.weldetra.android.ui.gf.PregnantFragment> create(com.weldetra.android.ui.gf.PregnantFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GfPregnantFragmentSubcomponentImpl();
    }
  }

  private final class GfPregnantFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.gf.PregnantFragment> {
    @Override public void inject(com.weldetra.android.ui.gf.PregnantFragment instance) {
      instance.gfService = gfServiceProvider.get();
    }
  }

  public final class GfContributionStoppedFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.gf.ContributionStoppedFragment> {
    @Override public AndroidInjector<com.weldetra.android.ui.gf.ContributionStoppedFragment> create(com.weldetra.android.ui.gf.ContributionStoppedFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GfContributionStoppedFragmentSubcomponentImpl();
    }
  }

  private final class GfContributionStoppedFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.gf.ContributionStoppedFragment> {
    @Override public void inject(com.weldetra.android.ui.gf.ContributionStoppedFragment instance) {
      instance.gfService = gfServiceProvider.get();
    }
  }

  public final class GfVerifyCodeFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.gf.VerifyCodeFragment> {
    @Override public AndroidInjector<com.weldetra.android.ui.gf.VerifyCodeFragment> create(com.weldetra.android.ui.gf.VerifyCodeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GfVerifyCodeFragmentSubcomponentImpl();
    }
  }

  private final class GfVerifyCodeFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.gf.VerifyCodeFragment> {
    @Override public void inject(com.weldetra.android.ui.gf.VerifyCodeFragment instance) {
      instance.train = trainProvider.get();
      instance.gfService = gfServiceProvider.get();
    }
  }

  public final class GfEnterEmailFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.gf.EnterEmailFragment> {
    @Override public AndroidInjector<com.weldetra.android.ui.gf.EnterEmailFragment> create(com.weldetra.android.ui.gf.EnterEmailFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GfEnterEmailFragmentSubcomponentImpl();
    }
  }

  private final class GfEnterEmailFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.gf.EnterEmailFragment> {
    @Override public void inject(com.weldetra.android.ui.gf.EnterEmailFragment instance) {
      instance.gfService = gfServiceProvider.get();
    }
  }

  public final class GfNotifyEmployerFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.gf.NotifyEmployerFragment> {
    @Override public AndroidInjector<com.weldetra.android.ui.gf.NotifyEmployerFragment> create(com.weldetra.android.ui.gf.NotifyEmployerFragment instance) {
      Preconditions.checkNotNull(instance);
      return new GfNotifyEmployerFragmentSubcomponentImpl();
    }
  }

  private final class GfNotifyEmployerFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.gf.NotifyEmployerFragment> {
    @Override public void inject(com.weldetra.android.ui.gf.NotifyEmployerFragment instance) {
      instance.gfService = gfServiceProvider.get();
    }
  }

  public final class SyncDailyLogServiceSubcomponentFactory implements AndroidInjector.Factory<SyncDailyLogService> {
    @Override public AndroidInjector<SyncDailyLogService> create(SyncDailyLogService instance) {
      Preconditions.checkNotNull(instance);
      return new SyncDailyLogServiceSubcomponentImpl();
    }
  }

  private final class SyncDailyLogServiceSubcomponentImpl implements AndroidInjector<SyncDailyLogService> {
    @Override public void inject(SyncDailyLogService instance) {
      SyncDailyLogService_MembersInjector.create(apiRequestFactoryProvider, dbModelProvider,
          primeTrainProvider, pusherProvider).injectMembers(instance);
    }
  }

  public final class SyncMedicalLogServiceSubcomponentFactory implements AndroidInjector.Factory<SyncMedicalLogService> {
    @Override public AndroidInjector<SyncMedicalLogService> create(SyncMedicalLogService instance) {
      Preconditions.checkNotNull(instance);
      return new SyncMedicalLogServiceSubcomponentImpl();
    }
  }

  private final class SyncMedicalLogServiceSubcomponentImpl implements AndroidInjector<SyncMedicalLogService> {
    @Override public void inject(SyncMedicalLogService instance) {
      SyncMedicalLogService_MembersInjector.create(apiRequestFactoryProvider, dbModelProvider,
          primeTrainProvider).injectMembers(instance);
    }
  }

  public final class UploadProfileImageServiceSubcomponentFactory implements AndroidInjector.Factory<UploadProfileImageService> {
    @Override public AndroidInjector<UploadProfileImageService> create(UploadProfileImageService instance) {
      Preconditions.checkNotNull(instance);
      return new UploadProfileImageServiceSubcomponentImpl();
    }
  }

  private final class UploadProfileImageServiceSubcomponentImpl implements AndroidInjector<UploadProfileImageService> {
    @Override public void inject(UploadProfileImageService instance) {
      UploadProfileImageService_MembersInjector.create(userManagerProvider, primeTrainProvider,
          apiRequestFactoryProvider).injectMembers(instance);
    }
  }

  public final class UpdateInsightsServiceSubcomponentFactory implements AndroidInjector.Factory<UpdateInsightsService> {
    @Override public AndroidInjector<UpdateInsightsService> create(UpdateInsightsService instance) {
      Preconditions.checkNotNull(instance);
      return new UpdateInsightsServiceSubcomponentImpl();
    }
  }

  private final class UpdateInsightsServiceSubcomponentImpl implements AndroidInjector<UpdateInsightsService> {
    @Override public void inject(UpdateInsightsService instance) {
      UpdateInsightsService_MembersInjector.create(dbModelProvider, trainProvider, userServiceProvider)
          .injectMembers(instance);
    }
  }

  public final class GoogleNowIntentServiceSubcomponentFactory implements AndroidInjector.Factory<GoogleNowIntentService> {
    @Override public AndroidInjector<GoogleNowIntentService> create(GoogleNowIntentService instance) {
      Preconditions.checkNotNull(instance);
      return new GoogleNowIntentServiceSubcomponentImpl();
    }
  }

  private final class GoogleNowIntentServiceSubcomponentImpl implements AndroidInjector<GoogleNowIntentService> {
    @Override public void inject(GoogleNowIntentService instance) {
      GoogleNowIntentService_MembersInjector.create(
          AppModule_ProvideGoogleNowServiceFactory.create(appModule, retrofitProvider), glowAccountsProvider)
          .injectMembers(instance);
    }
  }

  public final class GGHomeSubcomponentFactory implements AndroidInjector.Factory<GGHome> {
    @Override public AndroidInjector<GGHome> create(GGHome instance) {
      Preconditions.checkNotNull(instance);
      return new GGHomeSubcomponentImpl();
    }
  }

  private final class GGHomeSubcomponentImpl implements AndroidInjector<GGHome> {
    @Override public void inject(GGHome instance) {
      GGHome_MembersInjector.create(dbModelProvider, trainProvider).injectMembers(instance);
    }
  }

  public final class HomeFragmentSubcomponentFactory implements AndroidInjector.Factory<HomeFragment> {
    @Override public AndroidInjector<HomeFragment> create(HomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HomeFragmentSubcomponentImpl();
    }
  }

  private final class HomeFragmentSubcomponentImpl implements AndroidInjector<HomeFragment> {
    @Override public void inject(HomeFragment instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
      instance.dfpAdsManager = dfpAdsManagerProvider.get();
      instance.premiumManager = premiumManagerProvider.get();
      instance.userPlanManager = userPlanManagerProvider.get();
    }
  }

  public final class DailyTabFragmentSubcomponentFactory implements AndroidInjector.Factory<DailyTabFragment> {
    @Override public AndroidInjector<DailyTabFragment> create(DailyTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new DailyTabFragmentSubcomponentImpl();
    }
  }

  private final class DailyTabFragmentSubcomponentImpl implements AndroidInjector<DailyTabFragment> {
    @Override public void inject(DailyTabFragment instance) {
      instance.userPlanManager = userPlanManagerProvider.get();
      instance.videoApi = videoApiProvider.get();
    }
  }

  public final class HealthTipFragmentSubcomponentFactory implements AndroidInjector.Factory<HealthTipFragment> {
    @Override public AndroidInjector<HealthTipFragment> create(HealthTipFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HealthTipFragmentSubcomponentImpl();
    }
  }

  private final class HealthTipFragmentSubcomponentImpl implements AndroidInjector<HealthTipFragment> {
    @Override public void inject(HealthTipFragment instance) {
      instance.viewModelFactory = viewModelFactoryProvider.get();
    }
  }

  public final class DailyContentTabViewModelSubcomponentFactory implements AndroidInjector.Factory<DailyContentTabViewModel> {
    @Override public AndroidInjector<DailyContentTabViewModel> create(DailyContentTabViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new DailyContentTabViewModelSubcomponentImpl();
    }
  }

  private final class DailyContentTabViewModelSubcomponentImpl implements AndroidInjector<DailyContentTabViewModel> {
    @Override public void inject(DailyContentTabViewModel instance) {
      instance.dailyInfoManager = dailyInfoManagerProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.featureManager = featureManagerProvider.get();
      instance.adPrefs = adPrefsProvider.get();
      instance.userService = userServiceProvider.get();
      instance.statusHistoryRepository = statusHistoryRepositoryProvider.get();
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.groupServiceProvider = groupServiceProvider;
      instance.opkLogRepository = opkLogRepositoryProvider.get();
      instance.rnUserPlanManager = userPlanManagerProvider.get();
      instance.videoApi = videoApiProvider.get();
    }
  }

  public final class HomeArticleTabFragmentSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.home.ArticleTabFragment> {
    @Override public AndroidInjector<com.weldetra.android.ui.home.ArticleTabFragment> create(com.weldetra.android.ui.home.ArticleTabFragment instance) {
      Preconditions.checkNotNull(instance);
      return new HomeArticleTabFragmentSubcomponentImpl();
    }
  }

  private final class HomeArticleTabFragmentSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.home.ArticleTabFragment> {
    @Override public void inject(com.weldetra.android.ui.home.ArticleTabFragment instance) {
      instance.userPlanManager = userPlanManagerProvider.get();
    }
  }

  public final class HomeArticleTabViewModelSubcomponentFactory implements AndroidInjector.Factory<com.weldetra.android.ui.home.ArticleTabViewModel> {
    @Override public AndroidInjector<com.weldetra.android.ui.home.ArticleTabViewModel> create(com.weldetra.android.ui.home.ArticleTabViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new HomeArticleTabViewModelSubcomponentImpl();
    }
  }

  private final class HomeArticleTabViewModelSubcomponentImpl implements AndroidInjector<com.weldetra.android.ui.home.ArticleTabViewModel> {
    @Override public void inject(com.weldetra.android.ui.home.ArticleTabViewModel instance) {
      instance.thumbor = thumborProvider.get();
      instance.articleManager = articleManagerProvider.get();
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

  private final class ContentListViewModelSubcomponentImpl implements AndroidInjector<ContentListViewModel> {
    @Override public void inject(ContentListViewModel instance) {
      instance.userService = userServicePlusProvider.get();
      instance.featureManager = featureManagerProvider.get();
      instance.adPrefs = adPrefsProvider.get();
    }
  }

  public final class LogShortcutsViewModelSubcomponentFactory implements AndroidInjector.Factory<LogShortcutsViewModel> {
    @Override public AndroidInjector<LogShortcutsViewModel> create(LogShortcutsViewModel instance) {
      Preconditions.checkNotNull(instance);
      return new LogShortcutsViewModelSubcomponentImpl();
    }
  }

  private final class LogShortcutsViewModelSubcomponentImpl implements AndroidInjector<LogShortcutsViewModel> {
    @Override public void inject(LogShortcutsViewModel instance) {
      instance.dailyInfoManager = dailyInfoManagerProvider.get();
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
      instance.opkLogRepository = opkLogRepositoryProvider.get();
      instance.logStatusManager = logStatusManagerProvider.get();
      instance.patternManager = patternManagerProvider.get();
      instance.chartDataManager = chartDataManagerProvider.get();
      instance.pusher = pusherProvider.get();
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

  private final class PeriodTrackerViewModelSubcomponentImpl implements AndroidInjector<PeriodTrackerViewModel> {
    @Override public void inject(PeriodTrackerViewModel instance) {
      instance.pregnantStatusManager = pregnantStatusManagerProvider.get();
      instance.userServicePlus = userServicePlusProvider.get();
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
      SignInActivity_MembersInjector.create(userServiceProvider, userManagerProvider,
          glowAccountsProvider, userServiceProvider).injectMembers(instance);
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

  private final class HotTopicListRemoteViewsFactorySubcomponentImpl implements AndroidInjector<HotTopicListRemoteViewsFactory> {
    @Override public void inject(HotTopicListRemoteViewsFactory instance) {
      instance.groupService = groupServiceProvider.get();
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

  private final class LogClickableImageViewSubcomponentImpl implements AndroidInjector<LogClickableImageView> {
    @Override public void inject(LogClickableImageView instance) {
      instance.tooltipManager = tooltipManagerProvider.get();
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
      FertilitySearchActivity_MembersInjector.create(fertilityServiceProvider,
          glowLocationManagerProvider).injectMembers(instance);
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
      FertilityHome_MembersInjector.create(fertilityServiceProvider, googleLocationServiceProvider,
          glowLocationManagerProvider).injectMembers(instance);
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
      WebInterfaceImpl_MembersInjector.create(glowLocationManagerProvider).injectMembers(instance);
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
      instance.dailyLogRepository = dailyLogRepositoryProvider.get();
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
      instance.badgeCounter = notificationDaoProvider.get();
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
