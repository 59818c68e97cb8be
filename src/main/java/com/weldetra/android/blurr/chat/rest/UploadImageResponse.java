package com.weldetra.android.blurr.chat.rest;

import com.weldetra.android.prime.community.rest.JsonResponse;
import com.google.gson.annotations.SerializedName;

/**
 * UploadImageResponse: the stored path of an uploaded chat image (uploadImage).
 */
public class UploadImageResponse extends JsonResponse {
  @SerializedName("path") public String path;

  public String getPath() {
    return path;
  }
}
