/*
 * Carries one plan as Gson reads it from the plan config response. Each field is filled from the
 * JSON key in its annotation, so field names can change freely, but the keys must match the
 * server. A key missing from the response leaves the field at its Java default: null for strings,
 * false for booleans and 0 for months.
 */
package com.weldetra.android.swerve.rest.response;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * One plan of a pricing page: the store product it sells and how its button looks. Colours are
 * "#rrggbb" strings; months is the plan's length, used to show a monthly price.
 */
public class Plan extends UnStripable {

  @SerializedName("product_id")
  private String productId;

  @SerializedName("renewable")
  private boolean renewable;

  @SerializedName("premium")
  private boolean premium;

  @SerializedName("months")
  private int months;

  @SerializedName("short_title")
  private String shortTitle;

  @SerializedName("header")
  private String header;

  @SerializedName("header_text_color")
  private String headerTextColor;

  @SerializedName("header_background_color")
  private String headerBackgroundColor;

  @SerializedName("header_background_color2")
  private String headerBackgroundColor2;

  @SerializedName("text_color")
  private String textColor;

  @SerializedName("background_color")
  private String backgroundColor;

  /**
   * Getters only: the plan is filled by Gson and is never changed through this class.
   */
  public String getProductId() {
    return productId;
  }

  public boolean isRenewable() {
    return renewable;
  }

  public boolean isPremium() {
    return premium;
  }

  public int getMonths() {
    return months;
  }

  public String getShortTitle() {
    return shortTitle;
  }

  public String getHeader() {
    return header;
  }

  public String getHeaderTextColor() {
    return headerTextColor;
  }

  public String getHeaderBackgroundColor() {
    return headerBackgroundColor;
  }

  public String getHeaderBackgroundColor2() {
    return headerBackgroundColor2;
  }

  public String getTextColor() {
    return textColor;
  }

  public String getBackgroundColor() {
    return backgroundColor;
  }
}
