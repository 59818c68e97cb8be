package com.weldetra.android.prime.community.rest;

import com.google.gson.annotations.SerializedName;

/**
 * A community response whose payload is in "data"; data is null when the response lacks it.
 */
public class JsonDataResponse<T> extends JsonResponse {
  @SerializedName("data") private T data;

  public T getData() {
    return data;
  }
}
