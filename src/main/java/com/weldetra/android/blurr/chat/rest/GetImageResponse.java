package com.weldetra.android.blurr.chat.rest;

import com.weldetra.android.prime.community.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

/**
 * GetImageResponse: the address of a chat image, given by its stored path (getImageUrl).
 */
public class GetImageResponse extends JsonResponse {
  @SerializedName("path") public String path;

  public String getPath() {
    return path;
  }
}
