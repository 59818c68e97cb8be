/*
 * Keeps track of the user's subscription plans. It fetches them from the server through IapApi,
 * shares that request in memory for 30 seconds, and saves the last response and a sync timestamp
 * in UserPlanPrefs. hasActivePlan reads those prefs to decide whether a named plan is still
 * unexpired, moving the server time forward by the time elapsed since the sync. isPlanActive and
 * observeActivePlan wrap that check for direct and reactive callers. OnboardingPopupCheck uses the
 * same check to decide whether an onboarding popup is due.
 */
package com.weldetra.android.swerve;

import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.Pair;

import com.weldetra.android.swerve.di.SwerveComponent;
import com.weldetra.android.swerve.di.SwerveComponentGetter;
import com.weldetra.android.swerve.prefs.AfterLandingPrefs;
import com.weldetra.android.swerve.prefs.UserPlanPrefs;
import com.weldetra.android.swerve.rest.IapApi;
import com.weldetra.android.swerve.rest.response.UserPlan;
import com.weldetra.android.swerve.rest.response.UserPlans;
import com.weldetra.android.trion.exception.ResponseCodeError;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.google.gson.Gson;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserPlanManager {
  /**
   * Holds the shared fetch observable together with its expiry time, measured on the
   * elapsedRealtime clock.
   */
  Pair<Observable<UserPlans>, Long> cachedPlans = null;
  IapApi iapApi;
  private static long cacheTtlMillis = DateUtils.SECOND_IN_MILLIS * 30;

  UserPlanManager() {
    SwerveComponent swerveComponent = SwerveComponentGetter.getSwerveComponent(Swerve.appContext);
    iapApi = swerveComponent.getIapApi();
  }

  public final Observable<UserPlans> loadUserPlans() {
    Observable<UserPlans> result;
    long now = SystemClock.elapsedRealtime();
    // Example: a fetch at 1000 ms expires at 31000, so a call at 20000 reuses it and a call at
    // 31001 fetches again.
    if (cachedPlans == null || now > cachedPlans.second) {
      Timber.d("Fetching user plan from server");
      result = iapApi.fetchUserPlans()
          .subscribeOn(Schedulers.io())
          .flatMap(new Func1<JsonDataResponse<UserPlans>, Observable<UserPlans>>() {
            @Override public Observable<UserPlans> call(JsonDataResponse<UserPlans> userPlansJson) {
              if (userPlansJson.getRc() != 0) {
                throw new ResponseCodeError(userPlansJson.getMessage());
              }

              UserPlans userPlans = userPlansJson.getData();
              // store the plans in pref persistently
              UserPlanPrefs userPlanPrefs = new UserPlanPrefs(Swerve.appContext);
              userPlanPrefs.putString("user_plans", new Gson().toJson(userPlans));
              // Recorded on the uptime clock; hasActivePlan and getUserPlans compare it against
              // that same clock.
              userPlanPrefs.putLong("sync_time", SystemClock.uptimeMillis());
              return Observable.just(userPlans);
            }
          })
          .cache();

      cachedPlans = Pair.create(result, now + cacheTtlMillis);
    } else {
      Timber.d("Fetching user plan from memory cache");
      result = cachedPlans.first;
    }
    return result;
  }

  public final Observable<UserPlans> getUserPlans() {
    UserPlanPrefs userPlanPrefs = new UserPlanPrefs(Swerve.appContext);
    UserPlans userPlans = userPlanPrefs.getUserPlans();
    long lastSyncTime = userPlanPrefs.getLong("sync_time", 0L);
    // Returns the stored plans only if they exist and sync_time is not earlier than the current
    // uptime; otherwise it goes to loadUserPlans.
    return (userPlans != null && lastSyncTime >= SystemClock.uptimeMillis()) ?
        (Observable<UserPlans>) Observable.just(userPlans) :
        loadUserPlans();
  }

  static boolean hasActivePlan(Constants.Plans plan, UserPlans userPlans) {
    UserPlanPrefs userPlanPrefs = new UserPlanPrefs(Swerve.appContext);
    long lastSyncTime = userPlanPrefs.getLong("sync_time", 0L);
    long pastMilliSinceLastUpdate = SystemClock.uptimeMillis() - lastSyncTime;
    // The elapsed time is treated as zero when no sync was ever recorded, or when it comes out
    // negative because uptime is lower than the stored value.
    pastMilliSinceLastUpdate =
        (pastMilliSinceLastUpdate < 0 || lastSyncTime == 0L)  ? 0L : pastMilliSinceLastUpdate;
    boolean hasPremiumPlan = false;
    for (UserPlan userPlan : userPlans.getUserPlans()) {
      // Expiry is compared in seconds. Example: with a server time of 1000 and an expiry of 1100,
      // 50000 ms elapsed gives 1050, so the plan is active; 100000 ms gives 1100, so it is not.
      if (userPlan.getPlan().equals(plan.value)
          && userPlan.getTimeExpired() >
          userPlans.getTime() + pastMilliSinceLastUpdate / 1000L) {
        hasPremiumPlan = true;
        break;
      }
    }
    return hasPremiumPlan;
  }

  public final Observable<Boolean> observeActivePlan(final Constants.Plans plans) {
    return getUserPlans().flatMap(new Func1<UserPlans, Observable<Boolean>>() {

      @Override public Observable<Boolean> call(UserPlans userPlans) {
        return Observable.just(hasActivePlan(plans, userPlans));
      }
    });
  }

  public static boolean isPlanActive(Constants.Plans plan) {
    UserPlans userPlans = new UserPlanPrefs(Swerve.appContext).getUserPlans();
    // With no stored plans this returns false without making any network call.
    return userPlans != null && hasActivePlan(plan, userPlans);
  }

  /**
   * Decides whether the onboarding popup should be shown for the given plan.
   */
  public static class OnboardingPopupCheck implements Func1<UserPlans, Observable<Boolean>> {
    final UserPlanManager manager;
    final Constants.Plans plans;

    public OnboardingPopupCheck(UserPlanManager userPlanManager, Constants.Plans plans) {
      this.manager = userPlanManager;
      this.plans = plans;
    }

    @Override
    public Observable<Boolean> call(UserPlans userPlans) {
      // An active plan sets is_showed for good, which stops the popup. On the first call without
      // that flag, show_time is set to now plus the silence period; for example, 3600 s means
      // 3600000 ms ahead. The popup is due once the server flag allows it and that time has been
      // reached.
      boolean shouldShow = false;
      AfterLandingPrefs prefs = new AfterLandingPrefs(Swerve.appContext);
      if (UserPlanManager.hasActivePlan(this.plans, userPlans)) {
        prefs.putBoolean("is_showed", true);
      }
      if (!prefs.getBoolean("is_showed", false)) {
        if (prefs.getLong("show_time", 0L) == 0L) {
          prefs.putLong("show_time", System.currentTimeMillis() + (userPlans.getOnboardingPopupSilenceSeconds() * 1000L));
        }
        if (userPlans.isShowOnboardingPopup() && System.currentTimeMillis() >= prefs.getLong("show_time", 0L)) {
          shouldShow = true;
        }
      }
      return Observable.just(Boolean.valueOf(shouldShow));
    }
  }
}
