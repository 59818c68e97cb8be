// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads, not
// served here): keeps the custom targeting and the network extras it was built with.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike the real class, this stub does not extend AdRequest, so it cannot be passed where an
 * AdRequest is expected.
 */
public class AdManagerAdRequest {
  private final Map<String, String> customTargeting;
  private final Map<Class<?>, Bundle> networkExtras;

  private AdManagerAdRequest(Builder builder) {
    customTargeting = new HashMap<>(builder.customTargeting);
    networkExtras = new HashMap<>(builder.networkExtras);
  }

  public Map<String, String> getCustomTargeting() {
    return customTargeting;
  }

  public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
    return networkExtras.get(adapterClass);
  }

  public static class Builder {
    private final Map<String, String> customTargeting = new HashMap<>();
    private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

    public Builder addCustomTargeting(String key, String value) {
      customTargeting.put(key, value);
      return this;
    }

    public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
      networkExtras.put(adapterClass, extras);
      return this;
    }

    public AdManagerAdRequest build() {
      return new AdManagerAdRequest(this);
    }
  }
}
