package com.weldetra.android.swerve.rest.response;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * One feature a pricing page lists: its texts and images, and the hashtag that opens the page on
 * it. image may name the server as {{host_url}}.
 */
public class PlanFeature extends UnStripable {

  @SerializedName("hashtag")
  private String hashtag;

  @SerializedName("title")
  private String title;

  @SerializedName("description")
  private String description;

  @SerializedName("icon")
  private String icon;

  @SerializedName("image")
  private String image;

  @SerializedName("banner_text")
  private String bannerText;

  public String getHashtag() {
    return hashtag;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getIcon() {
    return icon;
  }

  public String getImage() {
    return image;
  }

  public String getBannerText() {
    return bannerText;
  }
}
