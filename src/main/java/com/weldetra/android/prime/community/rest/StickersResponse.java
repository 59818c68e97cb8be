package com.weldetra.android.prime.community.rest;

import com.weldetra.android.prime.community.bean.StickerInfo;
import com.google.gson.annotations.SerializedName;

/**
 * The stickers a user has used most, most used first; null when the response omits them.
 */
public class StickersResponse extends JsonResponse {
  @SerializedName("most_used_stickers") private StickerInfo[] mostUsedStickers;

  public StickerInfo[] getMostUsedStickers() {
    return mostUsedStickers;
  }
}
