package com.weldetra.android.swerve.rest;

import com.weldetra.android.swerve.rest.response.PlanConfig;
import com.weldetra.android.swerve.rest.response.UserPlans;
import com.weldetra.android.trion.rest.JsonDataResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * The in-app purchase server as the pricing pages use it. Paths are relative to the base URL of
 * whoever builds this Retrofit interface; pages come back as HTML strings.
 */
public interface IapApi {

  @GET("plan/fetch")
  Observable<JsonDataResponse<UserPlans>> fetchUserPlans();

  /** The plans and features of one plan set (the app's package name names its default set). */
  @GET("plan/config")
  Observable<JsonDataResponse<PlanConfig>> getPlanConfig(@Query("plan_set_id") String planSetId);

  /** The pricing page opened on one feature, with where it was opened from. */
  @GET("iap/html")
  Observable<JsonDataResponse<String>> getIapHtml(@Query("feature_tag") String featureTag,
      @Query("package_name") String packageName, @Query("page_source") String pageSource);

  @GET("premium_rewards/html")
  Observable<JsonDataResponse<String>> getPremiumRewardsHtml();

  @GET("premium_rewards/redeem_html")
  Observable<JsonDataResponse<String>> getPremiumRewardsRedeemHtml();

  /**
   * Verifies a Play purchase with the server; the billing v3 screens send no store, the purchase
   * being Google Play's.
   */
  @FormUrlEncoded
  @POST("iap/verify")
  Observable<JsonDataResponse<String>> verify(@Field("package_name") String packageName,
      @Field("order_id") String orderId, @Field("product_id") String productId,
      @Field("token") String token, @Field("alc_glow_id") String alcGlowId);
}
