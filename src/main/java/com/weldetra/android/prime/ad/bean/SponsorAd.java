package com.weldetra.android.prime.ad.bean;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * A sponsored ad as the server sends it (in SponsorAdResponse and in home feed items): its ad set
 * id, the texts, the images and the link the ad opens.
 */
public class SponsorAd extends UnStripable {
  @SerializedName("id")
  private String id;

  @SerializedName("title")
  private String title;

  @SerializedName("body")
  private String body;

  @SerializedName("action_text")
  private String actionText;

  @SerializedName("square_image_url")
  private String squareImageUrl;

  @SerializedName("banner_image_url")
  private String bannerImageUrl;

  /**
   * Width over height of the banner image; 0 when the server sends none.
   */
  @SerializedName("banner_image_aspect_ratio")
  private float bannerImageAspectRatio;

  @SerializedName("android_link")
  private String androidLink;

  /**
   * Whether premium users may see this ad; false when absent, so premium users skip it.
   */
  @SerializedName("premium_view")
  private boolean premiumView;

  public String getId() {
    return id;
  }

  public String getTitle() {
    return title;
  }

  public String getBody() {
    return body;
  }

  public String getActionText() {
    return actionText;
  }

  public String getSquareImageUrl() {
    return squareImageUrl;
  }

  public String getBannerImageUrl() {
    return bannerImageUrl;
  }

  public float getBannerImageAspectRatio() {
    return bannerImageAspectRatio;
  }

  public String getAndroidLink() {
    return androidLink;
  }

  public boolean canPremiumView() {
    return premiumView;
  }
}
