package com.weldetra.android.trion.rest;

import com.google.gson.annotations.SerializedName;

/**
 * A reply whose payload in "data" is a JSON object (dictionary); data is null when the reply lacks it.
 */
public class JsonDictResponse<T> extends JsonResponse {
  @SerializedName("data") private T data;

  public T getData() {
    return data;
  }
}
