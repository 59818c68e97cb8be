/*
 * Keeps at most one loaded interstitial ad in memory and mirrors it into LiveData for observers.
 * loadIAd reads the cache and loads only when it is empty, fetching the ad request config lazily
 * on the first attempt. One Mutex serializes config fetching, loading, reading and clearing.
 * Subclasses supply initialization and may block loading.
 */
package com.weldetra.android.freeway.rn.ads

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.weldetra.android.ads.AdRequestConfig
import com.weldetra.android.ads.BaseDFPAdsManager
import com.weldetra.android.ads.rest.AdsApi
import com.weldetra.android.trion.base.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.properties.Delegates
import timber.log.Timber

abstract class InterstitialAdsManager(adsApi: AdsApi, applicationContext: Context)
  : BaseDFPAdsManager(adsApi, applicationContext) {

  /**
   * Set only after a successful fetch and reused by later loads; it stays null after a failure, so
   * the next call retries.
   */
  var adRequestConfig: AdRequestConfig? = null
    private set

  protected val cachedIAdLiveData = MutableLiveData<LoadedAds?>()
  /**
   * Each assignment calls setValue, which LiveData allows only on the main thread, so writes must
   * happen there.
   */
  private var cachedIAd: LoadedAds? by Delegates.observable(null) { _, _, newValue ->
    cachedIAdLiveData.value = newValue
  }

  /**
   * Not reentrant: code that holds this lock and then calls a method that locks it again would
   * suspend forever.
   */
  private val mutex = Mutex()

  open suspend fun loadIAd(activity: BaseActivity, adUnitName: String): LoadedAds? {
    val force = false
    Timber.d("loadIAd force:$force")

    if (getCachedIAdSynchronized() == null) {
      tryLoadIAd(activity, adUnitName)
    }
    return getCachedIAd2()
  }


  suspend fun tryLoadIAd(activity: BaseActivity, adUnitName: String): LoadedAds? {
    Timber.d("_loadIAd")
    if (!canLoad()) {
      return null
    }

    // This is fetched before the lock is taken because getAdRequestConfig locks the same mutex
    // itself.
    val config = getAdRequestConfig() ?: return null
    Timber.d("_loadIAd try load")
    mutex.withLock {
      Timber.d("_loadIAd config $config}")
      val ads = loadAdsSuspend(activity, config, adUnitName)
      // A result with neither a native nor a banner ad leaves the previous cache untouched.
      if (ads?.nativeAd != null || ads?.bannerAd != null) {
        cachedIAd = ads
      }
    }

    return getCachedIAd2()
  }

  suspend fun getAdRequestConfig(): AdRequestConfig? {
    Timber.d("getAdRequestConfig")
    mutex.withLock {
      if (adRequestConfig == null) {
        Timber.d("getAdRequestConfig load config")
        withContext(Dispatchers.IO) {
          try {
            ensureInitialized()
            // Blocks this IO thread until the observable emits exactly one response.
            val resp = getDFPAdUnitId("/glow/native-interstitial").toBlocking().single()
            adRequestConfig =
                    resp.createAdRequestConfig(
                            "interstitial_${resp.adUnitId}_${System.currentTimeMillis()}",
                            true
                    )
            Timber.d("getAdRequestConfig config loaded")
          } catch (e: Exception) {
            timber.log.Timber.e(e)
          }
        }
      }
    }
    return adRequestConfig
  }

  abstract fun ensureInitialized()

  suspend fun getCachedIAdSynchronized(): LoadedAds? {
    mutex.withLock {
      Timber.d("getCachedIAd ${getCachedIAd2()}")
      return getCachedIAd2()
    }
  }

  suspend fun removeCachedIAd() {
    mutex.withLock {
      cachedIAd = null
    }
  }

  open fun canLoad(): Boolean {
    return !isPremium()
  }

  // not synchronized
  fun getCachedIAd2(): LoadedAds? = cachedIAd
}
