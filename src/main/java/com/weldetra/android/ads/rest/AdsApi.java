/*
 * A Retrofit interface that posts the form field "ad_unit" to "dfp/ad_unit_id" and emits the
 * wrapped JSON response as an RxJava Observable.
 */
package com.weldetra.android.ads.rest;

import com.weldetra.android.trion.rest.JsonDataResponse;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface AdsApi {

    @FormUrlEncoded
    @POST("dfp/ad_unit_id")
    Observable<JsonDataResponse<DFPAdUnitIdResponse>> getDFPAdUnitId(@Field("ad_unit") final String key);

}
