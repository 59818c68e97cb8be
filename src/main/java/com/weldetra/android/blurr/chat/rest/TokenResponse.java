/*
 * Response whose token binds by its field name, since no SerializedName is given.
 */
package com.weldetra.android.blurr.chat.rest;

import com.weldetra.android.trion.rest.JsonResponse;

public class TokenResponse extends JsonResponse{
  public String token;

  public String getToken() {
    return token;
  }
}
