/*
 * Suspend Retrofit endpoints for the home smart cards, content feeds and special offers. Each
 * returns a NetworkResponse typed with the expected body and ResponseBody, so callers handle the
 * result through that wrapper rather than a bare body.
 */
package com.weldetra.android.rest

import com.weldetra.android.data.HomeDailyData
import com.weldetra.android.network.GlowCompatJson
import com.weldetra.android.network.NetworkResponse
import com.weldetra.android.ui.home.smart.SMTCardData
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Applies to every method here, so generic types in the signatures compile without the wildcards
 * Retrofit cannot resolve.
 */
@JvmSuppressWildcards
interface UserServicePlus {
  /** Home page smart cards */
  @GET("users/smart_cards")
  suspend fun getSmartCards(
    @Query("date") date: String,
    @Query("today") today: String
  ): NetworkResponse<GlowCompatJson<SMTCardData.SMTServer>, ResponseBody>

  @GET("users/content_feeds")
  suspend fun contentFeeds(
    @Query("date") date: String,
    @Query("today") today: String,
    @Query("api_version") apiVersion: Int
  ): NetworkResponse<HomeDailyData, ResponseBody>

  /**
   * The date argument is sent as the card_id part and today as action; a null data part is left
   * out of the request.
   */
  @Multipart
  @POST("users/smart_card_action")
  suspend fun actionOnSmartCard(
    @Part("card_id") date: String,
    @Part("action") today: String,
    @Part("data") data: SMTCardData.SMTServer?
  ): NetworkResponse<ResponseBody, ResponseBody>

  @GET("users/get_special_offer")
  suspend fun getSpecialOffers(
    @Query("user_id") userid: Long,
    @Query("app_open_day") appOpenDays: Int
  ): NetworkResponse<JSONObject, ResponseBody>

  @FormUrlEncoded
  @POST("users/notify_special_offer_triggered")
  suspend fun triggerSpecialOffer(
    @Field("user_id") userid: Long,
    @Field("app_open_day") appOpenDays: Int,
    @Field("offer_id") offerId: String
  ): NetworkResponse<JSONObject, ResponseBody>
}
