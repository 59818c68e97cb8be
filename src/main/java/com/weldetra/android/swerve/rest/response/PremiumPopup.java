package com.weldetra.android.swerve.rest.response;

import com.weldetra.android.prime.data.UnStripable;
import com.google.gson.annotations.SerializedName;

/**
 * A premium discount popup the server offers: its key, the link it opens, and how many seconds must
 * pass before the same popup is shown again.
 */
public class PremiumPopup extends UnStripable {

  @SerializedName("key")
  private String key;

  @SerializedName("interval")
  private long interval;

  @SerializedName("url")
  private String url;

  public String getKey() {
    return key;
  }

  /** Seconds between two showings of this popup. */
  public long getInterval() {
    return interval;
  }

  /** The link the popup opens. */
  public String getUrl() {
    return url;
  }
}
