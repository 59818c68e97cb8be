/*
 * Gson-mapped server reply holding one sponsor ad and a next_time value.
 */
package com.weldetra.android.prime.ad.bean;

import com.google.gson.annotations.SerializedName;

public class SponsorAdResponse {
  @SerializedName("ad") public SponsorAd ad;

  @SerializedName("next_time") public long nextTime;
}
