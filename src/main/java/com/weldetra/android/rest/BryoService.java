/*
 * One Retrofit GET, user/abt/signup, whose Observable emits a JsonDataResponse carrying a
 * JsonObject.
 */
package com.weldetra.android.rest;

import com.weldetra.android.trion.rest.JsonDataResponse;
import com.google.gson.JsonObject;

import retrofit2.http.GET;

import rx.Observable;

public interface BryoService {
  @GET("user/abt/signup")
  Observable<JsonDataResponse<JsonObject>> getSignUpABTest();

}
