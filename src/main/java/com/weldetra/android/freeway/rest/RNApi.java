/*
 * Retrofit description of three backend endpoints, each returning an RxJava 1 Observable of a
 * JsonDataResponse: fetching the user's plans, verifying an in-app purchase with form fields, and
 * looking up the latest React Native bundle configuration for a given bundle version. Paths are
 * relative to the base URL of the Retrofit instance that creates it.
 */
package com.weldetra.android.freeway.rest;

import com.weldetra.android.freeway.premium.model.RNVerifyStatus;
import com.weldetra.android.freeway.premium.model.UserPlans;
import com.weldetra.android.freeway.rest.response.BundleConfig;
import com.weldetra.android.trion.rest.JsonDataResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RNApi {

  @GET("plan/fetch")
  Observable<JsonDataResponse<UserPlans>> fetchUserPlans();

  @FormUrlEncoded
  @POST("iap/verify")
  Observable<JsonDataResponse<RNVerifyStatus>> verify(
      @Field("package_name") String packageName,
      @Field("order_id") String orderId,
      @Field("product_id") String productId,
      @Field("token") String token,
      @Field("alc_glow_id") String alcGlowId,
      @Field("store") String store
  );

  @GET("rn/get_latest_bundle")
  Observable<JsonDataResponse<BundleConfig>> getLatestBundleConfig(@Query("bundle_version") String version);
}
