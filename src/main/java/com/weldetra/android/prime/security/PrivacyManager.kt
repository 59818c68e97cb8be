/*
 * Tracks interest-based advertising state and handles server agreement calls. refreshIBAEnabled
 * runs two lookups at once on a background coroutine: the device's limit-ad-tracking flag from
 * Google Play Services and the server's opt-out setting. It posts the results to LiveData and
 * stores a privacy string in the default shared preferences. The refreshing and lastRefreshTime
 * fields throttle these refreshes unless a caller forces one. userChangeIBA sends the user's
 * choice to the server and resets the throttle if that fails. Agreement requests are Rx
 * observables that run on io and are observed on the main thread, and the fetch result is cached.
 */
package com.weldetra.android.prime.security

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import app.errors.ErrorLogger
import app.privacy.callbacks.PrivacyAgreementAction

import com.weldetra.android.prime.community.di.BuildInfo
import com.weldetra.android.prime.service.NewAgreements
import com.weldetra.android.prime.service.Privacy
import com.weldetra.android.prime.service.UserApi
import com.weldetra.android.prime.user.UserInfo
import com.weldetra.android.trion.rest.JsonDataResponse

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.gson.JsonObject

import dagger.Lazy

import java.io.IOException

import javax.inject.Provider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.internal.operators.CachedObservable
import rx.schedulers.Schedulers

import timber.log.Timber
import rx.functions.Action1

