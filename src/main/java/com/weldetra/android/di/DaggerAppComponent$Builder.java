/*
 * Holds the AppModule, TrionModule and CommunityModule that DaggerAppComponent reads while wiring
 * providers in initialize.
 */
package com.weldetra.android.di;

public final class DaggerAppComponent$Builder {
  AppModule appModule;

  TrionModule trionModule;

  CommunityModule communityModule;

  DaggerAppComponent$Builder(byte marker) {
    this();
  }

  private DaggerAppComponent$Builder() {  
  }
}
