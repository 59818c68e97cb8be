package com.weldetra.android.prime.community.di;

/**
 * What the community module needs to know about the app build it runs in; the app provides it
 * (CommunityModule.provideBuildInfo).
 */
public interface BuildInfo {
  /**
   * Base address of the community server, e.g. used to build banner image URLs.
   */
  String getBaseUrl();

  String getHost();

  String getVersionName();

  boolean isDebug();

  /**
   * Whether this build talks to the production chat server.
   */
  boolean isProductionChat();

  /**
   * Whether this build talks to the production forum server.
   */
  boolean isProductionForum();
}
