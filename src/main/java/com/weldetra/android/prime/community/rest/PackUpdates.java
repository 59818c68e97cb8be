package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.PackInfo;
import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * The sticker packs as of one signature; the signature is sent back to ask only for later changes.
 */
public class PackUpdates extends UnStripable {
  @SerializedName("signature") private String signature;
  @SerializedName("data") private PackInfo[] data;

  public String getSignature() {
    return signature;
  }

  public PackInfo[] getData() {
    return data;
  }
}
