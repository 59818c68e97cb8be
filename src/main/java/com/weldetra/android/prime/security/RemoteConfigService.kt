/*
 * Retrofit declaration of a GET to user/config that delivers the user's Config inside a
 * JsonDataResponse as an Rx observable.
 */
package com.weldetra.android.prime.security

import com.weldetra.android.trion.rest.JsonDataResponse

import retrofit2.http.GET

import rx.Observable

interface RemoteConfigService {
  @GET("user/config")
  fun getConfig(): Observable<JsonDataResponse<Config>>
}
