/*
 * Retrofit calls for appointments and reminders: removals send a form-encoded id or uuid and
 * return a Call, while the upsert posts a prepared body and emits an ApptRmdResponse through an
 * RxJava Observable.
 */
package com.weldetra.android.rest;

import com.weldetra.android.trion.rest.JsonResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApptRmdService {
  @FormUrlEncoded
  @POST("users/remove_appointment") Call<JsonResponse> removeAppointment(
      @Field("appt_id") long id);

  @FormUrlEncoded
  @POST("v2/users/remove_reminder") Call<JsonResponse> removeReminder(
      @Field("rmd_uuid") String uuid);

  @POST("users/upsert_appointment") Observable<ApptRmdResponse> updateAppointment(
      @Body RequestBody body);
}
