// Stand-in for com.amazon.device.ads.AdError (Amazon's publisher ad SDK, not served by any registry).
package com.amazon.device.ads;

public class AdError {
  private final String message;

  public AdError(String message) {
    this.message = message;
  }

  public String getMessage() {
    return message;
  }
}
