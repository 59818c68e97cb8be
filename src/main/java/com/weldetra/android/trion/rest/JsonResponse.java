package com.weldetra.android.trion.rest;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * Base of the server's JSON replies: rc is 0 on success, otherwise an error code with msg telling
 * why.
 */
public class JsonResponse extends UnStripable {
  @SerializedName("rc") private int rc;
  @SerializedName("msg") private String msg;

  public int getRc() {
    return rc;
  }

  public String getMessage() {
    return msg;
  }
}
