package com.weldetra.android.prime.mfa.rest

import com.weldetra.android.trion.rest.JsonDataResponse
import com.weldetra.android.trion.rest.JsonResponse
import com.google.gson.JsonObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import rx.Observable

/**
 * Retrofit endpoints for MFA that return RxJava 1 Observables: reading the status, sending a code
 * to a phone, turning MFA on with that code, turning it off and verifying a code. The form-encoded
 * posts send the country code, phone number and code as form fields.
 */
interface MFAService {

  @GET("user/mfa")
  fun getStatus(): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("user/mfa/send_code")
  fun getCode(@Field("country_code") countryCode: String,
      @Field("phone_number") phone: String): Observable<JsonResponse>

  @FormUrlEncoded
  @POST("user/mfa/turn_on")
  fun turnOn(@Field("country_code") countryCode: String, @Field("phone_number") phone: String,
      @Field("code") code: String): Observable<JsonResponse>

  /**
   * There is no FormUrlEncoded here, since Retrofit rejects form-encoded methods that have no
   * Field parameters.
   */
  @POST("user/mfa/turn_off")
  fun turnOff(): Observable<JsonDataResponse<JsonObject>>

  @FormUrlEncoded
  @POST("user/mfa/verify_code")
  fun verify(@Field("country_code") countryCode: String, @Field("phone_number") phone: String,
      @Field("code") code: String): Observable<JsonDataResponse<JsonObject>>
}
