/*
 * Declares the Retrofit endpoints, as relative paths, for reading and updating the user's privacy
 * settings and for fetching, marking shown and accepting new agreements. Each call returns an
 * RxJava 1 Observable.
 */
package com.weldetra.android.prime.service

import com.weldetra.android.trion.rest.JsonDataResponse
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

interface UserApi {

  @GET("user/privacy")
  fun getPrivacy(): Observable<JsonDataResponse<Privacy>>

  @POST("user/privacy")
  fun updatePrivacy(@Body data: JsonObject): Observable<JsonObject>

  @GET("user/new_agreements")
  fun getNewAgreements(): Observable<JsonDataResponse<NewAgreements>>

  /**
   * Form-encoded, so the id is sent as the agreement_id form field.
   */
  @FormUrlEncoded
  @POST("user/make_new_agreement_shown")
  fun markAgreementShown(@Field("agreement_id") agreementId: String): Observable<JsonObject>

  @FormUrlEncoded
  @POST("user/accept_new_agreement")
  fun acceptAgreementUpdate(@Field("agreement_id") agreementId: String): Observable<JsonObject>
}
