/*
 * Gson-mapped record of one announcement, filled from the JSON keys announce_id, text and
 * android_link and read back only through its getters.
 */
package com.weldetra.android.data;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnnounceItem extends UnStripable {

  @Expose
  @SerializedName("announce_id")
  private String id;

  @Expose
  @SerializedName("text")
  private String text;

  @Expose
  @SerializedName("android_link")
  private String link;

  public String getId() {
    return id;
  }

  public String getLink() {
    return link;
  }

  public String getText() {
    return text;
  }
}
