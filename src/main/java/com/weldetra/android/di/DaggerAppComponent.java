/*
 * Builds the application's object graph from three modules. The constructor passes the builder's
 * AppModule, TrionModule and CommunityModule to initialize, which stores one Provider or
 * MembersInjector per binding in a field, in dependency order. Providers wrapped in
 * DoubleCheck.provider create their object on the first get() and return it from then on; the
 * others go back to their factory on every get(). Each inject(...) method fills the fields of an
 * object that already exists, using the injector stored for its type, and each get...() method
 * hands out one binding. Each field captures the fields assigned above it, so the order inside
 * initialize is part of the contract.
 */
package com.weldetra.android.di;

import android.content.Context;

import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.base.GlowApplication_MembersInjector;
import com.weldetra.android.blurr.chat.client.ChatClient;
import com.weldetra.android.blurr.chat.client.ChatClient_Factory;
import com.weldetra.android.blurr.chat.client.LocalDeletionManager;
import com.weldetra.android.blurr.chat.client.LocalDeletionManager_Factory;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver.Notifications;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver_MembersInjector;
import com.weldetra.android.blurr.chat.receiver.BlurrPushNotificationReceiver_Notifications_Factory;
import com.weldetra.android.blurr.chat.rest.ChatService;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity;
import com.weldetra.android.blurr.chat.ui.BlurrBaseActivity_MembersInjector;
import com.weldetra.android.blurr.chat.ui.message.MessageActivity;
import com.weldetra.android.blurr.chat.ui.message.MessageActivity_MembersInjector;
import com.weldetra.android.blurr.chat.ui.request.RequestInActivity;
import com.weldetra.android.blurr.chat.ui.request.RequestInActivity_MembersInjector;
import com.weldetra.android.community.DefaultBackgroundImageGetterImpl_Factory;
import com.weldetra.android.community.GoogleAppIndexingServiceImpl_Factory;
import com.weldetra.android.community.UserInfoImpl;
import com.weldetra.android.community.UserInfoImpl_Factory;
import com.weldetra.android.community.UserInfoUpdateListenerImpl;
import com.weldetra.android.community.UserInfoUpdateListenerImpl_Factory;
import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.connection.MfpApi_Factory;
import com.weldetra.android.db.DbModel;
import com.weldetra.android.db.DbModel_Factory;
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
import com.weldetra.android.fertility.web.WebInterfaceImpl;
import com.weldetra.android.fertility.web.WebInterfaceImpl_MembersInjector;
import com.weldetra.android.interpreter.ActivityScorePredictor;
import com.weldetra.android.interpreter.ActivityScorePredictor_Factory_Factory;
import com.weldetra.android.interpreter.PredictionRunnable;
import com.weldetra.android.interpreter.PredictionRunnable_Factory_Factory;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.link.LinkDispatcher_MembersInjector;
import com.weldetra.android.log.LoggerManager;
import com.weldetra.android.log.LoggerManager_Factory;
import com.weldetra.android.log.LoggingService;
import com.weldetra.android.log.LoggingService_MembersInjector;
import com.weldetra.android.model.ArticleManager;
import com.weldetra.android.model.ArticleManager_Factory;
import com.weldetra.android.model.ChartDataManager;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.GlowAccounts_Factory;
import com.weldetra.android.model.GlowLocationManager;
import com.weldetra.android.model.GlowLocationManager_Factory;
import com.weldetra.android.model.InsightCache;
import com.weldetra.android.model.InsightCache_Factory;
import com.weldetra.android.model.PatternManager;
import com.weldetra.android.model.PatternManager_Factory;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.PeriodManager_Factory;
import com.weldetra.android.model.StatusChangeManager;
import com.weldetra.android.model.StatusChangeManager_Factory;
import com.weldetra.android.model.TaskManager;
import com.weldetra.android.model.TaskManager_Factory;
import com.weldetra.android.model.TodoManager;
import com.weldetra.android.model.TodoManager_Factory;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.model.UserManager_Factory;
import com.weldetra.android.notification.NotificationReceiverIntentService;
import com.weldetra.android.notification.NotificationReceiverIntentService_MembersInjector;
import com.weldetra.android.notification.RegistrationService;
import com.weldetra.android.notification.RegistrationService_MembersInjector;
import com.weldetra.android.prime.ad.AdManager;
import com.weldetra.android.prime.ad.AdManager_Factory;
import com.weldetra.android.prime.ad.AdManager_MembersInjector;
import com.weldetra.android.prime.ad.AdPrefs;
import com.weldetra.android.prime.ad.AdPrefs_Factory;
import com.weldetra.android.prime.ad.AdPrefs_MembersInjector;
import com.weldetra.android.prime.ad.network.AdService;
import com.weldetra.android.prime.ad.ui.BaseSponsorAdView;
import com.weldetra.android.prime.ad.ui.BaseSponsorAdView_MembersInjector;
import com.weldetra.android.prime.ad.ui.SponsorTypeOneAdView;
import com.weldetra.android.prime.ad.ui.SponsorTypeOneAdView_MembersInjector;
import com.weldetra.android.prime.base.PrimeBaseActivity;
import com.weldetra.android.prime.base.PrimeBaseActivity_MembersInjector;
import com.weldetra.android.prime.community.adapter.SubReplyAdapter;
import com.weldetra.android.prime.community.adapter.SubReplyAdapter_MembersInjector;
import com.weldetra.android.prime.community.adapter.UserListAdapter;
import com.weldetra.android.prime.community.adapter.UserListAdapter_MembersInjector;
import com.weldetra.android.prime.community.rest.GroupService;
import com.weldetra.android.prime.community.service.GoogleAppIndexingService;
import com.weldetra.android.prime.community.ui.AlcPricingTransparentActivity;
import com.weldetra.android.prime.community.ui.AlcPricingTransparentActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.BookmarkTopicActivity;
import com.weldetra.android.prime.community.ui.BookmarkTopicActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.CommentViewHolder;
import com.weldetra.android.prime.community.ui.CommentViewHolder_MembersInjector;
import com.weldetra.android.prime.community.ui.CommunityHome;
import com.weldetra.android.prime.community.ui.CommunityHomeBrizo;
import com.weldetra.android.prime.community.ui.CommunityHomeBrizo_MembersInjector;
import com.weldetra.android.prime.community.ui.CommunityHome_MembersInjector;
import com.weldetra.android.prime.community.ui.CommunityRulesFragment;
import com.weldetra.android.prime.community.ui.CommunityRulesFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.CommunitySettingActivity;
import com.weldetra.android.prime.community.ui.CommunitySettingActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.ExploreActivity;
import com.weldetra.android.prime.community.ui.ExploreActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.FeedsTopicsFragment;
import com.weldetra.android.prime.community.ui.FeedsTopicsFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupCreatorActivity;
import com.weldetra.android.prime.community.ui.GroupCreatorActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupDetailFragment;
import com.weldetra.android.prime.community.ui.GroupDetailFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupDiscoverFragment;
import com.weldetra.android.prime.community.ui.GroupDiscoverFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupItemViewHolder;
import com.weldetra.android.prime.community.ui.GroupItemViewHolder_MembersInjector;
import com.weldetra.android.prime.community.ui.GroupListFragment;
import com.weldetra.android.prime.community.ui.GroupListFragment_MembersInjector;
import com.weldetra.android.prime.community.ui.MyGroupsActivity;
import com.weldetra.android.prime.community.ui.MyGroupsActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity;
import com.weldetra.android.prime.community.ui.PhotoTopicImageSourceChooserActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment;
import com.weldetra.android.prime.community.ui.RecommendedGroupArraysFragment_MembersInjector;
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
import com.weldetra.android.prime.community.ui.customizeview.BlockButton;
import com.weldetra.android.prime.community.ui.customizeview.BlockButton_MembersInjector;
import com.weldetra.android.prime.community.ui.customizeview.DiscoverExploreBannerView;
import com.weldetra.android.prime.community.ui.customizeview.DiscoverExploreBannerView_MembersInjector;
import com.weldetra.android.prime.community.ui.customizeview.FollowButton;
import com.weldetra.android.prime.community.ui.customizeview.FollowButton_MembersInjector;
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
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity.DefaultBackgroundImageGetter;
import com.weldetra.android.prime.community.ui.profile.UserProfileActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity;
import com.weldetra.android.prime.community.ui.profile.UserProfilePremiumActivity_MembersInjector;
import com.weldetra.android.prime.community.ui.search.SearchedCommentItemViewHolder;
import com.weldetra.android.prime.community.ui.search.SearchedCommentItemViewHolder_MembersInjector;
import com.weldetra.android.prime.healthlib.GlowArticleActivity;
import com.weldetra.android.prime.healthlib.GlowArticleActivity_MembersInjector;
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity;
import com.weldetra.android.prime.healthlib.GlowArticleHomeActivity_MembersInjector;
import com.weldetra.android.prime.link.CommunityLinkDispatcher;
import com.weldetra.android.prime.link.CommunityLinkDispatcher.PushLinkDispatcherFactory;
import com.weldetra.android.prime.link.CommunityLinkDispatcher_Factory;
import com.weldetra.android.prime.link.CommunityLinkDispatcher_MembersInjector;
import com.weldetra.android.prime.sticker.PackManager;
import com.weldetra.android.prime.sticker.PackManager_Factory;
import com.weldetra.android.prime.sticker.PackPickerView;
import com.weldetra.android.prime.sticker.PackPickerView_MembersInjector;
import com.weldetra.android.prime.sticker.PurchaseStrategy;
import com.weldetra.android.prime.sticker.PurchaseStrategy_MembersInjector;
import com.weldetra.android.prime.sticker.StickerPackGatingDialogActivity;
import com.weldetra.android.prime.sticker.StickerPackGatingDialogActivity_MembersInjector;
import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.prime.user.UserInfo;
import com.weldetra.android.prime.utils.ResourceUtil;
import com.weldetra.android.reminder.ReminderHelper;
import com.weldetra.android.reminder.ReminderHelper_Factory;
import com.weldetra.android.reminder.ReminderService;
import com.weldetra.android.reminder.ReminderService_MembersInjector;
import com.weldetra.android.rest.ApptRmdService;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.rest.GoogleNowRestService;
import com.weldetra.android.rest.RestRequestInterceptor;
import com.weldetra.android.rest.RestRequestInterceptor_Factory;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.service.GoogleNowIntentService;
import com.weldetra.android.service.GoogleNowIntentService_MembersInjector;
import com.weldetra.android.service.GoogleVoiceActionActivity;
import com.weldetra.android.service.GoogleVoiceActionActivity_MembersInjector;
import com.weldetra.android.service.LoadMfpDataService;
import com.weldetra.android.service.LoadMfpDataService_MembersInjector;
import com.weldetra.android.service.UpdateInsightsService;
import com.weldetra.android.service.UpdateInsightsService_MembersInjector;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.sync.Puller_Factory;
import com.weldetra.android.sync.PushService;
import com.weldetra.android.sync.PushService_MembersInjector;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.sync.Pusher_Factory;
import com.weldetra.android.sync.SyncAdapter;
import com.weldetra.android.sync.SyncAdapter_MembersInjector;
import com.weldetra.android.sync.SyncFileManager;
import com.weldetra.android.sync.SyncFileManager_Factory;
import com.weldetra.android.sync.TooltipManager;
import com.weldetra.android.sync.TooltipManager_Factory;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.trion.di.BuildInfo;
import com.weldetra.android.trion.di.LinkDispatcherIntentFactory;
import com.weldetra.android.trion.file.DiskLruCache;
import com.weldetra.android.trion.file.PhotoStore;
import com.weldetra.android.trion.widget.HomeAdsCache;
import com.weldetra.android.trion.widget.HomeAdsCache_Factory;
import com.weldetra.android.trion.widget.HomeAdsCard;
import com.weldetra.android.trion.widget.HomeAdsCard_MembersInjector;
import com.weldetra.android.ui.InsightDialogFragment;
import com.weldetra.android.ui.InsightDialogFragment_MembersInjector;
import com.weldetra.android.ui.InsightLinkActivity;
import com.weldetra.android.ui.InsightLinkActivity_MembersInjector;
import com.weldetra.android.ui.ResetPasswordActivity;
import com.weldetra.android.ui.ResetPasswordActivity_MembersInjector;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.RootActivity_MembersInjector;
import com.weldetra.android.ui.SettingsActivity;
import com.weldetra.android.ui.SettingsActivity_MembersInjector;
import com.weldetra.android.ui.SignInActivity;
import com.weldetra.android.ui.SignInActivity.ResetPasswordDialogFragment;
import com.weldetra.android.ui.SignInActivity_MembersInjector;
import com.weldetra.android.ui.SignInActivity_ResetPasswordDialogFragment_MembersInjector;
import com.weldetra.android.ui.UrlDecoderActivity;
import com.weldetra.android.ui.UrlDecoderActivity_MembersInjector;
import com.weldetra.android.ui.alert.AlertHome;
import com.weldetra.android.ui.alert.AlertHome_MembersInjector;
import com.weldetra.android.ui.alert.NotificationFragment;
import com.weldetra.android.ui.alert.NotificationFragment_MembersInjector;
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment;
import com.weldetra.android.ui.alert.ReminderEditorDialogFragment_MembersInjector;
import com.weldetra.android.ui.alert.ReminderFragment;
import com.weldetra.android.ui.alert.ReminderFragment_MembersInjector;
import com.weldetra.android.ui.article.CategoryActivity;
import com.weldetra.android.ui.article.CategoryActivity_MembersInjector;
import com.weldetra.android.ui.article.ChapterActivity;
import com.weldetra.android.ui.article.ChapterActivity_MembersInjector;
import com.weldetra.android.ui.bbt.BbtChartActivity;
import com.weldetra.android.ui.bbt.BbtChartActivity_MembersInjector;
import com.weldetra.android.ui.bbt.ChartLegendActivity;
import com.weldetra.android.ui.bbt.ChartLegendActivity_MembersInjector;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayActivity;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayActivity_MembersInjector;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity;
import com.weldetra.android.ui.bbt.overlay.ChartOverlayOptionsActivity_MembersInjector;
import com.weldetra.android.ui.calendar.GridCalendarView;
import com.weldetra.android.ui.calendar.GridCalendarView_MembersInjector;
import com.weldetra.android.ui.calendar.LinearCalendar;
import com.weldetra.android.ui.calendar.LinearCalendar_MembersInjector;
import com.weldetra.android.ui.common.PredictionFragment;
import com.weldetra.android.ui.common.PredictionFragment_MembersInjector;
import com.weldetra.android.ui.common.PullerFragment;
import com.weldetra.android.ui.common.PullerFragment_MembersInjector;
import com.weldetra.android.ui.dailylog.DailyLogActivity;
import com.weldetra.android.ui.dailylog.DailyLogActivity_MembersInjector;
import com.weldetra.android.ui.debug.DebugHomeActivity;
import com.weldetra.android.ui.debug.DebugHomeActivity_MembersInjector;
import com.weldetra.android.ui.editor.PeriodCalEditorFragment;
import com.weldetra.android.ui.editor.PeriodCalEditorFragment_MembersInjector;
import com.weldetra.android.ui.editor.PeriodListEditorFragment;
import com.weldetra.android.ui.editor.PeriodListEditorFragment_MembersInjector;
import com.weldetra.android.ui.editor.PeriodTrackerActivity;
import com.weldetra.android.ui.editor.PeriodTrackerActivity_MembersInjector;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity;
import com.weldetra.android.ui.ft.FertilityTestingWorkupActivity_MembersInjector;
import com.weldetra.android.ui.gf.ContributionStoppedFragment;
import com.weldetra.android.ui.gf.ContributionStoppedFragment_MembersInjector;
import com.weldetra.android.ui.gf.EnterEmailFragment;
import com.weldetra.android.ui.gf.EnterEmailFragment_MembersInjector;
import com.weldetra.android.ui.gf.NotifyEmployerFragment;
import com.weldetra.android.ui.gf.NotifyEmployerFragment_MembersInjector;
import com.weldetra.android.ui.gf.PregnantFragment;
import com.weldetra.android.ui.gf.PregnantFragment_MembersInjector;
import com.weldetra.android.ui.gf.UserHomeFragment;
import com.weldetra.android.ui.gf.UserHomeFragment_MembersInjector;
import com.weldetra.android.ui.gf.VerifyCodeFragment;
import com.weldetra.android.ui.gf.VerifyCodeFragment_MembersInjector;
import com.weldetra.android.ui.gg.ChartFragment;
import com.weldetra.android.ui.gg.ChartFragment_MembersInjector;
import com.weldetra.android.ui.gg.ChartOverviewFragment;
import com.weldetra.android.ui.gg.ChartOverviewFragment_MembersInjector;
import com.weldetra.android.ui.gg.ChartSegmentView;
import com.weldetra.android.ui.gg.GGHome;
import com.weldetra.android.ui.gg.GGHome_MembersInjector;
import com.weldetra.android.ui.gg.InsightFragment;
import com.weldetra.android.ui.gg.InsightFragment_MembersInjector;
import com.weldetra.android.ui.gg.MyCycleFragment;
import com.weldetra.android.ui.gg.MyCycleFragment_MembersInjector;
import com.weldetra.android.ui.gg.NutritionChartFragment;
import com.weldetra.android.ui.gg.NutritionChartFragment_MembersInjector;
import com.weldetra.android.ui.gg.OverviewPatternView;
import com.weldetra.android.ui.gg.OverviewPatternView_MembersInjector;
import com.weldetra.android.ui.gg.ShareActivity;
import com.weldetra.android.ui.gg.ShareActivity_MembersInjector;
import com.weldetra.android.ui.home.DailyInfoManager;
import com.weldetra.android.ui.home.DailyInfoManager_Factory;
import com.weldetra.android.ui.home.DailyTaskCard;
import com.weldetra.android.ui.home.DailyTaskCard_MembersInjector;
import com.weldetra.android.ui.home.DetailController;
import com.weldetra.android.ui.home.DetailController_Factory;
import com.weldetra.android.ui.home.HomeFragment;
import com.weldetra.android.ui.home.HomeFragment_MembersInjector;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.ui.home.MainActivity_MembersInjector;
import com.weldetra.android.ui.home.MonthPage;
import com.weldetra.android.ui.home.MonthPage_MembersInjector;
import com.weldetra.android.ui.home.PeriodConfirmHelper;
import com.weldetra.android.ui.home.PeriodConfirmHelper_MembersInjector;
import com.weldetra.android.ui.medicallog.MedicalLogActivity;
import com.weldetra.android.ui.medicallog.MedicalLogActivity_MembersInjector;
import com.weldetra.android.ui.medication.MedicationActivity;
import com.weldetra.android.ui.medication.MedicationActivity_MembersInjector;
import com.weldetra.android.ui.medication.MedicationDetailActivity;
import com.weldetra.android.ui.medication.MedicationDetailActivity_MembersInjector;
import com.weldetra.android.ui.medication.MedicationNonFtActivity;
import com.weldetra.android.ui.medication.MedicationNonFtActivity_MembersInjector;
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment;
import com.weldetra.android.ui.partner.DisconnectPartnerDialogFragment_MembersInjector;
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment;
import com.weldetra.android.ui.partner.InvitePartnerDialogFragment_MembersInjector;
import com.weldetra.android.ui.pattern.PatternActivity;
import com.weldetra.android.ui.pattern.PatternActivity_MembersInjector;
import com.weldetra.android.ui.pattern.PatternDetailActivity;
import com.weldetra.android.ui.pattern.PatternDetailActivity_MembersInjector;
import com.weldetra.android.ui.pattern.PatternMocker;
import com.weldetra.android.ui.pattern.PatternMocker_Factory;
import com.weldetra.android.ui.picker.GenderPicker.WarningDialog;
import com.weldetra.android.ui.picker.GenderPicker_WarningDialog_MembersInjector;
import com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment;
import com.weldetra.android.ui.pregnant.CongratsPregnantDialogFragment_MembersInjector;
import com.weldetra.android.ui.pregnant.StopContributionDialogFragment;
import com.weldetra.android.ui.pregnant.StopContributionDialogFragment_MembersInjector;
import com.weldetra.android.ui.profile.MakeUpInfoDialogFragment;
import com.weldetra.android.ui.profile.MakeUpInfoDialogFragment_MembersInjector;
import com.weldetra.android.ui.profile.PredictionOnInfoDialogFragment;
import com.weldetra.android.ui.profile.PredictionOnInfoDialogFragment_MembersInjector;
import com.weldetra.android.ui.profile.ProfileFragment;
import com.weldetra.android.ui.profile.ProfileFragment_MembersInjector;
import com.weldetra.android.ui.profile.StatusChangeActivity;
import com.weldetra.android.ui.profile.StatusChangeActivity_MembersInjector;
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity;
import com.weldetra.android.ui.profile.ThirdPartyConnectionActivity_MembersInjector;
import com.weldetra.android.ui.profile.TreatmentChangeActivity;
import com.weldetra.android.ui.profile.TreatmentChangeActivity_MembersInjector;
import com.weldetra.android.ui.profile.TreatmentHistoryActivity;
import com.weldetra.android.ui.profile.TreatmentHistoryActivity_MembersInjector;
import com.weldetra.android.ui.signup.PeriodInfoFragment;
import com.weldetra.android.ui.signup.PeriodInfoFragment_MembersInjector;
import com.weldetra.android.ui.signup.SignUpActivity;
import com.weldetra.android.ui.signup.SignUpActivity_MembersInjector;
import com.weldetra.android.ui.signup.UserInformationFragment;
import com.weldetra.android.ui.signup.UserInformationFragment_MembersInjector;
import com.weldetra.android.ui.welcome.WelcomeAActivity;
import com.weldetra.android.ui.welcome.WelcomeAActivity_MembersInjector;
import com.weldetra.android.ui.welcome.WelcomeCActivity;
import com.weldetra.android.ui.welcome.WelcomeCActivity_MembersInjector;
import com.weldetra.android.ui.widget.ClickableTextView;
import com.weldetra.android.ui.widget.ClickableTextView_MembersInjector;
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment;
import com.weldetra.android.ui.widget.ExportPdfDataReportDialogFragment_MembersInjector;
import com.weldetra.android.ui.widget.appwidget.HotTopicListRemoteViewsFactory;
import com.weldetra.android.ui.widget.appwidget.HotTopicListRemoteViewsFactory_MembersInjector;
import com.google.gson.Gson;
import com.squareup.pollexor.Thumbor;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import rx.Observable;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Memoized, so every binding that takes a Context receives the same object. Most chains below
   * start from it, which is why it is the first field assigned.
   */
  private Provider<Context> appContextProvider;

  /**
   * Memoized cache that the photo store, the BBT chart activity, the chart overlay activity and
   * getDiskLruCache() all read, so the four use one DiskLruCache object.
   */
  private Provider<DiskLruCache> diskLruCacheProvider;

  /**
   * Not wrapped in DoubleCheck, so each getLinkDispatcherIntentFactory() call goes back to
   * TrionModule instead of reusing an earlier result.
   */
  private Provider<LinkDispatcherIntentFactory> linkDispatcherIntentFactoryProvider;

  /**
   * Unscoped: every get() builds a new GlowAccounts through its factory. The interceptor,
   * UserManager, Puller and many screen injectors each ask for one when they need it.
   */
  private Provider<GlowAccounts> glowAccountsProvider;

  /**
   * Unscoped interceptor read from two places: the OkHttp builder binding and the community ad
   * service.
   */
  private Provider<RestRequestInterceptor> restRequestInterceptorProvider;

  /**
   * Unscoped builder binding read by both the plain client and the location-aware client. Because
   * neither read is cached here, each client build asks AppModule for a builder separately.
   */
  private Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  /**
   * Memoized main client. The first get() builds it from the builder binding, and later calls
   * return that object. The REST adapter, the photo store, the community client and the swerve
   * binding all share it.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Unscoped Retrofit binding. Each get() on the user, GF, appointment-reminder or Google Now
   * service goes through here, and every Retrofit is built over the one memoized client.
   */
  private Provider<Retrofit> getRestAdapterProvider;

  /**
   * Unscoped UserService over the shared REST adapter. Managers, sync classes and many screens
   * receive this provider and call get() when they need a service.
   */
  private Provider<UserService> getUserServiceProvider;

  private Provider<Observable<Object>> provideHomeAdsProvider;

  /**
   * Memoized and built from the context alone, so every holder of this provider reads one
   * HomeAdsCache.
   */
  private Provider<HomeAdsCache> homeAdsCacheProvider;

  /**
   * Unscoped: getThumbor() and the sponsor ad view injectors reach TrionModule again on each
   * get().
   */
  private Provider<Thumbor> provideThumborProvider;

  private MembersInjector<HomeAdsCard> homeAdsCardMembersInjector;

  private Provider<BuildInfo> provideBuildInfoProvider;

  /**
   * Unscoped GFService over the shared REST adapter. It is read by the GF fragments, the
   * stop-contribution dialog and the debug screen.
   */
  private Provider<GFService> getGFServiceProvider;

  private MembersInjector<EnterEmailFragment> enterEmailFragmentMembersInjector;

  /**
   * Memoized Train created from AppModule alone. Screens, services, the Pusher and the Puller all
   * receive this single object.
   */
  private Provider<Train> provideTrainProvider;

  private MembersInjector<VerifyCodeFragment> verifyCodeFragmentMembersInjector;

  private MembersInjector<PregnantFragment> pregnantFragmentMembersInjector;

  private MembersInjector<NotifyEmployerFragment> notifyEmployerFragmentMembersInjector;

  /**
   * Memoized database model. Managers, screens and services all reach the same DbModel through
   * this provider.
   */
  private Provider<DbModel> dbModelProvider;

  /**
   * Unscoped: the predictor factories, UserManager, RootActivity and Puller inputs each get a
   * SyncFileManager from a new factory call.
   */
  private Provider<SyncFileManager> syncFileManagerProvider;

  /**
   * Unscoped provider of the predictor's factory type. Each get() pairs the shared DbModel with a
   * newly made SyncFileManager and the context.
   */
  private Provider<ActivityScorePredictor.Factory> activityScorePredictorFactoryProvider;

  /**
   * Memoized ResourceUtil from AppModule, shared by the GF home, chart and status-change screens.
   */
  private Provider<ResourceUtil> provideResourceUtilProvider;

  private MembersInjector<UserHomeFragment> userHomeFragmentMembersInjector;

  private MembersInjector<ContributionStoppedFragment> contributionStoppedFragmentMembersInjector;

  private MembersInjector<StopContributionDialogFragment> stopContributionDialogFragmentMembersInjector;

  /**
   * Memoized PeriodManager built with a noOp members injector, so no fields are filled after
   * construction. Calendars, editors, charts and sync code all share this object.
   */
  private Provider<PeriodManager> periodManagerProvider;

  /**
   * Memoized with no inputs. UserManager, Pusher, Puller, MainActivity, sign-up and the insight
   * dialog all see one InsightCache.
   */
  private Provider<InsightCache> insightCacheProvider;

  /**
   * Memoized UserManager. Its seven inputs are all assigned earlier in initialize, so it is placed
   * after insightCacheProvider.
   */
  private Provider<UserManager> userManagerProvider;

  private MembersInjector<RootActivity> rootActivityMembersInjector;

  private MembersInjector<WelcomeCActivity> welcomeCActivityMembersInjector;

  private MembersInjector<WelcomeAActivity> welcomeAActivityMembersInjector;

  private MembersInjector<SignInActivity> signInActivityMembersInjector;

  /**
   * Memoized Pusher shared by sign-up, MainActivity, the calendars, the log screens, PushService
   * and SyncAdapter.
   */
  private Provider<Pusher> pusherProvider;

  private MembersInjector<PeriodInfoFragment> periodInfoFragmentMembersInjector;

  private MembersInjector<UserInformationFragment> userInformationFragmentMembersInjector;

  private MembersInjector<ResetPasswordDialogFragment> resetPasswordDialogFragmentMembersInjector;

  private MembersInjector<ResetPasswordActivity> resetPasswordActivityMembersInjector;

  private MembersInjector<SignUpActivity> signUpActivityMembersInjector;

  /**
   * Memoized chart data manager built by AppModule from the shared DbModel and PeriodManager.
   */
  private Provider<ChartDataManager> provideChartDataManagerProvider;

  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private Provider<TaskManager> taskManagerProvider;

  /**
   * Memoized DailyInfoManager. It depends on the memoized TaskManager, so taskManagerProvider has
   * to be assigned first.
   */
  private Provider<DailyInfoManager> dailyInfoManagerProvider;

  /**
   * CommunityModule's BuildInfo, a different type from TrionModule's BuildInfo imported above, so
   * it is spelled out in full. It is memoized and shared by the group service, chat service, chat
   * client and several community views.
   */
  private Provider<com.weldetra.android.prime.community.di.BuildInfo> buildInfoProvider;

  /**
   * Community-side client that CommunityModule derives from the memoized okHttpClientProvider. The
   * wrapper is unscoped, so the derivation runs again on each get().
   */
  private Provider<OkHttpClient> okHttpClientProvider2;

  /**
   * Unscoped GroupService built from the community BuildInfo and the community client. It is read
   * by getGroupService() and by many community, chart and home injectors.
   */
  private Provider<GroupService> groupServiceProvider;

  /**
   * Unscoped: each get() builds a DetailController from the shared context, DbModel,
   * DailyInfoManager and PeriodManager plus a GroupService from a fresh get().
   */
  private Provider<DetailController> detailControllerProvider;

  /**
   * Memoized PhotoStore built from the main client and the shared disk cache. Home, profile and
   * community creator screens all use this one store.
   */
  private Provider<PhotoStore> providePhotoStoreProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  private MembersInjector<LinearCalendar> linearCalendarMembersInjector;

  private MembersInjector<GridCalendarView> gridCalendarViewMembersInjector;

  /**
   * Unscoped provider of the prediction runnable's factory type, with the same inputs as the
   * predictor factory plus PeriodManager.
   */
  private Provider<PredictionRunnable.Factory> predictionRunnableFactoryProvider;

  private MembersInjector<PredictionFragment> predictionFragmentMembersInjector;

  private Provider<ApptRmdService> apptRmdServiceProvider;

  /**
   * Memoized ReminderHelper. It wraps the shared DbModel and an unscoped appointment-reminder
   * service taken once, when the helper is created.
   */
  private Provider<ReminderHelper> reminderHelperProvider;

  private MembersInjector<MonthPage> monthPageMembersInjector;

  private MembersInjector<DailyLogActivity> dailyLogActivityMembersInjector;

  private MembersInjector<MedicalLogActivity> medicalLogActivityMembersInjector;

  private MembersInjector<MedicationActivity> medicationActivityMembersInjector;

  private MembersInjector<MedicationNonFtActivity> medicationNonFtActivityMembersInjector;

  private MembersInjector<MedicationDetailActivity> medicationDetailActivityMembersInjector;

  private MembersInjector<DailyTaskCard> dailyTaskCardMembersInjector;

  private MembersInjector<PeriodTrackerActivity> periodTrackerActivityMembersInjector;

  private MembersInjector<PeriodCalEditorFragment> periodCalEditorFragmentMembersInjector;

  private MembersInjector<PeriodListEditorFragment> periodListEditorFragmentMembersInjector;

  private MembersInjector<PeriodConfirmHelper> periodConfirmHelperMembersInjector;

  private Provider<TodoManager> todoManagerProvider;

  /**
   * Memoized Puller with nine inputs. PullerFragment and SyncAdapter read this same object.
   */
  private Provider<Puller> pullerProvider;

  private MembersInjector<PullerFragment> pullerFragmentMembersInjector;

  /**
   * Memoized LoggerManager, read by LoggingService and by the application's own injector.
   */
  private Provider<LoggerManager> loggerManagerProvider;

  private MembersInjector<LoggingService> loggingServiceMembersInjector;

  private MembersInjector<PushService> pushServiceMembersInjector;

  private MembersInjector<SyncAdapter> syncAdapterMembersInjector;

  /**
   * Unscoped MfpApi from the context. Each get() from the load service or the nutrition chart
   * creates a new one.
   */
  private Provider<MfpApi> mfpApiProvider;

  private MembersInjector<LoadMfpDataService> loadMfpDataServiceMembersInjector;

  /**
   * Holds a GoogleNowRestService made by AppModule over the shared REST adapter. It is read by the
   * Google Now intent service and the debug screen.
   */
  private Provider<GoogleNowRestService> textRmdServiceProvider;

  private MembersInjector<GoogleNowIntentService> googleNowIntentServiceMembersInjector;

  private MembersInjector<NotificationReceiverIntentService> notificationReceiverIntentServiceMembersInjector;

  /**
   * Unscoped location service from AppModule, read by GlowLocationManager and directly by
   * FertilityHome.
   */
  private Provider<GoogleLocationService> googleLocationServiceProvider;

  /**
   * Memoized, so the location interceptor and the fertility screens all consult one
   * GlowLocationManager.
   */
  private Provider<GlowLocationManager> glowLocationManagerProvider;

  /**
   * Unscoped interceptor. Every one it creates wraps the single memoized GlowLocationManager.
   */
  private Provider<LocationInterceptor> locationInterceptorProvider;

  /**
   * Memoized client built by AppModule from the shared builder binding and the location
   * interceptor. It is kept in its own wrapper, separate from okHttpClientProvider.
   */
  private Provider<OkHttpClient> okHttpClientWithLocationProvider;

  /**
   * Unscoped FertilityService built over the location-aware client rather than the plain one. The
   * review, search, details and debug screens read it.
   */
  private Provider<FertilityService> provideFertilityServiceProvider;

  private MembersInjector<DebugHomeActivity> debugHomeActivityMembersInjector;

  private MembersInjector<HotTopicListRemoteViewsFactory> hotTopicListRemoteViewsFactoryMembersInjector;

  private Provider<TooltipManager> tooltipManagerProvider;

  private MembersInjector<ClickableTextView> clickableTextViewMembersInjector;

  private MembersInjector<GoogleVoiceActionActivity> googleVoiceActionActivityMembersInjector;

  /**
   * Unscoped concrete UserInfo implementation, built from the context and a fresh GlowAccounts.
   */
  private Provider<UserInfoImpl> userInfoImplProvider;

  /**
   * UserInfo binding that community code depends on. CommunityModule maps the concrete provider
   * above to this type on each get(), and getUserInfo() returns its result.
   */
  private Provider<UserInfo> provideUserInfoProvider;

  /**
   * Handed to the CommunityLinkDispatcher factory so that each dispatcher it constructs has its
   * UserInfo field set right away.
   */
  private MembersInjector<CommunityLinkDispatcher> communityLinkDispatcherMembersInjector;

  /**
   * Unscoped: each get() constructs a new CommunityLinkDispatcher and runs the injector above on
   * it before returning it.
   */
  private Provider<CommunityLinkDispatcher> communityLinkDispatcherProvider;

  private MembersInjector<LinkDispatcher> linkDispatcherMembersInjector;

  private MembersInjector<UrlDecoderActivity> urlDecoderActivityMembersInjector;

  private MembersInjector<RegistrationService> registrationServiceMembersInjector;

  /**
   * Memoized ArticleManager over an unscoped UserService, shared by CategoryActivity and
   * ChartLegendActivity.
   */
  private Provider<ArticleManager> articleManagerProvider;

  private MembersInjector<CategoryActivity> categoryActivityMembersInjector;

  private MembersInjector<ChapterActivity> chapterActivityMembersInjector;

  private MembersInjector<ReviewActivity> reviewActivityMembersInjector;

  private MembersInjector<ReviewsActivity> reviewsActivityMembersInjector;

  private MembersInjector<ReviewDetailClinicActivity> reviewDetailClinicActivityMembersInjector;

  /**
   * Unscoped Gson from AppModule, read by the fertility details screen, AdPrefs and the ad
   * service.
   */
  private Provider<Gson> provideGsonProvider;

  private MembersInjector<FertilityDetailsActivity> fertilityDetailsActivityMembersInjector;

  private MembersInjector<FertilitySearchResultActivity> fertilitySearchResultActivityMembersInjector;

  private MembersInjector<FertilitySearchActivity> fertilitySearchActivityMembersInjector;

  private MembersInjector<FertilityHome> fertilityHomeMembersInjector;

  private MembersInjector<LocationSearchActivity> locationSearchActivityMembersInjector;

  private MembersInjector<WebInterfaceImpl> webInterfaceImplMembersInjector;

  private MembersInjector<GGHome> ggHomeMembersInjector;

  private MembersInjector<ReminderEditorDialogFragment> reminderEditorDialogFragmentMembersInjector;

  private MembersInjector<InsightFragment> insightFragmentMembersInjector;

  private MembersInjector<MyCycleFragment> myCycleFragmentMembersInjector;

  private MembersInjector<UpdateInsightsService> updateInsightsServiceMembersInjector;

  /**
   * Memoized PatternManager, shared by the chart overview and both pattern screens.
   */
  private Provider<PatternManager> patternManagerProvider;

  private MembersInjector<ChartOverviewFragment> chartOverviewFragmentMembersInjector;

  private MembersInjector<ChartFragment> chartFragmentMembersInjector;

  private MembersInjector<NutritionChartFragment> nutritionChartFragmentMembersInjector;

  private MembersInjector<AlertHome> alertHomeMembersInjector;

  private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;

  private MembersInjector<ReminderFragment> reminderFragmentMembersInjector;

  private MembersInjector<ReminderService> reminderServiceMembersInjector;

  private MembersInjector<InsightDialogFragment> insightDialogFragmentMembersInjector;

  private MembersInjector<InsightLinkActivity> insightLinkActivityMembersInjector;

  private MembersInjector<BbtChartActivity> bbtChartActivityMembersInjector;

  private MembersInjector<ChartOverlayOptionsActivity> chartOverlayOptionsActivityMembersInjector;

  private MembersInjector<ChartOverlayActivity> chartOverlayActivityMembersInjector;

  private MembersInjector<ShareActivity> shareActivityMembersInjector;

  private MembersInjector<ChartLegendActivity> chartLegendActivityMembersInjector;

  private MembersInjector<OverviewPatternView> overviewPatternViewMembersInjector;

  /**
   * Memoized with no inputs, so both pattern screens receive the same PatternMocker.
   */
  private Provider<PatternMocker> patternMockerProvider;

  private MembersInjector<PatternDetailActivity> patternDetailActivityMembersInjector;

  private MembersInjector<PatternActivity> patternActivityMembersInjector;

  /**
   * Unscoped: profile, status-change and pregnancy screens each get their own StatusChangeManager
   * from get().
   */
  private Provider<StatusChangeManager> statusChangeManagerProvider;

  /**
   * Unscoped handler from CommunityModule with no other inputs. Nearly every community screen and
   * view injector takes it.
   */
  private Provider<AccountMissingHandler> provideAccountMissingHandlerProvider;

  private MembersInjector<ProfileFragment> profileFragmentMembersInjector;

  private MembersInjector<InvitePartnerDialogFragment> invitePartnerDialogFragmentMembersInjector;

  private MembersInjector<DisconnectPartnerDialogFragment> disconnectPartnerDialogFragmentMembersInjector;

  private MembersInjector<ExportPdfDataReportDialogFragment> exportPdfDataReportDialogFragmentMembersInjector;

  private MembersInjector<MakeUpInfoDialogFragment> makeUpInfoDialogFragmentMembersInjector;

  private MembersInjector<PredictionOnInfoDialogFragment> predictionOnInfoDialogFragmentMembersInjector;

  private MembersInjector<TreatmentHistoryActivity> treatmentHistoryActivityMembersInjector;

  private MembersInjector<CongratsPregnantDialogFragment> congratsPregnantDialogFragmentMembersInjector;

  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;

  private MembersInjector<GenderPicker$WarningDialog> warningDialogMembersInjector;

  private MembersInjector<StatusChangeActivity> statusChangeActivityMembersInjector;

  private MembersInjector<TreatmentChangeActivity> treatmentChangeActivityMembersInjector;

  private MembersInjector<FertilityTestingWorkupActivity> fertilityTestingWorkupActivityMembersInjector;

  private MembersInjector<ThirdPartyConnectionActivity> thirdPartyConnectionActivityMembersInjector;

  private MembersInjector<PrimeBaseActivity> primeBaseActivityMembersInjector;

  /**
   * Unscoped ChatService from the community BuildInfo and client, read by the chat client and the
   * chat screens.
   */
  private Provider<ChatService> chatServiceProvider;

  /**
   * Unscoped: each ChatClient construction takes its own LocalDeletionManager.
   */
  private Provider<LocalDeletionManager> localDeletionManagerProvider;

  /**
   * Unscoped ChatClient with a noOp members injector, so every get() constructs a new one. Two
   * screens injected separately therefore hold different ChatClient objects.
   */
  private Provider<ChatClient> chatClientProvider;

  private MembersInjector<BlurrBaseActivity> blurrBaseActivityMembersInjector;

  private MembersInjector<TopicDetailActivity> topicDetailActivityMembersInjector;

  /**
   * Memoized PackManager, so sticker gating, pickers, reply views and profiles share one pack
   * state.
   */
  private Provider<PackManager> packManagerProvider;

  private MembersInjector<StickerPackGatingDialogActivity> stickerPackGatingDialogActivityMembersInjector;

  private MembersInjector<MessageActivity> messageActivityMembersInjector;

  private MembersInjector<RequestInActivity> requestInActivityMembersInjector;

  private MembersInjector<CommunitySettingActivity> communitySettingActivityMembersInjector;

  private MembersInjector<ExploreActivity> exploreActivityMembersInjector;

  private MembersInjector<GroupCreatorActivity> groupCreatorActivityMembersInjector;

  private MembersInjector<MyGroupsActivity> myGroupsActivityMembersInjector;

  private MembersInjector<ReplyCreatorActivity> replyCreatorActivityMembersInjector;

  private MembersInjector<ReplyDetailActivity> replyDetailActivityMembersInjector;

  private MembersInjector<StickerReplyActivity> stickerReplyActivityMembersInjector;

  private MembersInjector<TopicCreatorActivity> topicCreatorActivityMembersInjector;

  private Provider<UserInfoUpdateListenerImpl> userInfoUpdateListenerImplProvider;

  /**
   * Listener type that CommunityModule produces from the concrete UserInfoUpdateListenerImpl
   * provider. Only ProfileEditorActivity receives it.
   */
  private Provider<OnUserInfoUpdateListener> provideUserInfoUpdateListenerProvider;

  private MembersInjector<ProfileEditorActivity> profileEditorActivityMembersInjector;

  /**
   * CommunityModule maps the background-image-getter implementation's factory to this interface
   * type. Profile screens and feed views read it.
   */
  private Provider<DefaultBackgroundImageGetter> provideDefaultBgImageGetterProvider;

  private MembersInjector<UserProfileActivity> userProfileActivityMembersInjector;

  private MembersInjector<UserProfilePremiumActivity> userProfilePremiumActivityMembersInjector;

  private MembersInjector<GlowArticleActivity> glowArticleActivityMembersInjector;

  private MembersInjector<GlowArticleHomeActivity> glowArticleHomeActivityMembersInjector;

  private MembersInjector<BookmarkTopicActivity> bookmarkTopicActivityMembersInjector;

  private MembersInjector<ProfileDispatchActivity> profileDispatchActivityMembersInjector;

  private MembersInjector<AlcPricingTransparentActivity> alcPricingTransparentActivityMembersInjector;

  private MembersInjector<CommunityHome> communityHomeMembersInjector;

  private MembersInjector<CommunityHomeBrizo> communityHomeBrizoMembersInjector;

  private MembersInjector<FeedsTopicsFragment> feedsTopicsFragmentMembersInjector;

  private MembersInjector<RecommendedGroupArraysFragment> recommendedGroupArraysFragmentMembersInjector;

  private MembersInjector<GroupDetailFragment> groupDetailFragmentMembersInjector;

  private MembersInjector<GroupDiscoverFragment> groupDiscoverFragmentMembersInjector;

  private MembersInjector<GroupListFragment> groupListFragmentMembersInjector;

  private MembersInjector<CommunityRulesFragment> communityRulesFragmentMembersInjector;

  /**
   * CommunityModule maps the app-indexing implementation's factory to this interface type, which
   * only TopicDetailFragment takes.
   */
  private Provider<GoogleAppIndexingService> provideAppIndexingServiceProvider;

  private MembersInjector<TopicDetailFragment> topicDetailFragmentMembersInjector;

  private MembersInjector<PackPickerView> packPickerViewMembersInjector;

  private MembersInjector<BlockButton> blockButtonMembersInjector;

  private MembersInjector<FollowButton> followButtonMembersInjector;

  private MembersInjector<PremiumAuthorProfileView> premiumAuthorProfileViewMembersInjector;

  private MembersInjector<DiscoverExploreBannerView> discoverExploreBannerViewMembersInjector;

  private MembersInjector<LikeView> likeViewMembersInjector;

  /**
   * Handed to the AdPrefs factory so every AdPrefs it constructs gets its Gson field filled right
   * after construction.
   */
  private MembersInjector<AdPrefs> adPrefsMembersInjector;

  /**
   * Unscoped: each get() constructs an AdPrefs from the context and then injects it with the
   * injector above.
   */
  private Provider<AdPrefs> adPrefsProvider;

  /**
   * Unscoped AdService that CommunityModule builds from the shared request interceptor and Gson,
   * not from either OkHttp client binding.
   */
  private Provider<AdService> provideAdServiceProvider;

  /**
   * Run once on the AdManager when it is constructed, filling its AdPrefs and AdService from the
   * two providers above.
   */
  private MembersInjector<AdManager> adManagerMembersInjector;

  /**
   * Memoized, so the ad views, topic items and comment views share one AdManager that was injected
   * a single time.
   */
  private Provider<AdManager> adManagerProvider;

  /**
   * Unscoped push-link dispatcher factory from CommunityModule, read by the sponsor ad views and
   * the push notifications binding.
   */
  private Provider<CommunityLinkDispatcher$PushLinkDispatcherFactory> providePushLinkDispatcherFactoryProvider;

  private MembersInjector<SponsorTypeOneAdView> sponsorTypeOneAdViewMembersInjector;

  private MembersInjector<BaseSponsorAdView> baseSponsorAdViewMembersInjector;

  private MembersInjector<TopicItemViewHolder> topicItemViewHolderMembersInjector;

  private MembersInjector<GroupItemViewHolder> groupItemViewHolderMembersInjector;

  private MembersInjector<SearchedCommentItemViewHolder> searchedCommentItemViewHolderMembersInjector;

  private MembersInjector<SubReplyAdapter> subReplyAdapterMembersInjector;

  private MembersInjector<ReplyViewHolder> replyViewHolderMembersInjector;

  private MembersInjector<CommentViewHolder> commentViewHolderMembersInjector;

  /**
   * Memoized notifications helper for the chat push receiver. It is built from the context,
   * UserInfo and the push-link dispatcher factory.
   */
  private Provider<BlurrPushNotificationReceiver$Notifications> notificationsProvider;

  private MembersInjector<BlurrPushNotificationReceiver> blurrPushNotificationReceiverMembersInjector;

  private MembersInjector<PurchaseStrategy> purchaseStrategyMembersInjector;

  private MembersInjector<UserListAdapter> userListAdapterMembersInjector;

  private MembersInjector<ProfileFeedsReplyViewHolder> profileFeedsReplyViewHolderMembersInjector;

  private MembersInjector<PhotoTopicImageSourceChooserActivity> photoTopicImageSourceChooserActivityMembersInjector;

  /**
   * Unscoped: each get() builds a new SwerveComponentImpl from the context, the shared main client
   * and a fresh GlowAccounts.
   */
  private Provider<SwerveComponentImpl> swerveComponentImplProvider;

  /**
   * Fills GlowApplication's LoggerManager and swerve component. It is assigned last because the
   * swerve provider is assigned just before it.
   */
  private MembersInjector<GlowApplication> glowApplicationMembersInjector;

  /**
   * Package-level entry point. It delegates to the private constructor, where all fields are
   * assigned.
   */
  DaggerAppComponent(DaggerAppComponent$Builder builder, byte marker) {
    this(builder);
  }

  /**
   * The assert only runs when assertions are enabled. initialize then reads the builder's module
   * fields directly, so they must be set before this constructor runs.
   */
  private DaggerAppComponent(DaggerAppComponent$Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a builder whose three module fields start as null. The byte argument only picks the
   * package-level constructor, because the no-argument one is private.
   */
  public static DaggerAppComponent$Builder builder() {  
    return new DaggerAppComponent$Builder((byte) 0);
  }

  /**
   * Assigns every field in one pass. Each create call keeps references to the providers passed in,
   * so an input must be assigned on an earlier line, or the factory keeps a null. Apart from the
   * factory and wrapper objects, nothing is constructed here; bound objects appear on the first
   * get() or injectMembers().
   */
  private void initialize(final DaggerAppComponent$Builder builder) {  
    // The context comes only from AppModule and is memoized, so every factory created below reads
    // the same instance.
    this.appContextProvider = DoubleCheck.provider(AppModule_ApplicationContextFactory.create(builder.appModule));;

    this.diskLruCacheProvider = DoubleCheck.provider(TrionModule_ProvideDiskLruCacheFactory.create(builder.trionModule, appContextProvider));;

    this.linkDispatcherIntentFactoryProvider = TrionModule_ProvideLinkDispatcherIntentFactoryFactory.create(builder.trionModule);;

    // The noOp injector means GlowAccounts gets nothing beyond its constructor arguments. It must
    // come before the interceptor, which takes this provider.
    this.glowAccountsProvider = GlowAccounts_Factory.create(MembersInjectors.<GlowAccounts>noOp(), appContextProvider);;

    this.restRequestInterceptorProvider = RestRequestInterceptor_Factory.create(glowAccountsProvider, appContextProvider);;

    // The builder binding is left unscoped so that the plain client and the location client each
    // build from their own get().
    this.okHttpClientBuilderProvider = AppModule_ProvideOkHttpClientBuilderFactory.create(builder.appModule, restRequestInterceptorProvider);;

    // Wrapping in DoubleCheck is what makes the main client shared. Without it, each Retrofit or
    // photo-store get() would call AppModule for a new client.
    this.okHttpClientProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientFactory.create(builder.appModule, okHttpClientBuilderProvider));;

    this.getRestAdapterProvider = AppModule_ProvideRestAdapterFactory.create(builder.appModule, okHttpClientProvider);;

    // Trace of one getUserServiceProvider.get(): it calls getRestAdapterProvider.get(), which asks
    // AppModule for a Retrofit over okHttpClientProvider.get(). On the first such call DoubleCheck
    // builds the client from okHttpClientBuilderProvider.get(), which reads the interceptor,
    // GlowAccounts and context providers in turn. Later calls reuse that client and repeat only
    // the Retrofit and service steps.
    this.getUserServiceProvider = AppModule_ProvideUserServiceFactory.create(builder.appModule, getRestAdapterProvider);;

    this.provideHomeAdsProvider = TrionModule_ProvideHomeAdsFactory.create(builder.trionModule, getUserServiceProvider);;

    // HomeAdsCache needs only the context, so it can be created as soon as that provider exists.
    this.homeAdsCacheProvider = DoubleCheck.provider(HomeAdsCache_Factory.create(appContextProvider));;

    this.provideThumborProvider = TrionModule_ProvideThumborFactory.create(builder.trionModule);;

    this.homeAdsCardMembersInjector = HomeAdsCard_MembersInjector.create(homeAdsCacheProvider, linkDispatcherIntentFactoryProvider, provideThumborProvider);;

    this.provideBuildInfoProvider = TrionModule_ProvideBuildInfoFactory.create(builder.trionModule);;

    this.getGFServiceProvider = AppModule_ProvideGFServiceFactory.create(builder.appModule, getRestAdapterProvider);;

    this.enterEmailFragmentMembersInjector = EnterEmailFragment_MembersInjector.create(getGFServiceProvider);;

    // Train needs only AppModule, yet it is assigned here because the injectors below are the
    // first lines that take it.
    this.provideTrainProvider = DoubleCheck.provider(AppModule_ProvideTrainFactory.create(builder.appModule));;

    this.verifyCodeFragmentMembersInjector = VerifyCodeFragment_MembersInjector.create(provideTrainProvider, getGFServiceProvider);;

    this.pregnantFragmentMembersInjector = PregnantFragment_MembersInjector.create(getGFServiceProvider);;

    this.notifyEmployerFragmentMembersInjector = NotifyEmployerFragment_MembersInjector.create(getGFServiceProvider);;

    // DbModel needs only the context. It is placed before the predictor factories and the managers
    // that read it.
    this.dbModelProvider = DoubleCheck.provider(DbModel_Factory.create(appContextProvider));;

    this.syncFileManagerProvider = SyncFileManager_Factory.create(appContextProvider);;

    // The predictor factory is unscoped, so each get() builds a new factory object over the shared
    // DbModel and a fresh SyncFileManager.
    this.activityScorePredictorFactoryProvider = ActivityScorePredictor_Factory_Factory.create(dbModelProvider, syncFileManagerProvider, appContextProvider);;

    this.provideResourceUtilProvider = DoubleCheck.provider(AppModule_ProvideResourceUtilFactory.create(builder.appModule));;

    // The GF home fragment's injector mixes an unscoped service, an unscoped predictor factory and
    // the memoized ResourceUtil. Each is resolved at injection time.
    this.userHomeFragmentMembersInjector = UserHomeFragment_MembersInjector.create(getGFServiceProvider, activityScorePredictorFactoryProvider, provideResourceUtilProvider);;

    this.contributionStoppedFragmentMembersInjector = ContributionStoppedFragment_MembersInjector.create(getGFServiceProvider);;

    this.stopContributionDialogFragmentMembersInjector = StopContributionDialogFragment_MembersInjector.create(getGFServiceProvider, appContextProvider, provideTrainProvider);;

    // PeriodManager is memoized, and its noOp injector means construction alone sets it up.
    this.periodManagerProvider = DoubleCheck.provider(PeriodManager_Factory.create(MembersInjectors.<PeriodManager>noOp(), appContextProvider));;

    this.insightCacheProvider = DoubleCheck.provider(InsightCache_Factory.create());;

    // UserManager's inputs include three unscoped bindings: user service, accounts and sync file
    // manager. Each is read when the single memoized UserManager is first created.
    this.userManagerProvider = DoubleCheck.provider(UserManager_Factory.create(appContextProvider, getUserServiceProvider, dbModelProvider, periodManagerProvider, glowAccountsProvider, syncFileManagerProvider, insightCacheProvider));;

    // Injectors keep providers rather than values and call get() inside injectMembers.
    // RootActivity therefore gets the shared UserManager and DbModel but its own GlowAccounts and
    // SyncFileManager.
    this.rootActivityMembersInjector = RootActivity_MembersInjector.create(userManagerProvider, dbModelProvider, glowAccountsProvider, syncFileManagerProvider);;

    this.welcomeCActivityMembersInjector = WelcomeCActivity_MembersInjector.create(glowAccountsProvider, getUserServiceProvider, userManagerProvider);;

    this.welcomeAActivityMembersInjector = WelcomeAActivity_MembersInjector.create(getUserServiceProvider, userManagerProvider, glowAccountsProvider);;

    this.signInActivityMembersInjector = SignInActivity_MembersInjector.create(getUserServiceProvider, userManagerProvider, glowAccountsProvider);;

    // Pusher takes the memoized InsightCache, so insightCacheProvider is assigned a few lines
    // earlier.
    this.pusherProvider = DoubleCheck.provider(Pusher_Factory.create(appContextProvider, dbModelProvider, getUserServiceProvider, provideTrainProvider, insightCacheProvider));;

    this.periodInfoFragmentMembersInjector = PeriodInfoFragment_MembersInjector.create(pusherProvider, glowAccountsProvider);;

    this.userInformationFragmentMembersInjector = UserInformationFragment_MembersInjector.create(glowAccountsProvider, getUserServiceProvider, userManagerProvider);;

    this.resetPasswordDialogFragmentMembersInjector = SignInActivity_ResetPasswordDialogFragment_MembersInjector.create(getUserServiceProvider);;

    this.resetPasswordActivityMembersInjector = ResetPasswordActivity_MembersInjector.create(userManagerProvider, glowAccountsProvider, getUserServiceProvider);;

    this.signUpActivityMembersInjector = SignUpActivity_MembersInjector.create(pusherProvider, getUserServiceProvider, insightCacheProvider, glowAccountsProvider);;

    // AppModule builds the chart data manager from the shared DbModel and PeriodManager. Both are
    // memoized, as is the result.
    this.provideChartDataManagerProvider = DoubleCheck.provider(AppModule_ProvideChartDataManagerFactory.create(builder.appModule, dbModelProvider, periodManagerProvider));;

    // MainActivity's injector takes seven providers. Only GlowAccounts among them is unscoped, so
    // a new one is made each time a MainActivity is injected.
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(periodManagerProvider, dbModelProvider, provideTrainProvider, provideChartDataManagerProvider, insightCacheProvider, glowAccountsProvider, pusherProvider);;

    this.taskManagerProvider = DoubleCheck.provider(TaskManager_Factory.create(dbModelProvider, appContextProvider, getUserServiceProvider));;

    // DailyInfoManager takes the memoized TaskManager and Pusher, so both are assigned above.
    this.dailyInfoManagerProvider = DoubleCheck.provider(DailyInfoManager_Factory.create(appContextProvider, taskManagerProvider, dbModelProvider, getUserServiceProvider, pusherProvider));;

    // The community group service uses its own client binding: CommunityModule derives
    // okHttpClientProvider2 from the memoized main client, and the group service combines that
    // with this BuildInfo.
    this.buildInfoProvider = DoubleCheck.provider(CommunityModule_ProvideBuildInfoFactory.create(builder.communityModule));;

    this.okHttpClientProvider2 = CommunityModule_ProvideOkHttpClientFactory.create(builder.communityModule, okHttpClientProvider);;

    this.groupServiceProvider = CommunityModule_ProvideGroupServiceFactory.create(builder.communityModule, buildInfoProvider, okHttpClientProvider2);;

    // DetailController is unscoped and takes the unscoped GroupService, so each HomeFragment
    // injection builds a new controller holding a new service.
    this.detailControllerProvider = DetailController_Factory.create(appContextProvider, dbModelProvider, dailyInfoManagerProvider, periodManagerProvider, groupServiceProvider);;

    // The photo store needs both the main client and the disk cache, so it follows both of those
    // lines.
    this.providePhotoStoreProvider = DoubleCheck.provider(AppModule_ProvidePhotoStoreFactory.create(builder.appModule, okHttpClientProvider, diskLruCacheProvider));;

    // HomeFragment's injector takes eight providers. The detail controller, user service, accounts
    // and group service are resolved anew for each fragment.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(periodManagerProvider, provideTrainProvider, detailControllerProvider, getUserServiceProvider, userManagerProvider, glowAccountsProvider, groupServiceProvider, providePhotoStoreProvider);;

    this.linearCalendarMembersInjector = LinearCalendar_MembersInjector.create(periodManagerProvider, provideTrainProvider);;

    this.gridCalendarViewMembersInjector = GridCalendarView_MembersInjector.create(periodManagerProvider, userManagerProvider, provideTrainProvider, glowAccountsProvider, dbModelProvider, pusherProvider);;

    // Same inputs as the predictor factory plus PeriodManager. It is unscoped, so each
    // PredictionFragment injection gets its own runnable factory.
    this.predictionRunnableFactoryProvider = PredictionRunnable_Factory_Factory.create(periodManagerProvider, dbModelProvider, syncFileManagerProvider, appContextProvider);;

    this.predictionFragmentMembersInjector = PredictionFragment_MembersInjector.create(predictionRunnableFactoryProvider, provideTrainProvider);;

    this.apptRmdServiceProvider = AppModule_ProvideApptRmdServiceFactory.create(builder.appModule, getRestAdapterProvider);;

    // The appointment-reminder service is unscoped, but the memoized helper reads it only once,
    // when the helper is created.
    this.reminderHelperProvider = DoubleCheck.provider(ReminderHelper_Factory.create(appContextProvider, dbModelProvider, apptRmdServiceProvider));;

    this.monthPageMembersInjector = MonthPage_MembersInjector.create(provideTrainProvider, periodManagerProvider, reminderHelperProvider, dbModelProvider);;

    this.dailyLogActivityMembersInjector = DailyLogActivity_MembersInjector.create(dbModelProvider, provideTrainProvider, periodManagerProvider, pusherProvider);;

    this.medicalLogActivityMembersInjector = MedicalLogActivity_MembersInjector.create(dbModelProvider, provideTrainProvider, reminderHelperProvider, periodManagerProvider);;

    this.medicationActivityMembersInjector = MedicationActivity_MembersInjector.create(dbModelProvider, periodManagerProvider);;

    this.medicationNonFtActivityMembersInjector = MedicationNonFtActivity_MembersInjector.create(dbModelProvider, provideTrainProvider, pusherProvider);;

    this.medicationDetailActivityMembersInjector = MedicationDetailActivity_MembersInjector.create(provideTrainProvider, reminderHelperProvider, dbModelProvider);;

    this.dailyTaskCardMembersInjector = DailyTaskCard_MembersInjector.create(dbModelProvider);;

    this.periodTrackerActivityMembersInjector = PeriodTrackerActivity_MembersInjector.create(periodManagerProvider);;

    this.periodCalEditorFragmentMembersInjector = PeriodCalEditorFragment_MembersInjector.create(provideTrainProvider, periodManagerProvider, dbModelProvider);;

    this.periodListEditorFragmentMembersInjector = PeriodListEditorFragment_MembersInjector.create(provideTrainProvider, dbModelProvider, periodManagerProvider);;

    this.periodConfirmHelperMembersInjector = PeriodConfirmHelper_MembersInjector.create(periodManagerProvider, dbModelProvider);;

    this.todoManagerProvider = DoubleCheck.provider(TodoManager_Factory.create(dbModelProvider, appContextProvider, periodManagerProvider));;

    // Puller is the widest memoized binding, with nine inputs. All of them are assigned above this
    // line.
    this.pullerProvider = DoubleCheck.provider(Puller_Factory.create(appContextProvider, dbModelProvider, periodManagerProvider, userManagerProvider, todoManagerProvider, provideTrainProvider, getUserServiceProvider, glowAccountsProvider, insightCacheProvider));;

    this.pullerFragmentMembersInjector = PullerFragment_MembersInjector.create(pullerProvider, pusherProvider, periodManagerProvider, provideTrainProvider);;

    // LoggerManager is memoized here. Both LoggingService and the application injector take this
    // provider, so they share one manager.
    this.loggerManagerProvider = DoubleCheck.provider(LoggerManager_Factory.create(appContextProvider, dbModelProvider, getUserServiceProvider));;

    this.loggingServiceMembersInjector = LoggingService_MembersInjector.create(loggerManagerProvider);;

    this.pushServiceMembersInjector = PushService_MembersInjector.create(pusherProvider, userManagerProvider, glowAccountsProvider);;

    // SyncAdapter gets the same memoized Puller and Pusher as PullerFragment and PushService.
    this.syncAdapterMembersInjector = SyncAdapter_MembersInjector.create(appContextProvider, pullerProvider, pusherProvider, userManagerProvider, glowAccountsProvider);;

    this.mfpApiProvider = MfpApi_Factory.create(appContextProvider);;

    this.loadMfpDataServiceMembersInjector = LoadMfpDataService_MembersInjector.create(dbModelProvider, mfpApiProvider);;

    this.textRmdServiceProvider = AppModule_ProvideGoogleNowServiceFactory.create(builder.appModule, getRestAdapterProvider);;

    this.googleNowIntentServiceMembersInjector = GoogleNowIntentService_MembersInjector.create(textRmdServiceProvider, glowAccountsProvider);;

    this.notificationReceiverIntentServiceMembersInjector = NotificationReceiverIntentService_MembersInjector.create(userManagerProvider, glowAccountsProvider);;

    // The location chain runs in order: location service, then the memoized GlowLocationManager,
    // then the interceptor, then the location-aware client, then the fertility service. Each step
    // needs the one before it.
    this.googleLocationServiceProvider = AppModule_ProvideGoogleLocationServiceFactory.create(builder.appModule);;

    this.glowLocationManagerProvider = DoubleCheck.provider(GlowLocationManager_Factory.create(appContextProvider, googleLocationServiceProvider));;

    this.locationInterceptorProvider = LocationInterceptor_Factory.create(glowLocationManagerProvider);;

    // Reads the same unscoped builder binding as the main client, plus the location interceptor.
    // Its own DoubleCheck memoizes it independently of okHttpClientProvider.
    this.okHttpClientWithLocationProvider = DoubleCheck.provider(AppModule_ProvideOkHttpClientWithLocationFactory.create(builder.appModule, okHttpClientBuilderProvider, locationInterceptorProvider));;

    this.provideFertilityServiceProvider = AppModule_ProvideFertilityServiceFactory.create(builder.appModule, okHttpClientWithLocationProvider);;

    this.debugHomeActivityMembersInjector = DebugHomeActivity_MembersInjector.create(dbModelProvider, pusherProvider, textRmdServiceProvider, getGFServiceProvider, provideFertilityServiceProvider);;

    this.hotTopicListRemoteViewsFactoryMembersInjector = HotTopicListRemoteViewsFactory_MembersInjector.create(groupServiceProvider);;

    this.tooltipManagerProvider = DoubleCheck.provider(TooltipManager_Factory.create(appContextProvider));;

    this.clickableTextViewMembersInjector = ClickableTextView_MembersInjector.create(tooltipManagerProvider);;

    this.googleVoiceActionActivityMembersInjector = GoogleVoiceActionActivity_MembersInjector.create(dbModelProvider, pusherProvider, periodManagerProvider, glowAccountsProvider);;

    this.userInfoImplProvider = UserInfoImpl_Factory.create(appContextProvider, glowAccountsProvider);;

    // CommunityModule maps the concrete UserInfoImpl provider to the UserInfo type that community
    // injectors and getUserInfo() use.
    this.provideUserInfoProvider = CommunityModule_ProvideUserInfoFactory.create(builder.communityModule, userInfoImplProvider);;

    this.communityLinkDispatcherMembersInjector = CommunityLinkDispatcher_MembersInjector.create(provideUserInfoProvider);;

    // The dispatcher factory receives the members injector created just above, so each dispatcher
    // has UserInfo set as soon as it is built.
    this.communityLinkDispatcherProvider = CommunityLinkDispatcher_Factory.create(communityLinkDispatcherMembersInjector);;

    // LinkDispatcher's injector receives the dispatcher provider rather than a dispatcher.
    // Resolving it yields a newly built, already injected CommunityLinkDispatcher.
    this.linkDispatcherMembersInjector = LinkDispatcher_MembersInjector.create(userManagerProvider, glowAccountsProvider, getUserServiceProvider, communityLinkDispatcherProvider);;

    this.urlDecoderActivityMembersInjector = UrlDecoderActivity_MembersInjector.create(getUserServiceProvider, glowAccountsProvider);;

    this.registrationServiceMembersInjector = RegistrationService_MembersInjector.create(glowAccountsProvider, getUserServiceProvider);;

    // ArticleManager is memoized over the unscoped UserService, so the service it holds is taken
    // once, at creation.
    this.articleManagerProvider = DoubleCheck.provider(ArticleManager_Factory.create(getUserServiceProvider));;

    this.categoryActivityMembersInjector = CategoryActivity_MembersInjector.create(getUserServiceProvider, articleManagerProvider);;

    this.chapterActivityMembersInjector = ChapterActivity_MembersInjector.create(getUserServiceProvider);;

    this.reviewActivityMembersInjector = ReviewActivity_MembersInjector.create(provideFertilityServiceProvider);;

    this.reviewsActivityMembersInjector = ReviewsActivity_MembersInjector.create(provideFertilityServiceProvider);;

    this.reviewDetailClinicActivityMembersInjector = ReviewDetailClinicActivity_MembersInjector.create(provideFertilityServiceProvider);;

    // Gson is unscoped. The fertility details screen, AdPrefs and the ad service each resolve
    // their own from AppModule.
    this.provideGsonProvider = AppModule_ProvideGsonFactory.create(builder.appModule);;

    this.fertilityDetailsActivityMembersInjector = FertilityDetailsActivity_MembersInjector.create(provideFertilityServiceProvider, provideGsonProvider);;

    this.fertilitySearchResultActivityMembersInjector = FertilitySearchResultActivity_MembersInjector.create(provideFertilityServiceProvider, glowLocationManagerProvider);;

    this.fertilitySearchActivityMembersInjector = FertilitySearchActivity_MembersInjector.create(provideFertilityServiceProvider, glowLocationManagerProvider);;

    this.fertilityHomeMembersInjector = FertilityHome_MembersInjector.create(provideFertilityServiceProvider, googleLocationServiceProvider, glowLocationManagerProvider);;

    this.locationSearchActivityMembersInjector = LocationSearchActivity_MembersInjector.create(provideFertilityServiceProvider, glowLocationManagerProvider);;

    this.webInterfaceImplMembersInjector = WebInterfaceImpl_MembersInjector.create(glowLocationManagerProvider);;

    this.ggHomeMembersInjector = GGHome_MembersInjector.create(dbModelProvider, provideTrainProvider);;

    this.reminderEditorDialogFragmentMembersInjector = ReminderEditorDialogFragment_MembersInjector.create(reminderHelperProvider, provideTrainProvider, appContextProvider, dbModelProvider, apptRmdServiceProvider);;

    this.insightFragmentMembersInjector = InsightFragment_MembersInjector.create(dbModelProvider, getUserServiceProvider);;

    this.myCycleFragmentMembersInjector = MyCycleFragment_MembersInjector.create(periodManagerProvider);;

    this.updateInsightsServiceMembersInjector = UpdateInsightsService_MembersInjector.create(dbModelProvider, provideTrainProvider, getUserServiceProvider);;

    // PatternManager is memoized, so the chart overview and both pattern screens share one
    // manager.
    this.patternManagerProvider = DoubleCheck.provider(PatternManager_Factory.create(appContextProvider, dbModelProvider, periodManagerProvider));;

    this.chartOverviewFragmentMembersInjector = ChartOverviewFragment_MembersInjector.create(patternManagerProvider, provideChartDataManagerProvider, dbModelProvider);;

    this.chartFragmentMembersInjector = ChartFragment_MembersInjector.create(provideResourceUtilProvider, provideChartDataManagerProvider, dbModelProvider);;

    this.nutritionChartFragmentMembersInjector = NutritionChartFragment_MembersInjector.create(dbModelProvider, mfpApiProvider);;

    this.alertHomeMembersInjector = AlertHome_MembersInjector.create(dbModelProvider, provideTrainProvider);;

    this.notificationFragmentMembersInjector = NotificationFragment_MembersInjector.create(dbModelProvider);;

    this.reminderFragmentMembersInjector = ReminderFragment_MembersInjector.create(reminderHelperProvider, provideTrainProvider, appContextProvider);;

    this.reminderServiceMembersInjector = ReminderService_MembersInjector.create(reminderHelperProvider, provideTrainProvider, userManagerProvider, glowAccountsProvider);;

    this.insightDialogFragmentMembersInjector = InsightDialogFragment_MembersInjector.create(dbModelProvider, insightCacheProvider, getUserServiceProvider);;

    this.insightLinkActivityMembersInjector = InsightLinkActivity_MembersInjector.create(getUserServiceProvider, glowAccountsProvider);;

    this.bbtChartActivityMembersInjector = BbtChartActivity_MembersInjector.create(dbModelProvider, periodManagerProvider, provideChartDataManagerProvider, diskLruCacheProvider);;

    this.chartOverlayOptionsActivityMembersInjector = ChartOverlayOptionsActivity_MembersInjector.create(appContextProvider, provideChartDataManagerProvider);;

    this.chartOverlayActivityMembersInjector = ChartOverlayActivity_MembersInjector.create(appContextProvider, getUserServiceProvider, groupServiceProvider, periodManagerProvider, provideChartDataManagerProvider, diskLruCacheProvider);;

    this.shareActivityMembersInjector = ShareActivity_MembersInjector.create(appContextProvider, groupServiceProvider);;

    this.chartLegendActivityMembersInjector = ChartLegendActivity_MembersInjector.create(articleManagerProvider);;

    this.overviewPatternViewMembersInjector = OverviewPatternView_MembersInjector.create(dbModelProvider);;

    // PatternMocker takes no inputs, and DoubleCheck makes it a single shared object.
    this.patternMockerProvider = DoubleCheck.provider(PatternMocker_Factory.create());;

    this.patternDetailActivityMembersInjector = PatternDetailActivity_MembersInjector.create(patternManagerProvider, patternMockerProvider);;

    this.patternActivityMembersInjector = PatternActivity_MembersInjector.create(patternManagerProvider, patternMockerProvider);;

    // StatusChangeManager is unscoped, so each injected screen or dialog builds its own from the
    // context and the shared DbModel.
    this.statusChangeManagerProvider = StatusChangeManager_Factory.create(appContextProvider, dbModelProvider);;

    // The account-missing handler comes from CommunityModule with no inputs. Almost every
    // community injector below takes this provider.
    this.provideAccountMissingHandlerProvider = CommunityModule_ProvideAccountMissingHandlerFactory.create(builder.communityModule);;

    this.profileFragmentMembersInjector = ProfileFragment_MembersInjector.create(userManagerProvider, getUserServiceProvider, provideTrainProvider, glowAccountsProvider, dbModelProvider, statusChangeManagerProvider, groupServiceProvider, provideUserInfoProvider, provideAccountMissingHandlerProvider, providePhotoStoreProvider);;

    this.invitePartnerDialogFragmentMembersInjector = InvitePartnerDialogFragment_MembersInjector.create(userManagerProvider, provideTrainProvider, periodManagerProvider, getUserServiceProvider);;

    this.disconnectPartnerDialogFragmentMembersInjector = DisconnectPartnerDialogFragment_MembersInjector.create(provideTrainProvider, getUserServiceProvider);;

    this.exportPdfDataReportDialogFragmentMembersInjector = ExportPdfDataReportDialogFragment_MembersInjector.create(getUserServiceProvider, periodManagerProvider);;

    this.makeUpInfoDialogFragmentMembersInjector = MakeUpInfoDialogFragment_MembersInjector.create(dbModelProvider, statusChangeManagerProvider, periodManagerProvider);;

    this.predictionOnInfoDialogFragmentMembersInjector = PredictionOnInfoDialogFragment_MembersInjector.create(periodManagerProvider, dbModelProvider);;

    this.treatmentHistoryActivityMembersInjector = TreatmentHistoryActivity_MembersInjector.create(dbModelProvider, periodManagerProvider);;

    this.congratsPregnantDialogFragmentMembersInjector = CongratsPregnantDialogFragment_MembersInjector.create(getUserServiceProvider, dbModelProvider, statusChangeManagerProvider);;

    this.settingsActivityMembersInjector = SettingsActivity_MembersInjector.create(getUserServiceProvider, periodManagerProvider, userManagerProvider, dbModelProvider, glowAccountsProvider);;

    this.warningDialogMembersInjector = GenderPicker_WarningDialog_MembersInjector.create(getUserServiceProvider);;

    this.statusChangeActivityMembersInjector = StatusChangeActivity_MembersInjector.create(userManagerProvider, glowAccountsProvider, periodManagerProvider, dbModelProvider, statusChangeManagerProvider, provideResourceUtilProvider);;

    this.treatmentChangeActivityMembersInjector = TreatmentChangeActivity_MembersInjector.create(periodManagerProvider, userManagerProvider, glowAccountsProvider, dbModelProvider);;

    this.fertilityTestingWorkupActivityMembersInjector = FertilityTestingWorkupActivity_MembersInjector.create(getUserServiceProvider);;

    this.thirdPartyConnectionActivityMembersInjector = ThirdPartyConnectionActivity_MembersInjector.create(getUserServiceProvider, provideTrainProvider);;

    this.primeBaseActivityMembersInjector = PrimeBaseActivity_MembersInjector.create(provideAccountMissingHandlerProvider);;

    // ChatService uses the same community BuildInfo and client as the group service.
    this.chatServiceProvider = CommunityModule_ProvideChatServiceFactory.create(builder.communityModule, buildInfoProvider, okHttpClientProvider2);;

    this.localDeletionManagerProvider = LocalDeletionManager_Factory.create(appContextProvider, provideUserInfoProvider);;

    // ChatClient gets a noOp injector and is unscoped. Each consumer's get() builds a new client
    // with its own LocalDeletionManager.
    this.chatClientProvider = ChatClient_Factory.create(MembersInjectors.<ChatClient>noOp(), appContextProvider, buildInfoProvider, chatServiceProvider, localDeletionManagerProvider);;

    this.blurrBaseActivityMembersInjector = BlurrBaseActivity_MembersInjector.create(provideAccountMissingHandlerProvider, chatServiceProvider, chatClientProvider, buildInfoProvider);;

    this.topicDetailActivityMembersInjector = TopicDetailActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider, appContextProvider);;

    // PackManager is memoized here. The sticker, profile, reply and topic injectors below share
    // it.
    this.packManagerProvider = DoubleCheck.provider(PackManager_Factory.create(appContextProvider, groupServiceProvider));;

    this.stickerPackGatingDialogActivityMembersInjector = StickerPackGatingDialogActivity_MembersInjector.create(packManagerProvider);;

    this.messageActivityMembersInjector = MessageActivity_MembersInjector.create(provideAccountMissingHandlerProvider, chatServiceProvider, chatClientProvider, buildInfoProvider, provideUserInfoProvider, groupServiceProvider);;

    this.requestInActivityMembersInjector = RequestInActivity_MembersInjector.create(provideAccountMissingHandlerProvider, chatServiceProvider, chatClientProvider, buildInfoProvider, provideUserInfoProvider, groupServiceProvider);;

    this.communitySettingActivityMembersInjector = CommunitySettingActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider);;

    this.exploreActivityMembersInjector = ExploreActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider);;

    this.groupCreatorActivityMembersInjector = GroupCreatorActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider, providePhotoStoreProvider, provideUserInfoProvider);;

    this.myGroupsActivityMembersInjector = MyGroupsActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider);;

    this.replyCreatorActivityMembersInjector = ReplyCreatorActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider, provideUserInfoProvider, providePhotoStoreProvider);;

    this.replyDetailActivityMembersInjector = ReplyDetailActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider, provideUserInfoProvider);;

    this.stickerReplyActivityMembersInjector = StickerReplyActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider);;

    this.topicCreatorActivityMembersInjector = TopicCreatorActivity_MembersInjector.create(provideAccountMissingHandlerProvider, groupServiceProvider, provideUserInfoProvider, providePhotoStoreProvider);;

    this.userInfoUpdateListenerImplProvider = UserInfoUpdateListenerImpl_Factory.create(appContextProvider);;

    this.provideUserInfoUpdateListenerProvider = CommunityModule_ProvideUserInfoUpdateListenerFactory.create(builder.communityModule, userInfoUpdateListenerImplProvider);;

    this.profileEditorActivityMembersInjector = ProfileEditorActivity_MembersInjector.create(provideAccountMissingHandlerProvider, provideUserInfoUpdateListenerProvider, groupServiceProvider, provideUserInfoProvider, providePhotoStoreProvider);;

    // The implementation's factory is created inline and passed straight to CommunityModule. No
    // field holds it on its own.
    this.provideDefaultBgImageGetterProvider = CommunityModule_ProvideDefaultBgImageGetterFactory.create(builder.communityModule, DefaultBackgroundImageGetterImpl_Factory.create());;

    this.userProfileActivityMembersInjector = UserProfileActivity_MembersInjector.create(provideAccountMissingHandlerProvider, provideDefaultBgImageGetterProvider, provideUserInfoProvider, groupServiceProvider);;

    this.userProfilePremiumActivityMembersInjector = UserProfilePremiumActivity_MembersInjector.create(provideAccountMissingHandlerProvider, provideDefaultBgImageGetterProvider, provideUserInfoProvider, groupServiceProvider, packManagerProvider);;

    this.glowArticleActivityMembersInjector = GlowArticleActivity_MembersInjector.create(groupServiceProvider);;

    this.glowArticleHomeActivityMembersInjector = GlowArticleHomeActivity_MembersInjector.create(groupServiceProvider);;

    this.bookmarkTopicActivityMembersInjector = BookmarkTopicActivity_MembersInjector.create(provideUserInfoProvider);;

    this.profileDispatchActivityMembersInjector = ProfileDispatchActivity_MembersInjector.create(groupServiceProvider);;

    this.alcPricingTransparentActivityMembersInjector = AlcPricingTransparentActivity_MembersInjector.create(packManagerProvider);;

    this.communityHomeMembersInjector = CommunityHome_MembersInjector.create(chatClientProvider, chatServiceProvider, provideUserInfoProvider, provideAccountMissingHandlerProvider, groupServiceProvider, packManagerProvider);;

    this.communityHomeBrizoMembersInjector = CommunityHomeBrizo_MembersInjector.create(chatClientProvider, chatServiceProvider, provideUserInfoProvider, provideAccountMissingHandlerProvider, groupServiceProvider, packManagerProvider);;

    this.feedsTopicsFragmentMembersInjector = FeedsTopicsFragment_MembersInjector.create(groupServiceProvider);;

    this.recommendedGroupArraysFragmentMembersInjector = RecommendedGroupArraysFragment_MembersInjector.create(groupServiceProvider);;

    this.groupDetailFragmentMembersInjector = GroupDetailFragment_MembersInjector.create(provideUserInfoProvider, groupServiceProvider, provideAccountMissingHandlerProvider);;

    this.groupDiscoverFragmentMembersInjector = GroupDiscoverFragment_MembersInjector.create(groupServiceProvider, provideUserInfoProvider);;

    this.groupListFragmentMembersInjector = GroupListFragment_MembersInjector.create(groupServiceProvider);;

    this.communityRulesFragmentMembersInjector = CommunityRulesFragment_MembersInjector.create(groupServiceProvider);;

    // Like the background-image getter, the indexing implementation's factory is created inline
    // and mapped to its interface by CommunityModule.
    this.provideAppIndexingServiceProvider = CommunityModule_ProvideAppIndexingServiceFactory.create(builder.communityModule, GoogleAppIndexingServiceImpl_Factory.create());;

    this.topicDetailFragmentMembersInjector = TopicDetailFragment_MembersInjector.create(groupServiceProvider, provideUserInfoProvider, provideAccountMissingHandlerProvider, provideAppIndexingServiceProvider, appContextProvider, packManagerProvider);;

    this.packPickerViewMembersInjector = PackPickerView_MembersInjector.create(provideUserInfoProvider, provideAccountMissingHandlerProvider, packManagerProvider);;

    this.blockButtonMembersInjector = BlockButton_MembersInjector.create(groupServiceProvider, provideUserInfoProvider, provideAccountMissingHandlerProvider);;

    this.followButtonMembersInjector = FollowButton_MembersInjector.create(groupServiceProvider, provideUserInfoProvider, provideAccountMissingHandlerProvider);;

    this.premiumAuthorProfileViewMembersInjector = PremiumAuthorProfileView_MembersInjector.create(provideUserInfoProvider, provideAccountMissingHandlerProvider, provideDefaultBgImageGetterProvider);;

    this.discoverExploreBannerViewMembersInjector = DiscoverExploreBannerView_MembersInjector.create(buildInfoProvider, provideUserInfoProvider, provideAccountMissingHandlerProvider);;

    this.likeViewMembersInjector = LikeView_MembersInjector.create(provideUserInfoProvider, provideAccountMissingHandlerProvider);;

    // The ad objects must be wired in this order: AdPrefs injector, AdPrefs factory, AdService,
    // AdManager injector, then the memoized AdManager. Each step reads the one before it.
    this.adPrefsMembersInjector = AdPrefs_MembersInjector.create(provideGsonProvider);;

    this.adPrefsProvider = AdPrefs_Factory.create(adPrefsMembersInjector, appContextProvider);;

    this.provideAdServiceProvider = CommunityModule_ProvideAdServiceFactory.create(builder.communityModule, restRequestInterceptorProvider, provideGsonProvider);;

    this.adManagerMembersInjector = AdManager_MembersInjector.create(adPrefsProvider, provideAdServiceProvider);;

    // DoubleCheck makes AdManager, and the AdPrefs and AdService injected into it on creation,
    // shared by every ad view and list item.
    this.adManagerProvider = DoubleCheck.provider(AdManager_Factory.create(adManagerMembersInjector, appContextProvider));;

    // The push-link dispatcher factory is unscoped and comes from CommunityModule alone.
    this.providePushLinkDispatcherFactoryProvider = CommunityModule_ProvidePushLinkDispatcherFactoryFactory.create(builder.communityModule);;

    this.sponsorTypeOneAdViewMembersInjector = SponsorTypeOneAdView_MembersInjector.create(adManagerProvider, adPrefsProvider, providePushLinkDispatcherFactoryProvider, provideThumborProvider);;

    this.baseSponsorAdViewMembersInjector = BaseSponsorAdView_MembersInjector.create(adManagerProvider, adPrefsProvider, providePushLinkDispatcherFactoryProvider, provideThumborProvider);;

    // TopicItemViewHolder takes six providers. Only UserInfo, the account handler and the
    // background getter are resolved anew per holder; the pack and ad managers are shared.
    this.topicItemViewHolderMembersInjector = TopicItemViewHolder_MembersInjector.create(provideUserInfoProvider, provideAccountMissingHandlerProvider, packManagerProvider, adManagerProvider, adPrefsProvider, provideDefaultBgImageGetterProvider);;

    this.groupItemViewHolderMembersInjector = GroupItemViewHolder_MembersInjector.create(groupServiceProvider, provideAccountMissingHandlerProvider, provideUserInfoProvider);;

    this.searchedCommentItemViewHolderMembersInjector = SearchedCommentItemViewHolder_MembersInjector.create(provideUserInfoProvider, provideAccountMissingHandlerProvider);;

    this.subReplyAdapterMembersInjector = SubReplyAdapter_MembersInjector.create(provideUserInfoProvider, groupServiceProvider, packManagerProvider);;

    this.replyViewHolderMembersInjector = ReplyViewHolder_MembersInjector.create(provideUserInfoProvider, groupServiceProvider, packManagerProvider, provideAccountMissingHandlerProvider);;

    this.commentViewHolderMembersInjector = CommentViewHolder_MembersInjector.create(provideUserInfoProvider, groupServiceProvider, packManagerProvider, provideAccountMissingHandlerProvider, adManagerProvider);;

    // The notifications helper is memoized, so every BlurrPushNotificationReceiver injected shares
    // one helper but gets a new ChatClient.
    this.notificationsProvider = DoubleCheck.provider(BlurrPushNotificationReceiver_Notifications_Factory.create(appContextProvider, provideUserInfoProvider, providePushLinkDispatcherFactoryProvider));;

    this.blurrPushNotificationReceiverMembersInjector = BlurrPushNotificationReceiver_MembersInjector.create(chatClientProvider, notificationsProvider);;

    this.purchaseStrategyMembersInjector = PurchaseStrategy_MembersInjector.create(packManagerProvider, provideUserInfoProvider, provideAccountMissingHandlerProvider);;

    this.userListAdapterMembersInjector = UserListAdapter_MembersInjector.create(provideUserInfoProvider, provideAccountMissingHandlerProvider);;

    this.profileFeedsReplyViewHolderMembersInjector = ProfileFeedsReplyViewHolder_MembersInjector.create(provideUserInfoProvider, provideAccountMissingHandlerProvider, provideDefaultBgImageGetterProvider);;

    this.photoTopicImageSourceChooserActivityMembersInjector = PhotoTopicImageSourceChooserActivity_MembersInjector.create(provideAccountMissingHandlerProvider, providePhotoStoreProvider);;

    // Unscoped swerve binding built from the shared main client. It is read only by the
    // application injector on the next line.
    this.swerveComponentImplProvider = SwerveComponentImpl_Factory.create(appContextProvider, okHttpClientProvider, glowAccountsProvider);;

    // Assigned last because both of its inputs, logger manager and swerve component, must already
    // exist.
    this.glowApplicationMembersInjector = GlowApplication_MembersInjector.create(loggerManagerProvider, swerveComponentImplProvider);;
  }

  /**
   * Each call resolves the unscoped Thumbor binding, so callers should not assume two calls return
   * the same object.
   */
  @Override
  public Thumbor getThumbor() {
    return provideThumborProvider.get();
  }

  /**
   * Sets the application's logger manager, the shared memoized instance, and a newly built swerve
   * component. The application's fields stay unset until this runs.
   */
  @Override
  public void inject(GlowApplication application) {
    glowApplicationMembersInjector.injectMembers(application);
  }

  /**
   * Returns the memoized cache, the same object the photo store and chart activities were given.
   */
  @Override
  public DiskLruCache getDiskLruCache() {
    return diskLruCacheProvider.get();
  }

  /**
   * Resolves the unscoped TrionModule binding on every call.
   */
  @Override
  public LinkDispatcherIntentFactory getLinkDispatcherIntentFactory() {
    return linkDispatcherIntentFactoryProvider.get();
  }

  /**
   * Every inject method works the same way: the stored injector calls get() on each of its
   * providers at the moment of the call. For EnterEmailFragment that means one GFService resolved
   * through AppModule per injection.
   */
  @Override
  public void inject(EnterEmailFragment enterEmailFragment) {
    enterEmailFragmentMembersInjector.injectMembers(enterEmailFragment);
  }

  /**
   * Combines the shared Train with an unscoped GFService.
   */
  @Override
  public void inject(VerifyCodeFragment verifyCodeFragment) {
    verifyCodeFragmentMembersInjector.injectMembers(verifyCodeFragment);
  }

  @Override
  public void inject(PregnantFragment pregnantFragment) {
    pregnantFragmentMembersInjector.injectMembers(pregnantFragment);
  }

  @Override
  public void inject(NotifyEmployerFragment notifyEmployerFragment) {
    notifyEmployerFragmentMembersInjector.injectMembers(notifyEmployerFragment);
  }

  @Override
  public void inject(UserHomeFragment userHomeFragment) {
    userHomeFragmentMembersInjector.injectMembers(userHomeFragment);
  }

  @Override
  public void inject(ContributionStoppedFragment contributionStoppedFragment) {
    contributionStoppedFragmentMembersInjector.injectMembers(contributionStoppedFragment);
  }

  /**
   * RootActivity receives the shared UserManager and DbModel together with its own GlowAccounts
   * and SyncFileManager.
   */
  @Override
  public void inject(RootActivity rootActivity) {
    rootActivityMembersInjector.injectMembers(rootActivity);
  }

  @Override
  public void inject(WelcomeCActivity welcomeCActivity) {
    welcomeCActivityMembersInjector.injectMembers(welcomeCActivity);
  }

  @Override
  public void inject(WelcomeAActivity welcomeAActivity) {
    welcomeAActivityMembersInjector.injectMembers(welcomeAActivity);
  }

  /**
   * The sign-in screen shares UserManager with the other welcome screens but resolves a fresh
   * UserService and GlowAccounts.
   */
  @Override
  public void inject(SignInActivity signInActivity) {
    signInActivityMembersInjector.injectMembers(signInActivity);
  }

  @Override
  public void inject(UserInformationFragment userInformationFragment) {
    userInformationFragmentMembersInjector.injectMembers(userInformationFragment);
  }

  @Override
  public void inject(ResetPasswordDialogFragment resetPasswordDialogFragment) {
    resetPasswordDialogFragmentMembersInjector.injectMembers(resetPasswordDialogFragment);
  }

  @Override
  public void inject(ResetPasswordActivity resetPasswordActivity) {
    resetPasswordActivityMembersInjector.injectMembers(resetPasswordActivity);
  }

  /**
   * Sign-up receives the shared Pusher and InsightCache, so data queued or cached here is visible
   * to sync code injected elsewhere.
   */
  @Override
  public void inject(SignUpActivity signUpActivity) {
    signUpActivityMembersInjector.injectMembers(signUpActivity);
  }

  /**
   * MainActivity is set from the same memoized managers as the calendars and charts.
   */
  @Override
  public void inject(MainActivity mainActivity) {
    mainActivityMembersInjector.injectMembers(mainActivity);
  }

  /**
   * Each HomeFragment injection builds a new DetailController, and with it a new GroupService,
   * while sharing the period and user managers.
   */
  @Override
  public void inject(HomeFragment homeFragment) {
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  @Override
  public void inject(LinearCalendar linearCalendar) {
    linearCalendarMembersInjector.injectMembers(linearCalendar);
  }

  @Override
  public void inject(GridCalendarView gridCalendarView) {
    gridCalendarViewMembersInjector.injectMembers(gridCalendarView);
  }

  /**
   * The prediction runnable factory is unscoped, so each PredictionFragment holds its own factory
   * object.
   */
  @Override
  public void inject(PredictionFragment predictionFragment) {
    predictionFragmentMembersInjector.injectMembers(predictionFragment);
  }

  @Override
  public void inject(MonthPage monthPage) {
    monthPageMembersInjector.injectMembers(monthPage);
  }

  @Override
  public void inject(DailyLogActivity dailyLogActivity) {
    dailyLogActivityMembersInjector.injectMembers(dailyLogActivity);
  }

  @Override
  public void inject(MedicalLogActivity medicalLogActivity) {
    medicalLogActivityMembersInjector.injectMembers(medicalLogActivity);
  }

  @Override
  public void inject(MedicationActivity medicationActivity) {
    medicationActivityMembersInjector.injectMembers(medicationActivity);
  }

  @Override
  public void inject(MedicationNonFtActivity medicationNonFtActivity) {
    medicationNonFtActivityMembersInjector.injectMembers(medicationNonFtActivity);
  }

  @Override
  public void inject(MedicationDetailActivity medicationDetailActivity) {
    medicationDetailActivityMembersInjector.injectMembers(medicationDetailActivity);
  }

  @Override
  public void inject(DailyTaskCard dailyTaskCard) {
    dailyTaskCardMembersInjector.injectMembers(dailyTaskCard);
  }

  @Override
  public void inject(PeriodTrackerActivity periodTrackerActivity) {
    periodTrackerActivityMembersInjector.injectMembers(periodTrackerActivity);
  }

  @Override
  public void inject(PeriodCalEditorFragment periodCalEditorFragment) {
    periodCalEditorFragmentMembersInjector.injectMembers(periodCalEditorFragment);
  }

  @Override
  public void inject(PeriodListEditorFragment periodListEditorFragment) {
    periodListEditorFragmentMembersInjector.injectMembers(periodListEditorFragment);
  }

  @Override
  public void inject(PeriodConfirmHelper periodConfirmHelper) {
    periodConfirmHelperMembersInjector.injectMembers(periodConfirmHelper);
  }

  /**
   * PullerFragment gets the same Puller and Pusher objects that SyncAdapter uses.
   */
  @Override
  public void inject(PullerFragment pullerFragment) {
    pullerFragmentMembersInjector.injectMembers(pullerFragment);
  }

  @Override
  public void inject(LoggingService loggingService) {
    loggingServiceMembersInjector.injectMembers(loggingService);
  }

  @Override
  public void inject(PushService pushService) {
    pushServiceMembersInjector.injectMembers(pushService);
  }

  /**
   * The sync adapter's Puller, Pusher and UserManager are the shared memoized objects. Its
   * accounts object is its own.
   */
  @Override
  public void inject(SyncAdapter syncAdapter) {
    syncAdapterMembersInjector.injectMembers(syncAdapter);
  }

  /**
   * Each injection resolves a new MfpApi next to the shared DbModel.
   */
  @Override
  public void inject(LoadMfpDataService loadMfpDataService) {
    loadMfpDataServiceMembersInjector.injectMembers(loadMfpDataService);
  }

  @Override
  public void inject(GoogleNowIntentService googleNowIntentService) {
    googleNowIntentServiceMembersInjector.injectMembers(googleNowIntentService);
  }

  @Override
  public void inject(NotificationReceiverIntentService notificationReceiverIntentService) {
    notificationReceiverIntentServiceMembersInjector.injectMembers(notificationReceiverIntentService);
  }

  @Override
  public void inject(DebugHomeActivity debugHomeActivity) {
    debugHomeActivityMembersInjector.injectMembers(debugHomeActivity);
  }

  @Override
  public void inject(HotTopicListRemoteViewsFactory hotTopicListRemoteViewsFactory) {
    hotTopicListRemoteViewsFactoryMembersInjector.injectMembers(hotTopicListRemoteViewsFactory);
  }

  @Override
  public void inject(ClickableTextView clickableTextView) {
    clickableTextViewMembersInjector.injectMembers(clickableTextView);
  }

  @Override
  public void inject(GoogleVoiceActionActivity googleVoiceActionActivity) {
    googleVoiceActionActivityMembersInjector.injectMembers(googleVoiceActionActivity);
  }

  /**
   * The community dispatcher handed over here comes from its factory, already carrying UserInfo.
   */
  @Override
  public void inject(LinkDispatcher linkDispatcher) {
    linkDispatcherMembersInjector.injectMembers(linkDispatcher);
  }

  @Override
  public void inject(UrlDecoderActivity urlDecoderActivity) {
    urlDecoderActivityMembersInjector.injectMembers(urlDecoderActivity);
  }

  @Override
  public void inject(RegistrationService registrationService) {
    registrationServiceMembersInjector.injectMembers(registrationService);
  }

  @Override
  public void inject(CategoryActivity categoryActivity) {
    categoryActivityMembersInjector.injectMembers(categoryActivity);
  }

  @Override
  public void inject(ChapterActivity chapterActivity) {
    chapterActivityMembersInjector.injectMembers(chapterActivity);
  }

  @Override
  public void inject(ReviewActivity reviewActivity) {
    reviewActivityMembersInjector.injectMembers(reviewActivity);
  }

  @Override
  public void inject(ReviewsActivity reviewsActivity) {
    reviewsActivityMembersInjector.injectMembers(reviewsActivity);
  }

  @Override
  public void inject(ReviewDetailClinicActivity reviewDetailClinicActivity) {
    reviewDetailClinicActivityMembersInjector.injectMembers(reviewDetailClinicActivity);
  }

  @Override
  public void inject(FertilityDetailsActivity fertilityDetailsActivity) {
    fertilityDetailsActivityMembersInjector.injectMembers(fertilityDetailsActivity);
  }

  @Override
  public void inject(FertilitySearchResultActivity fertilitySearchResultActivity) {
    fertilitySearchResultActivityMembersInjector.injectMembers(fertilitySearchResultActivity);
  }

  @Override
  public void inject(FertilitySearchActivity fertilitySearchActivity) {
    fertilitySearchActivityMembersInjector.injectMembers(fertilitySearchActivity);
  }

  /**
   * FertilityHome receives the location service directly, as well as through the shared
   * GlowLocationManager.
   */
  @Override
  public void inject(FertilityHome fertilityHome) {
    fertilityHomeMembersInjector.injectMembers(fertilityHome);
  }

  @Override
  public void inject(LocationSearchActivity locationSearchActivity) {
    locationSearchActivityMembersInjector.injectMembers(locationSearchActivity);
  }

  @Override
  public void inject(WebInterfaceImpl webInterface) {
    webInterfaceImplMembersInjector.injectMembers(webInterface);
  }

  @Override
  public void inject(GGHome ggHome) {
    ggHomeMembersInjector.injectMembers(ggHome);
  }

  @Override
  public void inject(ReminderEditorDialogFragment reminderEditorDialogFragment) {
    reminderEditorDialogFragmentMembersInjector.injectMembers(reminderEditorDialogFragment);
  }

  @Override
  public void inject(InsightFragment insightFragment) {
    insightFragmentMembersInjector.injectMembers(insightFragment);
  }

  @Override
  public void inject(MyCycleFragment myCycleFragment) {
    myCycleFragmentMembersInjector.injectMembers(myCycleFragment);
  }

  @Override
  public void inject(UpdateInsightsService updateInsightsService) {
    updateInsightsServiceMembersInjector.injectMembers(updateInsightsService);
  }

  @Override
  public void inject(ChartOverviewFragment chartOverviewFragment) {
    chartOverviewFragmentMembersInjector.injectMembers(chartOverviewFragment);
  }

  /**
   * Uses a noOp injector, so the view is passed in and left unchanged. No field or provider is
   * involved.
   */
  @Override
  public void inject(ChartSegmentView chartSegmentView) {
    MembersInjectors.<ChartSegmentView>noOp().injectMembers(chartSegmentView);
  }

  /**
   * ChartFragment shares ResourceUtil, the chart data manager and DbModel with the other chart
   * screens.
   */
  @Override
  public void inject(ChartFragment chartFragment) {
    chartFragmentMembersInjector.injectMembers(chartFragment);
  }

  @Override
  public void inject(NutritionChartFragment nutritionChartFragment) {
    nutritionChartFragmentMembersInjector.injectMembers(nutritionChartFragment);
  }

  @Override
  public void inject(AlertHome alertHome) {
    alertHomeMembersInjector.injectMembers(alertHome);
  }

  @Override
  public void inject(NotificationFragment notificationFragment) {
    notificationFragmentMembersInjector.injectMembers(notificationFragment);
  }

  @Override
  public void inject(ReminderFragment reminderFragment) {
    reminderFragmentMembersInjector.injectMembers(reminderFragment);
  }

  @Override
  public void inject(ReminderService reminderService) {
    reminderServiceMembersInjector.injectMembers(reminderService);
  }

  @Override
  public void inject(InsightDialogFragment insightDialogFragment) {
    insightDialogFragmentMembersInjector.injectMembers(insightDialogFragment);
  }

  @Override
  public void inject(InsightLinkActivity insightLinkActivity) {
    insightLinkActivityMembersInjector.injectMembers(insightLinkActivity);
  }

  @Override
  public void inject(BbtChartActivity bBTChartActivity) {
    bbtChartActivityMembersInjector.injectMembers(bBTChartActivity);
  }

  @Override
  public void inject(ChartOverlayOptionsActivity chartOverlayOptionsActivity) {
    chartOverlayOptionsActivityMembersInjector.injectMembers(chartOverlayOptionsActivity);
  }

  @Override
  public void inject(ChartOverlayActivity chartOverlayActivity) {
    chartOverlayActivityMembersInjector.injectMembers(chartOverlayActivity);
  }

  @Override
  public void inject(ShareActivity shareActivity) {
    shareActivityMembersInjector.injectMembers(shareActivity);
  }

  @Override
  public void inject(ChartLegendActivity chartLegendActivity) {
    chartLegendActivityMembersInjector.injectMembers(chartLegendActivity);
  }

  @Override
  public void inject(OverviewPatternView overviewPatternView) {
    overviewPatternViewMembersInjector.injectMembers(overviewPatternView);
  }

  @Override
  public void inject(PatternDetailActivity patternDetailActivity) {
    patternDetailActivityMembersInjector.injectMembers(patternDetailActivity);
  }

  @Override
  public void inject(PatternActivity patternActivity) {
    patternActivityMembersInjector.injectMembers(patternActivity);
  }

  /**
   * ProfileFragment's injector has the longest list, ten providers. It mixes shared managers with
   * unscoped services, so each injection resolves new GroupService, UserInfo and
   * StatusChangeManager objects.
   */
  @Override
  public void inject(ProfileFragment profileFragment) {
    profileFragmentMembersInjector.injectMembers(profileFragment);
  }

  @Override
  public void inject(InvitePartnerDialogFragment invitePartnerDialogFragment) {
    invitePartnerDialogFragmentMembersInjector.injectMembers(invitePartnerDialogFragment);
  }

  @Override
  public void inject(DisconnectPartnerDialogFragment disconnectPartnerDialogFragment) {
    disconnectPartnerDialogFragmentMembersInjector.injectMembers(disconnectPartnerDialogFragment);
  }

  @Override
  public void inject(ExportPdfDataReportDialogFragment exportPdfDataReportDialogFragment) {
    exportPdfDataReportDialogFragmentMembersInjector.injectMembers(exportPdfDataReportDialogFragment);
  }

  @Override
  public void inject(MakeUpInfoDialogFragment makeUpInfoDialogFragment) {
    makeUpInfoDialogFragmentMembersInjector.injectMembers(makeUpInfoDialogFragment);
  }

  @Override
  public void inject(PredictionOnInfoDialogFragment predictionOnInfoDialogFragment) {
    predictionOnInfoDialogFragmentMembersInjector.injectMembers(predictionOnInfoDialogFragment);
  }

  @Override
  public void inject(TreatmentHistoryActivity treatmentHistoryActivity) {
    treatmentHistoryActivityMembersInjector.injectMembers(treatmentHistoryActivity);
  }

  @Override
  public void inject(CongratsPregnantDialogFragment congratsPregnantDialogFragment) {
    congratsPregnantDialogFragmentMembersInjector.injectMembers(congratsPregnantDialogFragment);
  }

  /**
   * Settings shares PeriodManager, UserManager and DbModel with the rest of the app and resolves
   * its own UserService and GlowAccounts.
   */
  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(GenderPicker$WarningDialog warningDialog) {
    warningDialogMembersInjector.injectMembers(warningDialog);
  }

  @Override
  public void inject(StatusChangeActivity statusChangeActivity) {
    statusChangeActivityMembersInjector.injectMembers(statusChangeActivity);
  }

  @Override
  public void inject(TreatmentChangeActivity treatmentChangeActivity) {
    treatmentChangeActivityMembersInjector.injectMembers(treatmentChangeActivity);
  }

  @Override
  public void inject(FertilityTestingWorkupActivity fertilityTestingWorkupActivity) {
    fertilityTestingWorkupActivityMembersInjector.injectMembers(fertilityTestingWorkupActivity);
  }

  @Override
  public void inject(ThirdPartyConnectionActivity thirdPartyConnectionActivity) {
    thirdPartyConnectionActivityMembersInjector.injectMembers(thirdPartyConnectionActivity);
  }

  @Override
  public void inject(PrimeBaseActivity primeBaseActivity) {
    primeBaseActivityMembersInjector.injectMembers(primeBaseActivity);
  }

  /**
   * Each BlurrBaseActivity injection builds a new ChatClient and ChatService but shares the
   * community BuildInfo.
   */
  @Override
  public void inject(BlurrBaseActivity blurrBaseActivity) {
    blurrBaseActivityMembersInjector.injectMembers(blurrBaseActivity);
  }

  @Override
  public void inject(TopicDetailActivity topicDetailActivity) {
    topicDetailActivityMembersInjector.injectMembers(topicDetailActivity);
  }

  @Override
  public void inject(StickerPackGatingDialogActivity stickerPackGatingDialogActivity) {
    stickerPackGatingDialogActivityMembersInjector.injectMembers(stickerPackGatingDialogActivity);
  }

  /**
   * MessageActivity and RequestInActivity use identical provider lists, so the two screens are set
   * up from the same bindings.
   */
  @Override
  public void inject(MessageActivity messageActivity) {
    messageActivityMembersInjector.injectMembers(messageActivity);
  }

  @Override
  public void inject(RequestInActivity requestInActivity) {
    requestInActivityMembersInjector.injectMembers(requestInActivity);
  }

  @Override
  public void inject(CommunitySettingActivity communitySettingActivity) {
    communitySettingActivityMembersInjector.injectMembers(communitySettingActivity);
  }

  @Override
  public void inject(ExploreActivity exploreActivity) {
    exploreActivityMembersInjector.injectMembers(exploreActivity);
  }

  @Override
  public void inject(GroupCreatorActivity groupCreatorActivity) {
    groupCreatorActivityMembersInjector.injectMembers(groupCreatorActivity);
  }

  @Override
  public void inject(MyGroupsActivity myGroupsActivity) {
    myGroupsActivityMembersInjector.injectMembers(myGroupsActivity);
  }

  @Override
  public void inject(ReplyCreatorActivity replyCreatorActivity) {
    replyCreatorActivityMembersInjector.injectMembers(replyCreatorActivity);
  }

  @Override
  public void inject(ReplyDetailActivity replyDetailActivity) {
    replyDetailActivityMembersInjector.injectMembers(replyDetailActivity);
  }

  @Override
  public void inject(StickerReplyActivity stickerReplyActivity) {
    stickerReplyActivityMembersInjector.injectMembers(stickerReplyActivity);
  }

  @Override
  public void inject(TopicCreatorActivity topicCreatorActivity) {
    topicCreatorActivityMembersInjector.injectMembers(topicCreatorActivity);
  }

  @Override
  public void inject(ProfileEditorActivity profileEditorActivity) {
    profileEditorActivityMembersInjector.injectMembers(profileEditorActivity);
  }

  @Override
  public void inject(UserProfileActivity userProfileActivity) {
    userProfileActivityMembersInjector.injectMembers(userProfileActivity);
  }

  @Override
  public void inject(UserProfilePremiumActivity userProfilePremiumActivity) {
    userProfilePremiumActivityMembersInjector.injectMembers(userProfilePremiumActivity);
  }

  @Override
  public void inject(GlowArticleActivity glowArticleActivity) {
    glowArticleActivityMembersInjector.injectMembers(glowArticleActivity);
  }

  @Override
  public void inject(GlowArticleHomeActivity glowArticleHomeActivity) {
    glowArticleHomeActivityMembersInjector.injectMembers(glowArticleHomeActivity);
  }

  @Override
  public void inject(BookmarkTopicActivity bookmarkTopicActivity) {
    bookmarkTopicActivityMembersInjector.injectMembers(bookmarkTopicActivity);
  }

  @Override
  public void inject(ProfileDispatchActivity profileDispatchActivity) {
    profileDispatchActivityMembersInjector.injectMembers(profileDispatchActivity);
  }

  @Override
  public void inject(AlcPricingTransparentActivity alcPricingTransparentActivity) {
    alcPricingTransparentActivityMembersInjector.injectMembers(alcPricingTransparentActivity);
  }

  /**
   * CommunityHome and CommunityHomeBrizo are injected from the same six providers, so both see the
   * same PackManager while each gets its own ChatClient.
   */
  @Override
  public void inject(CommunityHome communityHome) {
    communityHomeMembersInjector.injectMembers(communityHome);
  }

  @Override
  public void inject(CommunityHomeBrizo communityHomeBrizo) {
    communityHomeBrizoMembersInjector.injectMembers(communityHomeBrizo);
  }

  @Override
  public void inject(FeedsTopicsFragment feedsTopicsFragment) {
    feedsTopicsFragmentMembersInjector.injectMembers(feedsTopicsFragment);
  }

  @Override
  public void inject(RecommendedGroupArraysFragment recommendedGroupArraysFragment) {
    recommendedGroupArraysFragmentMembersInjector.injectMembers(recommendedGroupArraysFragment);
  }

  @Override
  public void inject(GroupDetailFragment groupDetailFragment) {
    groupDetailFragmentMembersInjector.injectMembers(groupDetailFragment);
  }

  @Override
  public void inject(GroupDiscoverFragment groupDiscoverFragment) {
    groupDiscoverFragmentMembersInjector.injectMembers(groupDiscoverFragment);
  }

  @Override
  public void inject(GroupListFragment groupListFragment) {
    groupListFragmentMembersInjector.injectMembers(groupListFragment);
  }

  @Override
  public void inject(TopicDetailFragment topicDetailFragment) {
    topicDetailFragmentMembersInjector.injectMembers(topicDetailFragment);
  }

  @Override
  public void inject(PackPickerView packPickerView) {
    packPickerViewMembersInjector.injectMembers(packPickerView);
  }

  @Override
  public void inject(BlockButton blockButton) {
    blockButtonMembersInjector.injectMembers(blockButton);
  }

  @Override
  public void inject(FollowButton followButton) {
    followButtonMembersInjector.injectMembers(followButton);
  }

  @Override
  public void inject(PremiumAuthorProfileView premiumAuthorProfileView) {
    premiumAuthorProfileViewMembersInjector.injectMembers(premiumAuthorProfileView);
  }

  @Override
  public void inject(DiscoverExploreBannerView discoverExploreBannerView) {
    discoverExploreBannerViewMembersInjector.injectMembers(discoverExploreBannerView);
  }

  @Override
  public void inject(LikeView likeView) {
    likeViewMembersInjector.injectMembers(likeView);
  }

  /**
   * BaseSponsorAdView receives the shared AdManager. Its AdPrefs, dispatcher factory and Thumbor
   * are resolved anew for each view.
   */
  @Override
  public void inject(BaseSponsorAdView baseSponsorAdView) {
    baseSponsorAdViewMembersInjector.injectMembers(baseSponsorAdView);
  }

  @Override
  public void inject(TopicItemViewHolder topicItemViewHolder) {
    topicItemViewHolderMembersInjector.injectMembers(topicItemViewHolder);
  }

  @Override
  public void inject(GroupItemViewHolder groupItemViewHolder) {
    groupItemViewHolderMembersInjector.injectMembers(groupItemViewHolder);
  }

  @Override
  public void inject(SearchedCommentItemViewHolder searchedCommentItemViewHolder) {
    searchedCommentItemViewHolderMembersInjector.injectMembers(searchedCommentItemViewHolder);
  }

  @Override
  public void inject(SubReplyAdapter subReplyAdapter) {
    subReplyAdapterMembersInjector.injectMembers(subReplyAdapter);
  }

  @Override
  public void inject(ReplyViewHolder replyViewHolder) {
    replyViewHolderMembersInjector.injectMembers(replyViewHolder);
  }

  @Override
  public void inject(CommentViewHolder commentViewHolder) {
    commentViewHolderMembersInjector.injectMembers(commentViewHolder);
  }

  /**
   * The receiver gets a new ChatClient on each injection but always the one memoized notifications
   * helper.
   */
  @Override
  public void inject(BlurrPushNotificationReceiver blurrPushNotificationReceiver) {
    blurrPushNotificationReceiverMembersInjector.injectMembers(blurrPushNotificationReceiver);
  }

  @Override
  public void inject(PurchaseStrategy purchaseStrategy) {
    purchaseStrategyMembersInjector.injectMembers(purchaseStrategy);
  }

  @Override
  public void inject(UserListAdapter userListAdapter) {
    userListAdapterMembersInjector.injectMembers(userListAdapter);
  }

  @Override
  public void inject(ProfileFeedsReplyViewHolder profileFeedsReplyViewHolder) {
    profileFeedsReplyViewHolderMembersInjector.injectMembers(profileFeedsReplyViewHolder);
  }

  /**
   * Resolves the unscoped GroupService binding on each call, running CommunityModule again over
   * the community client.
   */
  @Override
  public GroupService getGroupService() {
    return groupServiceProvider.get();
  }

  /**
   * Each call passes through CommunityModule's mapping and builds a new UserInfoImpl.
   */
  @Override
  public UserInfo getUserInfo() {
    return provideUserInfoProvider.get();
  }

  /**
   * Combines the account handler with the shared PhotoStore that the home, profile and creator
   * screens also use.
   */
  @Override
  public void inject(PhotoTopicImageSourceChooserActivity photoTopicImageSourceChooserActivity) {
    photoTopicImageSourceChooserActivityMembersInjector.injectMembers(photoTopicImageSourceChooserActivity);
  }
}
