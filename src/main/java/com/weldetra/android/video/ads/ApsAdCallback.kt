/*
 * Turns the callback-based DTB ad request into a suspended coroutine. A failure resumes it with
 * null, and a success resumes it with the response's default video custom params, which loadVideo
 * merges into the ad tag.
 */
package com.weldetra.android.video.ads

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import timber.log.Timber

internal class ApsAdCallback(
  private val continuation: Continuation<Map<String, String>?>
) : DTBAdCallback {
  override fun onFailure(adError: AdError) {
    val message = "loadApsAds onFailure " + adError.message
    Timber.d(message)
    // Each callback resumes exactly once, because a second resume of the same continuation throws.
    continuation.resume(null)
  }

  override fun onSuccess(dtbAdResponse: DTBAdResponse) {
    Timber.d("loadApsAds onSuccess")
    val map = dtbAdResponse.defaultVideoAdsRequestCustomParams
    map.forEach { (k, v) ->
      Timber.d("dtb k:$k v:$v")
    }
    continuation.resume(dtbAdResponse.defaultVideoAdsRequestCustomParams)
  }
}
