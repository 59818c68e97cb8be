/*
 * Retrofit interface for the ad endpoints: a GET that fetches the ad for a placement and a
 * form-encoded POST that reports a dismissal with its reason; both return RxJava Observables that
 * send the request once subscribed.
 */
package com.weldetra.android.prime.ad.network;

import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rest.JsonResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface AdService {

  @GET("ad/placement")
  Observable<JsonDataResponse<Object>> getAdByPlacementId(
      @Query("placement_id") String placementId);

  @FormUrlEncoded
  @POST("ad/dismiss")
  Observable<JsonResponse> dismissAd(
      @Field("ad_id") String adId,
      @Field("placement_id") String placementId,
      @Field("reason") int reason);
}
