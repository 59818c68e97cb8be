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

/**
 * Host-app services exposed to the React Native layer; several hooks are deliberately empty
 * no-ops.
 */
class FreewayModule$2 implements IAppInfo {
  public final Context context;
  public final GlowAccounts accounts;
  public final Provider reactPackageProvider;
  public final NotificationDao notificationDao;

  @Override
  public final int getUnreadNotificationCount() {
    // A value of zero or less means nothing has been read yet.
    long lastReadTime = new LocalUserPrefs(context).getLastNotificationReadTime();
    // Without a stored read time every notification counts
    return (int) (lastReadTime <= 0L ? notificationDao.countAll() : notificationDao.countAfter(lastReadTime));
  }

  @Override
  public final String getBundleVersion(Context context) {
    // Reads the version from the "emma" bundle; loadBundle's pair is used directly, so its second
    // element must be present.
    String version = ((BundleInfo) BundleUtils.loadBundle(context, "emma", false).second).getVersion();
    Object[] args = {false};
    Timber.Forest forest = Timber.Forest;
    // Always logs false here, since the pair is not actually checked.
    forest.d("IAppInfo  pair == null: %s", args);
    forest.d("IAppInfo  bundleVersion : %s", version);
    return version;
  }

  @Override
  public final void openSideBar(String s) {
    Objects.requireNonNull(MainActivity.companion);
    Train.getInstance().post(new ChangeSideBarStatusEvent(s, true));
  }

  @Override
  public final void closeSideBar(String s) {
    Objects.requireNonNull(MainActivity.companion);
    Train.getInstance().post(new ChangeSideBarStatusEvent(s, false));
  }

  @Override
  public final boolean isSideBarOpen() {
    Objects.requireNonNull(MainActivity.companion);
    return MainActivity.sideBarOpen;
  }

  @Override
  public final void toggleSideBar(String s) {
    MainActivity.Companion companion = MainActivity.companion;
    Objects.requireNonNull(companion);
    // Posts the opposite of the current static flag; the flag itself is only changed by whoever
    // handles the event.
    if (MainActivity.sideBarOpen) {
      Objects.requireNonNull(companion);
      Train.getInstance().post(new ChangeSideBarStatusEvent(s, false));
    } else {
      Objects.requireNonNull(companion);
      Train.getInstance().post(new ChangeSideBarStatusEvent(s, true));
    }
  }

  @Override
  public final String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // Avoids repeating the maker when the model already starts with it, e.g. "Pixel 7" with
    // "Google" gives "Google Pixel 7", while "SM-X" with "samsung" stays joined.
    return !model.startsWith(manufacturer) ? StringUtils.concat(manufacturer, " ", model) : model;
  }

  @Override
  public final void handleException(Exception e) {
    Object[] args = new Object[0];
    // The exception is logged and recorded, then recovery is posted to the main thread so it runs
    // on the UI looper whatever thread reported it.
    Timber.Forest.e(e, "React Native exception", args);
    FirebaseCrashlytics.getInstance().recordException(e);
    Handler handler = new Handler(Looper.getMainLooper());
    handler.post(new ReactExceptionRunnable(context));
  }

  @Override
  public final boolean shouldShowPremiumLook() {
    // Both conditions must hold: premium status and a stored plan that asks for the premium look;
    // missing plans count as false.
    boolean premium = Swerve.getUserPlanManager().isPremium();
    boolean showPremiumLook = false;
    if (premium) {
      RNUserPlanManager manager = Swerve.getUserPlanManager();
      Objects.requireNonNull(manager);
      UserPlans plans = new UserPlanPrefs(manager.context).getUserPlans();
      if (plans == null ? false : plans.getShowPremiumLook()) {
        showPremiumLook = true;
      }
    }
    return showPremiumLook;
  }

  @Override
  public final void openNotifications() {
    Intent intent = new Intent(context, NotificationActivity.class);
    // Value is FLAG_ACTIVITY_NEW_TASK, needed because the context need not be an Activity.
    intent.setFlags(268435456);
    context.startActivity(intent);
  }

  @Override
  public final Object getUser() {
    UserPrefs prefs = UserPrefs.companion.getInstance(context);
    // Missing "location", "bio" and "backgroundImage" stay null; a missing "email_verified" reads
    // as 0.
    return new User(prefs.getUserId(), prefs.getEmail(), prefs.getFirstName(), prefs.getLastName(),
        prefs.getGender(), prefs.getString("location", null), prefs.getProfileImage(),
        prefs.isPublicProfile() ? 1 : 0, prefs.getBirthday(), prefs.getInt("email_verified", 0),
        prefs.getCreatedTime(), prefs.getString("bio", null), prefs.getString("backgroundImage", null),
        prefs.getTimezone());
  }

  @Override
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

  @Override
  public final String getPackageName() {
    return context.getPackageName();
  }

  @Override
  public final String getAuthToken() {
    return accounts.getToken();
  }

  @Override
  public final void refreshUserInfo() {}

  @Override
  public final void syncUserData() {}

  @Override
  public final String getDeviceId() {
    return DeviceUtil.getDeviceId(context);
  }

  @Override
  public final void openPremiumPage() {}

  /** The premium home with the ad-free offer, with the ad unit as the page source. */
  @Override
  public final Intent buildHideAdIntent(String adUnitId) {
    return NativeNavigatorUtil.buildIntent(context, "adfree", adUnitId);
  }

  @Override
  public final String getVersionCode() {
    // Fixed value; it does not follow the installed build.
    return String.valueOf(91602);
  }

  @Override
  public final void onLogout() {}

  @Override
  public final void clearCache() {}

  @Override
  public final String getAppsFlyerUid() {
    return AppsFlyerLib.getInstance().getAppsFlyerUID(context);
  }

  @Override
  public final ReactPackage[] getReactPackages() {
    // The forum package is fetched per call, so each call may receive a new instance depending on
    // its provider's scope.
    return new ReactPackage[]{(ReactPackage) reactPackageProvider.get(), new ReactVideoPackage()};
  }

  @Override
  public final Intent getAdFreeIntent(String s) {
    // The source tag is prefixed with "dfp-ad:", so "home" becomes "dfp-ad:home".
    return NativeNavigatorUtil.buildIntent(context, "adfree", "dfp-ad:" + s);
  }

  @Override
  public final String getUserId() {
    return UserPrefs.companion.getInstance(context).getUserId();
  }

  @Override
  public final void reloadBundle() {}

  @Override
  public final void onPurchaseCompleted() {}

  @Override
  public final void requestReview() {}
}
