package com.weldetra.android.swerve;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * The developer payload sent with a Play purchase as JSON: the user the purchase is for and, for
 * a consumable, the alc id it credits. IapManager reads it back from the purchase to verify it.
 */
public class PlayStorePayload extends UnStripable {

  @SerializedName("userToken")
  private String userToken;

  @SerializedName("alcGlowId")
  private String alcGlowId;

  @SerializedName("isConsumable")
  private boolean consumable;

  public String getUserToken() {
    return userToken;
  }

  public void setUserToken(String userToken) {
    this.userToken = userToken;
  }

  public String getAlcGlowId() {
    return alcGlowId;
  }

  public boolean isConsumable() {
    return consumable;
  }
}
