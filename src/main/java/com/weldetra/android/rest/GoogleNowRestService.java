/*
 * Retrofit interface for two form-encoded POSTs, each returning an Rx Observable: a credential
 * check and an auth-code upload.
 */
package com.weldetra.android.rest;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface GoogleNowRestService {

    @FormUrlEncoded
    @POST(value = "now/check_credentials")
    Observable<GoogleNowCheckCredentialsResponse> checkCredentials(@Field(value = "empty_stub") String emptyStub);

    @FormUrlEncoded
    @POST(value = "now/update_authcode")
    Observable<RcResponse> updateAuthCode(@Field(value = "authcode") String authcode);
}
