package com.weldetra.android.di;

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
}
