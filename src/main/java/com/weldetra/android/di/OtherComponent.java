/*
 * Gathers member-injection methods for types not grouped elsewhere: fertility screens, link and
 * URL handling, notification and other services, article screens, a debug screen, a text widget
 * and an app-widget list factory. AppComponent extends it, so every method is implemented by the
 * generated singleton component and draws on the same graph as the other interfaces.
 */
package com.weldetra.android.di;

import com.weldetra.android.fertility.details.FertilityDetailsActivity;
import com.weldetra.android.fertility.home.FertilityHome;
import com.weldetra.android.fertility.home.LocationSearchActivity;
import com.weldetra.android.fertility.review.ReviewActivity;
import com.weldetra.android.fertility.review.ReviewDetailClinicActivity;
import com.weldetra.android.fertility.review.ReviewsActivity;
import com.weldetra.android.fertility.search.FertilitySearchActivity;
import com.weldetra.android.fertility.search.FertilitySearchResultActivity;
import com.weldetra.android.fertility.web.WebInterfaceImpl;
import com.weldetra.android.link.LinkDispatcher;
import com.weldetra.android.notification.NotificationReceiverIntentService;
import com.weldetra.android.notification.RegistrationService;
import com.weldetra.android.service.GoogleNowIntentService;
import com.weldetra.android.service.GoogleVoiceActionActivity;
import com.weldetra.android.service.LoadMfpDataService;
import com.weldetra.android.ui.UrlDecoderActivity;
import com.weldetra.android.ui.article.CategoryActivity;
import com.weldetra.android.ui.article.ChapterActivity;
import com.weldetra.android.ui.debug.DebugHomeActivity;
import com.weldetra.android.ui.widget.ClickableTextView;
import com.weldetra.android.ui.widget.appwidget.HotTopicListRemoteViewsFactory;

public interface OtherComponent {
  
  void inject(FertilityDetailsActivity fertilityDetailsActivity);

  void inject(FertilityHome fertilityHome);

  void inject(LocationSearchActivity locationSearchActivity);

  void inject(ReviewActivity reviewActivity);

  void inject(ReviewDetailClinicActivity reviewDetailClinicActivity);

  void inject(ReviewsActivity reviewsActivity);

  void inject(FertilitySearchActivity fertilitySearchActivity);

  void inject(FertilitySearchResultActivity fertilitySearchResultActivity);

  /**
   * The argument must be statically typed as WebInterfaceImpl or a subclass; a reference typed
   * only as a supertype will not match this overload.
   */
  void inject(WebInterfaceImpl webInterface);

  /**
   * Usable from any object that holds the component, not only screens; the instance must be
   * injected before its injected members are read.
   */
  void inject(LinkDispatcher linkDispatcher);

  void inject(NotificationReceiverIntentService notificationReceiverIntentService);

  void inject(RegistrationService registrationService);

  void inject(GoogleNowIntentService googleNowIntentService);

  void inject(GoogleVoiceActionActivity googleVoiceActionActivity);

  void inject(LoadMfpDataService loadMfpDataService);

  void inject(UrlDecoderActivity urlDecoderActivity);

  void inject(CategoryActivity categoryActivity);

  void inject(ChapterActivity chapterActivity);

  void inject(DebugHomeActivity debugHomeActivity);

  void inject(ClickableTextView clickableTextView);

  /**
   * Like the others, this returns void and fills the given instance; calling it again overwrites
   * the injected fields with values from the graph.
   */
  void inject(HotTopicListRemoteViewsFactory hotTopicListRemoteViewsFactory);

}