class PrivacyManager(
  private val app: Application,
  private val userApiProvider: Provider<UserApi>,
  private val userInfoLazy: Lazy<UserInfo>,
  private val userInfoProvider: Provider<UserInfo>,
  private val buildInfo: BuildInfo
) {

  /**
   * 300,000 ms is five minutes, the minimum gap between non-forced refreshes.
   */
  private val refreshIntervalMs: Long = 300_000
  /**
   * Null until the first fetch with a logged-in user; once set, fetchNewAgreements returns it
   * without another request.
   */
  var cachedAgreements: CachedObservable<JsonDataResponse<NewAgreements>>? = null

  /**
   * Volatile because the refresh coroutine writes these fields on a background thread, while
   * callers of refreshIBAEnabled read them on other threads.
   */
  @Volatile private var refreshing = false
  @Volatile private var lastRefreshTime: Long = 0

  val googleIbaEnabled = MutableLiveData<Boolean>()
  /**
   * Same instance as googleIbaEnabled, exposed under a second name.
   */
  val googleIbaEnabledLiveData: MutableLiveData<Boolean> = googleIbaEnabled
  val glowIbaEnabled = MutableLiveData<Boolean>()
  val ibaDisabled = MutableLiveData<Boolean>()
  /**
   * Same instance as ibaDisabled, exposed under a second name.
   */
  val ibaDisabledLiveData: MutableLiveData<Boolean> = ibaDisabled

  fun fetchNewAgreements(): Observable<JsonDataResponse<NewAgreements>>? {
    // With no username, no request is made and the current cache, possibly null, is returned.
    if (cachedAgreements == null && !userInfoLazy.get().username.isNullOrEmpty()) {
      val fromNetwork = userApiProvider.get()
          .getNewAgreements()
          .subscribeOn(Schedulers.io())
      // CachedObservable replays the one network result to later subscribers; the subscribe below
      // starts the request right away.
      cachedAgreements = CachedObservable.from(fromNetwork)
      cachedAgreements
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribe(ErrorLogger.privacyResponse, PrivacyAgreementAction(this, 0) as Action1<Throwable>)
    }
    return cachedAgreements
  }

  /**
   * Tells the server the user accepted the agreement; on success the cached agreements are dropped
   * and fetched again.
   */
  fun acceptAgreementUpdate(agreementId: String) {
    userApiProvider.get()
        .acceptAgreementUpdate(agreementId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PrivacyAgreementAction(this, 1), PrivacyAgreementAction(this, 2) as Action1<Throwable>)
  }

  /**
   * Tells the server the agreement dialog was shown; on success the cached agreements are dropped
   * and fetched again.
   */
  fun markAgreementShown(agreementId: String) {
    userApiProvider.get()
        .markAgreementShown(agreementId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(PrivacyAgreementAction(this, 3), PrivacyAgreementAction(this, 4) as Action1<Throwable>)
  }

  fun refreshIBAEnabled(forceRefresh: Boolean) {
    // Example: the last refresh finished at 1,000,000 ms and now is 1,200,000 ms; 1,300,000 >
    // 1,200,000, so a non-forced call returns without work.
    if (!forceRefresh
        && (refreshing
        || lastRefreshTime + refreshIntervalMs > System.currentTimeMillis()
        || userInfoProvider.get().username.isNullOrEmpty())) return
    GlobalScope.launch {
      refreshing = true
      // Both lookups start before either is awaited, so they run in parallel on Dispatchers.IO.
      val google = async { isIBADisabledByGoogle() }
      val glow = async { isIBADisabledByGlow() }
      val google_enabled = google.await()
      Timber.d("fetchInterestedBasedAdsConfig google:" + google_enabled + " glow:" + glow.await())
      val glow_enabled = glow.await()
      googleIbaEnabled.postValue(google_enabled)
      glowIbaEnabled.postValue(glow_enabled)

      // if any privacy object is true iba is disabled
      val disabled = (google_enabled == true || glow_enabled == true)

      // A null from either lookup counts as not disabling, because null == true is false.
      if (disabled) {
        saveIabString("1YYY")
      } else {
        saveIabString("1YNY")
      }
      ibaDisabled.postValue(!disabled)
      // The timestamp is taken after the results are posted, so the interval counts from when a
      // refresh completes.
      lastRefreshTime = System.currentTimeMillis()
      refreshing = false
    }
  }

  private fun saveIabString(string: String) {
    val pref = PreferenceManager.getDefaultSharedPreferences(app)
    // apply writes to disk asynchronously, but the new value is readable in memory at once.
    pref.edit().putString("IABUSPrivacy_String", string).apply()
  }

  private suspend fun isIBADisabledByGlow(): Boolean? = withContext(Dispatchers.IO) {
    Timber.d("isIBADisabledByGlow")
    try {
      val privacy = userApiProvider.get().getPrivacy()
      // toBlocking().first() waits for the first emission; an error or an empty stream throws, is
      // caught below and gives null.
      val resp = privacy.toBlocking().first() as JsonDataResponse<Privacy>
      val optOutPersonalizedAds = resp.data.optOutPersonalizedAds
      Timber.d("isIBADisabledByGlow opt_out_personalized_ads:$optOutPersonalizedAds")
      return@withContext optOutPersonalizedAds
    } catch (e: Throwable) {
      Timber.e(e)
    }
    return@withContext null
  }

  private suspend fun isIBADisabledByGoogle(): Boolean? = withContext(Dispatchers.IO) {
    Timber.d("isIBADisabledByGoogle")
    //check if Google Play Services installed
    if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(app) == ConnectionResult.SUCCESS) {
      try {
        val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(app)
        Timber.d("isIBADisabledByGoogle info " + adInfo.isLimitAdTrackingEnabled)
        return@withContext adInfo?.isLimitAdTrackingEnabled
      } catch (e: IOException) {
        Timber.e(e)
      } catch (e: GooglePlayServicesNotAvailableException) {
        Timber.e(e)
      } catch (e: IllegalStateException) {
        Timber.e(e)
      } catch (e: GooglePlayServicesRepairableException) {
        Timber.e(e)
      }
    }

    return@withContext null
  }

  fun userChangeIBA(iba: Boolean) {
    GlobalScope.launch {
      // Preferences and LiveData change only after the server accepts the update; on failure
      // lastRefreshTime becomes 0, so the next non-forced refreshIBAEnabled call isn't throttled.
      if (updateIBAToGlow(iba)) {
        if (!iba) saveIabString("1YYY") else saveIabString("1YNY")
        ibaDisabled.postValue(iba)
      } else
        lastRefreshTime = 0
    }
  }

  private suspend fun updateIBAToGlow(iba: Boolean): Boolean {
    return withContext(Dispatchers.IO) {
      Timber.d("updateIBAToGlow $iba")
      val resp = try {
        val privacy = JsonObject()
        // The opt-out flag is the opposite of iba, sent in the shape {"data":
        // {"opt_out_personalized_ads": ...}}.
        privacy.addProperty("opt_out_personalized_ads", !iba)
        val query = JsonObject()
        query.add("data", privacy)
        // The response body is ignored; reaching true only means the call emitted at least once.
        userApiProvider.get().updatePrivacy(query).toBlocking().first()
        true
      } catch (e: Throwable) {
        Timber.e(e)
        false
      }
      return@withContext resp
    }
  }

}
