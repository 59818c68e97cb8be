/*
 * Rx success callback that turns an rc of 1030001 into a thrown MFAException. The exception
 * carries the phone and country code parsed from the "mfa" object of the response data when that
 * object is present. Any other response goes to onSuccess, cast to T.
 */
package com.weldetra.android.prime.mfa.rest

import com.weldetra.android.prime.mfa.model.MFAInfo
import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.trion.rest.JsonDictResponse
import com.weldetra.android.trion.rest.JsonResponse
import com.google.gson.Gson
import com.google.gson.JsonObject
import rx.functions.Action1

abstract class MFASuccessAction<T : JsonResponse> : Action1<JsonResponse> {

  @Suppress("UNCHECKED_CAST")
  final override fun call(response: JsonResponse) {
    if (response.rc == 1030001) {
      val data: JsonObject? = when (response) {
        is JsonDataResponse<*> -> response.data as JsonObject
        is JsonDictResponse<*> -> response.data as JsonObject
        else -> null
      }

      // Without data or an "mfa" entry, the exception carries a null phone number and country
      // code.
      if (data != null && data.has("mfa")) {
        val mfa = Gson().fromJson(data.get("mfa"), MFAInfo::class.java)
        throw MFAException(mfa.phoneNumber, mfa.countryCode)
      } else {
        throw MFAException()
      }
    }

    onSuccess(response as T)
  }

  abstract fun onSuccess(response: T)
}
