/*
 * Gson-bound response of the token exchange, holding the identity token read from the
 * identity_token field.
 */
package com.weldetra.android.blurr.chat.rest;

import com.weldetra.android.prime.community.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

/**
 * LayerTokenResponse
 */
public class LayerTokenResponse extends JsonResponse {
  @SerializedName("identity_token") public String identityToken;

  public String getIdentityToken() {
    return identityToken;
  }
}
