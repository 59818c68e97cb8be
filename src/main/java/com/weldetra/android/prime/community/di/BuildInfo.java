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
   * Whether the build talks to the production forum (CommunityModulePartial asks it).
   */
  boolean isProductionForum();

  /**
   * Whether the build talks to the production chat (CommunityModulePartial asks it).
   */
  boolean isProductionChat();
}
