package com.weldetra.android.prime.community.bean;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * One sticker of a pack; identity is the server's string sticker id, and packId names the PackInfo
 * it belongs to.
 */
public class StickerInfo extends UnStripable {
  @SerializedName("sticker_id")
  private String id;

  @SerializedName("pack_id")
  private String packId;

  @SerializedName("icon")
  private String icon;

  /**
   * Shown in the picker header when the sticker is selected; the JSON key is a guess.
   */
  @SerializedName("name")
  private String name;

  /**
   * No SerializedName, so Gson fills it from the JSON key "thumbnail_icon"; may be null or empty.
   */
  private String thumbnail_icon;

  public String getId() {
    return id;
  }

  public String getPackId() {
    return packId;
  }

  public String getName() {
    return name;
  }

  public String getIcon() {
    return icon;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public String getThumbnail_icon() {
    return thumbnail_icon;
  }
}
