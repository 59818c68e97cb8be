package com.weldetra.android.trion.rest;

import com.google.gson.annotations.SerializedName;

/**
 * A reply whose payload is in "data"; data is null when the reply lacks it.
 */
public class JsonDataResponse<T> extends JsonResponse {
  @SerializedName("data") private T data;

  public T getData() {
    return data;
  }
}
