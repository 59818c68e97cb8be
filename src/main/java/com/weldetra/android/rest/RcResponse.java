package com.weldetra.android.rest;

import com.google.gson.annotations.SerializedName;

public class RcResponse

<T> {
  /** 0 on success, otherwise the server's error code. */
  @SerializedName("rc") public int rc;

  public boolean isSuccess() {
    return rc == 0;
  }
}
