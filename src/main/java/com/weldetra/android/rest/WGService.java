/*
 * Retrofit endpoint that posts a string map as the request body and receives a landing response
 * made of an error field, a landing url, a template and a token, each read through a plain getter.
 */
package com.weldetra.android.rest;

import com.weldetra.android.prime.data.UnStripable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WGService {
  @POST("api/util/mweb5url") Call<WGLandingResponse> getLandingPage(@Body Map<String, String> body);

  class WGLandingResponse extends UnStripable {

    public String err;
    public String landingUrl;
    public String template;
    public String token;

    public String getErr() {
      return err;
    }

    public String getLandingUrl() {
      return landingUrl;
    }

    public String getTemplate() {
      return template;
    }

    public String getToken() {
      return token;
    }
  }
}
