package com.weldetra.android.request;

import android.net.Uri;

import com.weldetra.android.di.AppModule;

public class ServerApi {
  /**
   * Relative paths are appended to this base.
   */
  public static final Uri appUri = Uri.parse("https://app.vendor.example");

  public static final Uri websiteUri = Uri.parse("https://vendor.example");

  /**
   * The web pages the app opens inside itself (tooltips' terms) hang below the app's site.
   */
  public static final Uri baseUri = appUri;

  /**
   * The API the REST services call, and the two endpoints that are posted to directly.
   */
  public static final Uri BASE_URI = Uri.parse(AppModule.apiBaseUrl());
  public static final Uri PUSH = Uri.withAppendedPath(BASE_URI, "v2/users/push");
  public static final Uri PROFILE_IMAGE = Uri.withAppendedPath(BASE_URI, "users/upload_image");

  /**
   * The query string is passed as part of the path segment, so it may be encoded rather than
   * parsed as a query.
   */
  public static final Uri storiesUri = Uri.withAppendedPath(appUri, "stories?inapp=1");

  /**
   * The success stories page, as the string the custom tab opens.
   */
  public static final String SUCCESS_STORY_URL = storiesUri.toString();

  // Short url
  public static final Uri shortUrlUri;

  public static final Uri tooltipUri;

  // The help center's pages
  public static final Uri FAQ_URL;
  public static final Uri TERMS_OF_SERVICE_URL;
  public static final Uri PRIVACY_POLICY_URL;
  public static final Uri BLOG_URL;
  public static final Uri WEBSITE_URL = websiteUri;

  static {
    // The home and download paths, the fertility program page and the bare "a" path are not kept.
    FAQ_URL = Uri.withAppendedPath(appUri, "faq?inapp=1");
    Uri.withAppendedPath(appUri, "home?inapp=1");
    TERMS_OF_SERVICE_URL = Uri.withAppendedPath(appUri, "tos?inapp=1");
    PRIVACY_POLICY_URL = Uri.withAppendedPath(appUri, "privacy?inapp=1");
    shortUrlUri = Uri.withAppendedPath(appUri, "a/d");
    BLOG_URL = Uri.parse("http://blog.vendor.example");
    Uri.parse("https://vendor.example/fertility-program");
    Uri.withAppendedPath(appUri, "a");
    // Custom scheme for use inside the app, with no path.
    tooltipUri = new Uri.Builder().scheme("glow").authority("tooltip").build();
    Uri.withAppendedPath(appUri, "cn/download");
  }
}
