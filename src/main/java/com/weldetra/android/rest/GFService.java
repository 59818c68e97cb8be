/*
 * Retrofit calls for the enterprise apply, verify and fund endpoints, all answering with raw Gson
 * JsonObjects; calls returning Call run only when executed or enqueued, those returning Observable
 * when subscribed. The two apply overloads send either a photo or a work email and name.
 */
package com.weldetra.android.rest;

import com.weldetra.android.prime.mime.TypedImage;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface GFService {
  /**
   * The quotes inside the part name make the Content-Disposition header read name="image";
   * filename="default.jpg", so the server sees a file upload.
   */
  @Multipart @POST("users/enterprise_apply_by_photo")
  Observable<JsonObject> apply(@Part("image\"; filename=\"default.jpg\"") TypedImage typedFile);

  @FormUrlEncoded
  @POST("users/enterprise_apply")
  Call<JsonObject> apply(@Field("working_email") String workingEmail,
      @Field("working_name") String workingCompany);

  @FormUrlEncoded
  @POST("users/enterprise_verify")
  Observable<JsonObject> verifyCode(@Field("verify_code") String verify_code);


  @GET("users/user_fund_summary")
  Call<JsonObject> getFundSummary();

  @GET("users/paid_to_fund")
  Observable<JsonObject> getPaidToFund();

  @FormUrlEncoded
  @POST("users/fund_page_debug")
  Call<JsonObject> debugFundPage(@Field("new_page") String newPage);

  @POST("users/pregnant_stop_contribution")
  Observable<JsonObject> stopContribution();

  @GET("users/fund_stop_reason")
  Observable<JsonObject> getStopReason();

  @FormUrlEncoded
  @POST("users/fund_send_email_to_enterprise")
  Call<JsonObject> notifyEmployer(@Field("email") String email,
      @Field("content") String practiceContribution, @Field("cc_user") int cc_user);
}
