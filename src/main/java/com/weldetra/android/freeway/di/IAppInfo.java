package com.weldetra.android.freeway.di;

import android.content.Context;
import android.content.Intent;

import com.facebook.react.ReactPackage;

import java.util.Map;

/**
 * Encapsulates basic operations for client app.
 */
public interface IAppInfo {
  /**
   * Host-app services the React Native bridge modules rely on: session and auth state, lifecycle
   * callbacks, logging, app metadata and link handling.
   */
  void onPause();

  void logout();

  void refreshSession();

  boolean isPremium();

  void onStart();

  void logException(Exception e);

  void onResume();

  void setAuthToken(String authToken);

  boolean isLoggedIn();

  void showSplash();

  void clearSession();

  String getBaseUrl();

  void initialize();

  ReactPackage[] getReactPackages();

  Intent createIntent(String url);

  /**
   * The screen an external ad's "hide" menu item opens (the ad-free premium offer), for the ad
   * unit the menu belongs to.
   */
  Intent buildHideAdIntent(String adUnitId);

  boolean isDebug();

  void logEvent(String event, Map<String, String> props);

  void resetState();

  Object getCurrentUser();

  void setUserToken(String userToken);

  String getEnvironment();

  String getUserId();

  /**
   * The account id a store purchase is made under: the signed-in user's id.
   */
  default String billingAccountId() {
    return getUserId();
  }

  int getBuildNumber();

  String getAppVersion();

  String getDeviceId(Context context);

  String getPackageName();

  void openLink(String url);

  String getLocale();

  /**
   * Called when a module needs an Activity but none is attached.
   */
  void onNoActivity();

  String getAuthToken();

  String getBundleId();

  Object getCurrentUserAsync();

  String getUserToken();

  boolean isPremiumUser();

  boolean isGuest();

  boolean showPremiumLook();

  boolean hasRegistryFeature();
}
