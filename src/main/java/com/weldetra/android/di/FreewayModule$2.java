/*
 * Implements IAppInfo, the host-app facade that the React Native layer calls for user, device,
 * premium, sidebar, notification and navigation data. Many interface methods are one-line
 * hand-offs to a helper in this class with a different name, so the helper decides what an
 * interface method returns, not the method's own name. Sidebar requests are posted as
 * ChangeSideBarStatusEvent on the Train bus, and the open state is read from MainActivity's static
 * flag. Navigation helpers start activities from the held context, user data comes from UserPrefs
 * and GlowAccounts, and premium state comes from Swerve's plan manager.
 */
package com.weldetra.android.di;

import util.StringUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import app.data.daily.ReactExceptionRunnable;

import com.appsflyer.AppsFlyerLib;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactPackage;
import com.weldetra.android.event.ChangeSideBarStatusEvent;
import com.weldetra.android.freeway.bundle.BundleInfo;
import com.weldetra.android.freeway.bundle.BundleUtils;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.premium.RNUserPlanManager;
import com.weldetra.android.freeway.premium.model.UserPlans;
import com.weldetra.android.freeway.premium.prefs.UserPlanPrefs;
import com.weldetra.android.freeway.util.NativeNavigatorUtil;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.User;
import com.weldetra.android.notification.NTFCustomizeActivity;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.roomdb.dao.NotificationDao;
import com.weldetra.android.swerve.Swerve;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.alert.NotificationActivity;
import com.weldetra.android.ui.home.MainActivity;
import com.weldetra.android.utils.DeviceUtil;
import com.weldetra.log.Blaster;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import timber.log.Timber;

class FreewayModule$2 implements IAppInfo {
  public final Context context;
  public final GlowAccounts accounts;
  /**
   * The factory passes in the ForumReactPackage provider. Its get runs on each getReactPackages
   * call rather than once at construction.
   */
  public final Provider reactPackageProvider;
  public final NotificationDao notificationDao;

  public final int getUnreadNotificationCount() {
    // A new LocalUserPrefs is read on every call, so the count always uses the latest read time.
    // The long count is narrowed to int by the cast.
    long lastReadTime = new LocalUserPrefs(context).getNtfLastReadTime();
    // Without a stored read time every notification counts
    return (int) (lastReadTime <= 0L ? notificationDao.count() : notificationDao.countByUser(lastReadTime));
  }

  public final String getBundleVersion(Context context) {
    // The BundleInfo is the second element of the pair returned for the bundle named emma. A null
    // pair or a null BundleInfo throws here, before anything is logged.
    String version = ((BundleInfo) BundleUtils.getBundleLocation(context, "emma", false).second).getVersion();
    // The value logged as the null check is the constant false, not a test of the pair.
    Object[] args = {false};
    Timber.Forest forest = Timber.Forest;
    forest.d("IAppInfo  pair == null: %s", args);
    forest.d("IAppInfo  bundleVersion : %s", version);
    return version;
  }

  public final void openSideBar(String s) {
    Objects.requireNonNull(MainActivity.companion);
    // Opening is left to whatever subscribes on the Train bus, and the string argument travels in
    // the event unchanged. The companion check above has no effect on the event.
    Train.getInstance().post(new ChangeSideBarStatusEvent(s, true));
  }

  public final void closeSideBar(String s) {
    Objects.requireNonNull(MainActivity.companion);
    Train.getInstance().post(new ChangeSideBarStatusEvent(s, false));
  }

  public final boolean isSideBarOpen() {
    Objects.requireNonNull(MainActivity.companion);
    // Reads MainActivity's static flag directly, so the answer is whatever was last stored there,
    // not the outcome of any event still pending.
    return MainActivity.sideBarOpen;
  }

  public final void toggleSideBar(String s) {
    MainActivity.Companion companion = MainActivity.companion;
    Objects.requireNonNull(companion);
    // Posts the opposite of the current flag. An open sidebar gets a close event (false) and a
    // closed one gets an open event (true).
    if (MainActivity.sideBarOpen) {
      Objects.requireNonNull(companion);
      Train.getInstance().post(new ChangeSideBarStatusEvent(s, false));
    } else {
      Objects.requireNonNull(companion);
      Train.getInstance().post(new ChangeSideBarStatusEvent(s, true));
    }
  }

