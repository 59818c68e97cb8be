/*
 * Decorates every request passing through this OkHttp interceptor with shared query parameters and
 * headers, then hands it down the chain. The URL gains fc, a nanoTime random value,
 * android_version and unit; fixed app headers follow, then the auth token, search location, a
 * one-time MFA token and the AppsFlyer id, each only when its stored value is non-empty. The prefs
 * objects are created once per interceptor but read on every request.
 */
package com.weldetra.android.rest

import android.content.Context
import android.text.TextUtils
import com.appsflyer.AppsFlyerLib
import com.weldetra.android.freeway.di.IAppInfo
import com.weldetra.android.model.GlowAccounts
import com.weldetra.android.prefs.FertilitySearchPrefs
import com.weldetra.android.prefs.LocalUserPrefs
import com.weldetra.android.prime.mfa.prefs.MFAPrefs
import com.weldetra.android.trion.utils.RequestUtils
import com.weldetra.android.utils.DeviceUtil
import java.io.IOException
import java.net.URLEncoder
import java.util.Locale
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.Response

open class RestRequestInterceptor(
  private val accounts: GlowAccounts,
  private val context: Context,
  private val appInfo: IAppInfo
) : Interceptor {

  private val localUserPrefs = LocalUserPrefs(context)
  private val fertilitySearchPrefs = FertilitySearchPrefs(context)
  private val mfaPrefs = MFAPrefs(context)

  /**
   * Final, so subclasses of this open class cannot change the decoration; IOExceptions from later
   * interceptors or the network pass straight to the caller.
   */
  @Throws(IOException::class)
  final override fun intercept(chain: Interceptor.Chain): Response {
    val original = chain.request()

    val deviceId = DeviceUtil.getDeviceId(context)
    val timezone = TimeZone.getDefault().id
    val categoryId = 1
    val unit = if (localUserPrefs.isImperialUnit)
      "metric"
    else
      "imperial"

    val originalUrl = original.url
    // random is System.nanoTime, so it changes on every request.
    val url = originalUrl.newBuilder()
        .addQueryParameter("fc", categoryId.toString())
        .addQueryParameter("random", System.nanoTime().toString())
        .addQueryParameter("android_version", "9.16.2-play")
        .addQueryParameter("unit", unit)
        .build()

    val lang = Locale.getDefault().toString()

    val requestBuilder = original.newBuilder()
        .url(url)
        .addHeader("Request-Id", RequestUtils.generateRequestId())
        .addHeader("X-App-Version-Code", 91602.toString())
        .addHeader("X-App-Code-Name", "emma")
        .addHeader("X-App-Device-Id", deviceId)
        .addHeader("X-App-Timezone", timezone)
        .addHeader("X-App-Locale", lang)
        .addHeader("X-Platform", "Android")
        .addHeader("RN-Version", appInfo.getDeviceId(context))

    val token = accounts.authToken
    // addHeader appends, so an Authorization header already on the original request is kept next
    // to this one.
    if (!TextUtils.isEmpty(token)) {
      requestBuilder.addHeader("Authorization", token)
    }

    val searchLocation = fertilitySearchPrefs.lastKnownLocation
    if (searchLocation != null) {
      if (!TextUtils.isEmpty(searchLocation.latLon)) {
        requestBuilder.addHeader("X-Location", searchLocation.latLon)
      }
      if (!TextUtils.isEmpty(searchLocation.zipCode)) {
        // Only the zip code is URL-encoded; latLon and country code go in as stored.
        requestBuilder.addHeader("X-Zip-Code", URLEncoder.encode(searchLocation.zipCode, "UTF-8"))
      }
      if (!TextUtils.isEmpty(searchLocation.countryCode)) {
        requestBuilder.addHeader("X-Country-Code", searchLocation.countryCode)
      }
    }

    val mfaToken: String = mfaPrefs.getString2("mfa_token", "")
    // Clearing happens before proceed, so the token is gone even if this request then fails.
    if (!TextUtils.isEmpty(mfaToken)) {
      requestBuilder.addHeader("MFA-Authentication", mfaToken)
      // the token is sent once, then cleared
      mfaPrefs.putString("mfa_token", "")
    }

    val afId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    if (!TextUtils.isEmpty(afId)) {
      requestBuilder.addHeader("AppsFlyer-Uid", afId);
    }

    val request = requestBuilder.build()
    return chain.proceed(request)
  }
}
