package com.weldetra.android.prime.community.rest;

import com.google.gson.annotations.SerializedName;

/**
 * The sticker pack list; updates is null when nothing changed since the signature that was sent.
 */
public class PackListResponse extends JsonResponse {
  @SerializedName("updates") private PackUpdates updates;

  public PackUpdates getUpdates() {
    return updates;
  }
}