  public final String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // The manufacturer is added only when the model does not already start with it, and the test
    // is case-sensitive. For example, maker Maker with model Z1 gives "Maker Z1", while model
    // "Maker Z1" stays as it is.
    return !model.startsWith(manufacturer) ? StringUtils.concat(manufacturer, " ", model) : model;
  }

  public final void handleException(Exception e) {
    Object[] args = new Object[0];
    // Logs and reports the exception first, then queues ReactExceptionRunnable on the main looper.
    // That runnable therefore runs on the UI thread even when the exception came from a background
    // thread.
    Timber.Forest.e(e, "React Native exception", args);
    FirebaseCrashlytics.getInstance().recordException(e);
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new ReactExceptionRunnable(context));
  }

  public final boolean shouldShowPremiumLook() {
    // Both conditions must hold: the plan manager reports premium, and the saved UserPlans has
    // showPremiumLook set. A non-premium user, or no saved plans, gives false.
    boolean premium = Swerve.getUserPlanManager().isPremium();
    boolean showPremiumLook = false;
    if (premium) {
      RNUserPlanManager manager = Swerve.getUserPlanManager();
      Objects.requireNonNull(manager);
      UserPlans plans = new UserPlanPrefs(manager.getApplicationContext()).loadUserPlans();
      if (plans == null ? false : plans.showPremiumLook) {
        showPremiumLook = true;
      }
    }
    return showPremiumLook;
  }

  public final void openNotifications() {
    Intent intent = new Intent(context, NotificationActivity.class);
    intent.setFlags(268435456);
    context.startActivity(intent);
  }

  public final Object getUser() {
    UserPrefs prefs = UserPrefs.companion.getInstance(context);
    // Missing "location", "bio" and "backgroundImage" stay null; a missing "email_verified" or
    // "receive_push_notification" reads as 0 and a missing birthday as "".
    return new User(prefs.getUserId(), prefs.getEmail(), prefs.getFirstName(), prefs.getLastName(),
        prefs.getGenderCode(), prefs.getString2("location", null), prefs.getProfileImageUrl(),
        prefs.getInt2("receive_push_notification", 0), prefs.getStatus(),
        prefs.getInt2("email_verified", 0), Objects.toString(prefs.getBirthday(), ""),
        prefs.getString2("bio", null), prefs.getString2("backgroundImage", null),
        prefs.getTimeCreated());
  }

  public final void openNotificationSettings() {
    Intent intent = new Intent(context, NTFCustomizeActivity.class);
    intent.setFlags(268435456);
    context.startActivity(intent);
  }

  public FreewayModule$2(Context context, GlowAccounts accounts, Provider provider, NotificationDao dao) {
    this.context = context;
    this.accounts = accounts;
    this.reactPackageProvider = provider;
    this.notificationDao = dao;
  }

  @Override
  public final void logEvent(String s, Map<String, String> map) {
    Blaster.logEvent(s, map);
  }

  @Override
  public final boolean isPremium() {
    return Swerve.getUserPlanManager().isPremium();
  }

  /** The build number: AppInfoModule's "buildNumber" constant reads it. */
  @Override
  public final String getPackageName() {
    return getVersionCode();
  }

  /** The device model: AppInfoModule's "deviceModel" constant reads it. */
  @Override
  public final String getAuthToken() {
    return getDeviceName();
  }

  /**
   * This method is empty, as are syncUserData, openPremiumPage, onLogout, clearCache,
   * reloadBundle, onPurchaseCompleted and requestReview below. As a result, refreshSession,
   * logout, clearSession and resetState, which forward to these, have no effect.
   */
  public final void refreshUserInfo() {}

  public final void syncUserData() {}

  public final String getDeviceId() {
    return DeviceUtil.getDeviceId(context);
  }

  public final void openPremiumPage() {}

  /** The premium home with the ad-free offer, with the ad unit as the page source. */
  @Override
  public final Intent buildHideAdIntent(String adUnitId) {
    // Targets the same adfree page as getAdFreeIntent, but this method passes the ad unit id raw
    // while getAdFreeIntent prefixes it with dfp-ad:. For example, unit 123 gives 123 here and
    // dfp-ad:123 there.
    return NativeNavigatorUtil.buildIntent(context, "adfree", adUnitId);
  }

  public final String getVersionCode() {
    // The value is fixed at 91602 and returned as the string "91602". getPackageName returns it
    // too, so changing the build number means editing this literal.
    return String.valueOf(91602);
  }

  public final void onLogout() {}

  public final void clearCache() {}

  public final String getAppsFlyerUid() {
    return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
  }

  @Override
  public final ReactPackage[] getReactPackages() {
    // Builds a new array on each call, with the provider's package first and a new
    // ReactVideoPackage second. The cast throws ClassCastException if the provider yields
    // something other than a ReactPackage.
    return new ReactPackage[]{(ReactPackage) reactPackageProvider.get(), new ReactVideoPackage()};
  }

  public final Intent getAdFreeIntent(String s) {
    return NativeNavigatorUtil.buildIntent(context, "adfree", "dfp-ad:" + s);
  }

  /**
   * The app's package name, which the purchase checks send as "package_name" (IapAgent,
   * GLRNStoreKitModule) and AppInfoModule exports as "packageName".
   */
  @Override
  public final String getUserId() {
    return context.getPackageName();
  }

  public final void reloadBundle() {}

  public final void onPurchaseCompleted() {}

  public final void requestReview() {}

  // IAppInfo, as the React Native side calls it: each member hands over to the host-app service
  // above that its callers expect (AppInfoModule, RNExceptionHandler, RestRequestInterceptor,
  // BundleManager, ReactInstanceManagerProvider).

  @Override
  public final void onPause() {}

  /**
   * onPause above and onStart, initialize and onNoActivity here are all empty, so these calls from
   * the React side change nothing in the host.
   */
  @Override
  public final void onStart() {}

  @Override
  public final void initialize() {}

  @Override
  public final void onNoActivity() {}

  @Override
  public final void logout() {
    onLogout();
  }

  @Override
  public final void refreshSession() {
    refreshUserInfo();
  }

  @Override
  public final void clearSession() {
    clearCache();
  }

  /** Called once a downloaded bundle is in place. */
  @Override
  public final void resetState() {
    reloadBundle();
  }

  /** AppInfoModule.openNotificationSettingsPage. */
  @Override
  public final void onResume() {
    openNotificationSettings();
  }

  /** AppInfoModule.openNotifications. */
  @Override
  public final void showSplash() {
    openNotifications();
  }

  /** RNExceptionHandler reports each JS exception it survives here. */
  @Override
  public final void logException(Exception e) {
    handleException(e);
  }

  /** AppInfoModule.toggleSidebar. */
  @Override
  public final void setAuthToken(String s) {
    toggleSideBar(s);
  }

  /** AppInfoModule.showSidebar. */
  @Override
  public final void setUserToken(String s) {
    openSideBar(s);
  }

  /** AppInfoModule.hideSidebar. */
  @Override
  public final void openLink(String s) {
    closeSideBar(s);
  }

  /** AppInfoModule.getIsSidebarPresented. */
  @Override
  public final boolean isLoggedIn() {
    return isSideBarOpen();
  }

  /** A release build. */
  @Override
  public final boolean isDebug() {
    return false;
  }

  @Override
  public final String getBaseUrl() {
    // Read from AppModule.apiBaseUrl on every call rather than stored in this object.
    return AppModule.apiBaseUrl();
  }

  @Override
  public final Intent createIntent(String s) {
    return getAdFreeIntent(s);
  }

  @Override
  public final Object getCurrentUser() {
    return getUser();
  }

  @Override
  public final Object getCurrentUserAsync() {
    // Returns the same User that getUser builds synchronously; nothing is deferred.
    return getUser();
  }

  /** AppInfoModule's "appsFlyerUid" constant. */
  @Override
  public final String getEnvironment() {
    return getAppsFlyerUid();
  }

  /** AppInfoModule's unread notifications task. */
  @Override
  public final int getBuildNumber() {
    return getUnreadNotificationCount();
  }

  @Override
  public final String getAppVersion() {
    return DeviceUtil.getAppVersion(context);
  }

  /** The installed bundle's version, sent as the "RN-Version" header. */
  @Override
  public final String getDeviceId(Context context) {
    return getBundleVersion(context);
  }

  /** AppInfoModule's "deviceId" constant. */
  @Override
  public final String getLocale() {
    return getDeviceId();
  }

  @Override
  public final String getBundleId() {
    // Gives the same value as getUserId.
    return context.getPackageName();
  }

  @Override
  public final String getUserToken() {
    // The token is read from the held GlowAccounts on every call.
    return accounts.getToken();
  }

  @Override
  public final boolean isPremiumUser() {
    return isPremium();
  }

  @Override
  public final boolean isGuest() {
    // Guest status is the negation of GlowAccounts.isLoggedIn. It is separate from this class's
    // isLoggedIn, which returns the sidebar flag.
    return !accounts.isLoggedIn();
  }

  @Override
  public final boolean showPremiumLook() {
    return shouldShowPremiumLook();
  }

  /** The app has no registry feature. */
  @Override
  public final boolean hasRegistryFeature() {
    return false;
  }
}
