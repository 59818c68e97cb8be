/*
 * Declares the Retrofit endpoints for the fertility home, entity pages, search, reviews and
 * bookmarks, each relative to the base URL of the Retrofit instance that creates it. Every call is
 * a POST returning an RxJava 1 Observable, so no request is sent until something subscribes.
 */
package com.weldetra.android.fertility.rest;

import com.weldetra.android.fertility.data.JsonHtmlResponse;
import com.weldetra.android.fertility.data.KeyWordsItem;
import com.weldetra.android.fertility.data.LocationItem;
import com.weldetra.android.fertility.review.ReviewDetailClinicActivity;
import com.weldetra.android.rest.BaseResponse;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rest.JsonResponse;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface FertilityService {

  /**
   * Category and uuid fill the path; each entry of the optional map is added as a query parameter,
   * and an empty map adds none.
   */
  @POST("{category}/{uuid}") rx.Observable<JsonHtmlResponse> getEntityHtml(
      @Path("category") String category, @Path("uuid") String uuid,
      @QueryMap Map<String, String> optional);

  @POST("home") rx.Observable<JsonHtmlResponse> getFertilityHome();

  /**
   * The JsonObject is serialized by the Retrofit converter as the whole request body.
   */
  @POST("reviews") rx.Observable<BaseResponse> createReviews(@Body JsonObject reviews);

  @POST("review/clinic/{uuid}/info")
  rx.Observable<BaseResponse<ReviewDetailClinicActivity.ClinicReviewInfo>> getClinicReviewInfo(
      @Path("uuid") String uuid);

  @POST("review/{category}/{uuid}")
  rx.Observable<BaseResponse> createReview(@Path("category") String category,
      @Path("uuid") String uuid, @Body JsonObject reviews);

  @FormUrlEncoded @POST("bookmark/{entity_uuid}") rx.Observable<JsonDataResponse<String>> bookmark(
      @Path("entity_uuid") String entityUuid, @Field("marked") int marked);

  @FormUrlEncoded @POST("search") rx.Observable<JsonHtmlResponse> getSearchResultHtml(
      @Field("term") String term, @Field("category") String category);

  @FormUrlEncoded @POST("search_autocomplete")
  rx.Observable<BaseResponse<List<KeyWordsItem>>> getSearchAutoComplete(
      @Field("term") String term);

  @FormUrlEncoded @POST("search_location")
  rx.Observable<BaseResponse<List<LocationItem>>> getLocationAutoComplete(
      @Field("term") String term);

  @FormUrlEncoded @POST("review/{review_id}/like")
  rx.Observable<JsonResponse> setReviewLiked(@Field("review_id") String reviewId,
      @Field("liked") int liked);
}
