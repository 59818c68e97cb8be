/*
 * Article data read from JSON through Gson's SerializedName keys and passed between components as
 * a Parcelable. The Parcel constructor and writeToParcel handle all fifteen fields in one fixed
 * order, booleans as single bytes, and CREATOR rebuilds instances through that constructor. Only
 * some fields have getters.
 */
package com.weldetra.android.prime.healthlib;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model for healthlib articles.
 */
public class Article implements Parcelable {

  @SerializedName("id")
  private long articleId;

  @SerializedName("reference_id")
  private long referenceId;

  @SerializedName("flags")
  private long flags;

  @SerializedName("source")
  private String source;

  @SerializedName("title")
  private String title;

  @SerializedName("price_tier")
  private int priceTier;

  @SerializedName("introduction")
  private String introduction;

  @SerializedName("content")
  private String content;

  @SerializedName("preview_content")
  private String previewContent;

  @SerializedName("reference")
  private String reference;

  @SerializedName("thumbnail")
  private String thumbnail;

  @SerializedName("android_product_id")
  private String androidProductId;

  @SerializedName("alc_glow_id")
  private String alcGlowId;

  @SerializedName("is_paid")
  private boolean paid;

  @SerializedName("can_access")
  private boolean canAccess;

  public final String getAlcGlowId() {
    return alcGlowId;
  }

  public final String getAndroidProductId() {
    return androidProductId;
  }

  public final String getContent() {
    return content;
  }

  public final String getIntroduction() {
    return introduction;
  }

  public final String getPreviewContent() {
    return previewContent;
  }

  public final String getReference() {
    return reference;
  }

  public final long getReferenceId() {
    return referenceId;
  }

  public final String getThumbnail() {
    return thumbnail;
  }

 public final String getTitle() {
    return title;
  }

  public final boolean isCanAccess() {
    return canAccess;
  }

  /**
   * Private no-argument constructor; Gson can invoke it reflectively when deserializing, leaving
   * unset fields at their defaults.
   */
  private Article() {
  }

  /**
   * Reads must mirror writeToParcel exactly in order and type; swapping two reads of the same
   * type, such as title and source, would silently exchange their values.
   */
  public Article(Parcel in) {
    articleId = in.readLong();
    referenceId = in.readLong();
    flags = in.readLong();
    source = in.readString();
    title = in.readString();
    priceTier = in.readInt();
    introduction = in.readString();
    content = in.readString();
    previewContent = in.readString();
    reference = in.readString();
    thumbnail = in.readString();
    androidProductId = in.readString();
    alcGlowId = in.readString();
    // Any nonzero byte counts as true, matching the 1 or 0 written out.
    paid = in.readByte() != 0;
    canAccess = in.readByte() != 0;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(articleId);
    dest.writeLong(referenceId);
    // this.flags is needed because the parameter flags shadows the field; writing the parameter
    // would store Parcelable write flags instead.
    dest.writeLong(this.flags);
    dest.writeString(source);
    dest.writeString(title);
    dest.writeInt(priceTier);
    dest.writeString(introduction);
    dest.writeString(content);
    dest.writeString(previewContent);
    dest.writeString(reference);
    dest.writeString(thumbnail);
    dest.writeString(androidProductId);
    dest.writeString(alcGlowId);
    // Booleans go out as one byte each, 1 for true and 0 for false.
    dest.writeByte((byte) (paid ? 1 : 0));
    dest.writeByte((byte) (canAccess ? 1 : 0));
  }

  /**
   * Delegates to the Parcel constructor, so any field change must update both it and
   * writeToParcel.
   */
  public static final Creator<Article> CREATOR = new Creator<Article>() {
    @Override
    public Article createFromParcel(Parcel in) {
      return new Article(in);
    }

    @Override
    public Article[] newArray(int size) {
      return new Article[size];
    }
  };
}
