/*
 * Describes a sticker pack read from JSON: names, images, price, store ids, gating text and its
 * stickers as StickerInfo entries. Wire values are kept raw and converted on read: the available
 * int becomes a boolean and the purchase_type string becomes a StickerPackPurchaseType. The
 * Identifiable id comes from the pack_id string. isNew is read and written here only through isNew
 * and setNew.
 */
package com.weldetra.android.prime.community.bean;

import android.text.TextUtils;

import com.weldetra.android.prime.data.UnStripable;
import com.weldetra.android.prime.utils.Identifiable;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PackInfo extends UnStripable implements Identifiable {
  @SerializedName("pack_id")
  private String pid;

  @SerializedName("pack_name")
  private String name;

  @SerializedName("banner_img_url")
  private String banner;

  @SerializedName("thumbnail_url")
  private String icon;

  @SerializedName("available")
  private int enable;

  @SerializedName("price")
  private String price;

  @SerializedName("price_text")
  private String priceText;

  @SerializedName("alc_glow_id")
  private String alcGlowId;

  @SerializedName("platform_product_id")
  private String productId;

  @SerializedName("purchase_type")
  private String purchaseType;

  @SerializedName("stickers")
  private StickerInfo[] stickerInfos;

  @SerializedName("pack_gating_title")
  private String packGatingTitle;

  @SerializedName("pack_gating_desc")
  private String packGatingDesc;

  private long id;

  private boolean isNew;

  /**
   * Copies the list into a new array of the list's size; a null list throws NullPointerException.
   */
  public void setStickerInfos(ArrayList<StickerInfo> stickerInfos) {
    this.stickerInfos = stickerInfos.toArray(new StickerInfo[stickerInfos.size()]);
  }

  public void setStickerInfos(StickerInfo[] stickerInfos) {
    this.stickerInfos = stickerInfos;
  }

  public enum StickerPackPurchaseType {
    FREE, ALC, PREMIUM, UNKNOWN
  }

  /**
   * Matching is exact and case-sensitive: "free", "alc" and "premium" map to their constants.
   * Null, empty or any other text, such as "Free", gives UNKNOWN.
   */
  public StickerPackPurchaseType getPurchaseType() {
    StickerPackPurchaseType type = StickerPackPurchaseType.UNKNOWN;
    if (TextUtils.isEmpty(purchaseType)) {
      return type;
    }
    switch (purchaseType) {
      case "free":
        type = StickerPackPurchaseType.FREE;
        break;
      case "alc":
        type = StickerPackPurchaseType.ALC;
        break;
      case "premium":
        type = StickerPackPurchaseType.PREMIUM;
        break;
    }
    return type;
  }

  /**
   * Only the value 1 counts as available; setEnable writes 1 or 0.
   */
  public boolean isEnable() {
    return enable == 1;
  }

  public String getBanner() {
    return banner;
  }

  public String getIcon() {
    return icon;
  }

  public String getName() {
    return name;
  }

  public String getPrice() {
    return price;
  }

  public String getPriceText() {
    return priceText;
  }

  public StickerInfo[] getStickerInfos() {
    return stickerInfos;
  }

  public String getProductId() {
    return productId;
  }

  public String getAlcGlowId() {
    return alcGlowId;
  }

  public String getPackGatingTitle() {
    return packGatingTitle;
  }

  public String getPackGatingDesc() {
    return packGatingDesc;
  }

  public String getPid() {
    return pid;
  }

  /**
   * Comes from pid's String hash widened to long, so packs with the same pid share an id. pid must
   * be set before this call, or it throws NullPointerException.
   */
  @Override
  public long getId() {
    return pid.hashCode();
  }

  public void setId(long id) {
    this.id = id;
  }


  public boolean isNew() {
    return isNew;
  }

  public void setNew(boolean aNew) {
    isNew = aNew;
  }

  public void setBanner(String banner) {
    this.banner = banner;
  }


  public void setEnable(boolean enable) {
    this.enable = enable ? 1 : 0;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }


  public void setName(String name) {
    this.name = name;
  }

  public void setPrice(String price) {
    this.price = price;
  }


  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setPid(String pid) {
    this.pid = pid;
  }

  public void setPurchaseType(String purchaseType) {
    this.purchaseType = purchaseType;
  }

}
