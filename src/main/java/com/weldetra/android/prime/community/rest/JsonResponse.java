package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * Envelope of every community response: rc 0 means success, and msg carries the server's text,
 * which may be null.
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
