package com.weldetra.android.di;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.rest.GoogleNowRestService;
import com.weldetra.android.ui.AccountMissingHandlerImpl;

import retrofit2.Retrofit;

/**
 * Module whose factories below require a non-null instance before providing anything.
 */
public class AppModule {

  /**
   * Base address of the app's REST API, read by provideRestAdapter and provideUserServicePlus.
   * The system property "api.base.url" sets it (ending in '/', as Retrofit requires); without it
   * the production address is used.
   */
  public static String apiBaseUrl() {
    return System.getProperty("api.base.url", "https://api.tracker.example/a/");
  }

  static GoogleNowRestService provideGoogleNowService(Retrofit retrofit) {
    return retrofit.create(GoogleNowRestService.class);
  }

  static GFService provideGFService(Retrofit retrofit) {
    return retrofit.create(GFService.class);
  }

  /**
   * Creates a new handler on each call; nothing here caches it.
   */
  static AccountMissingHandler provideAccountMissingHandler() {
    return new AccountMissingHandlerImpl();
  }
}
