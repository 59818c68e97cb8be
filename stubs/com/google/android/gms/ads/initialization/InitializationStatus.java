// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads,
// not served here): the per-adapter status map, always empty here.
package com.google.android.gms.ads.initialization;

import java.util.Collections;
import java.util.Map;

public class InitializationStatus {
  public Map<String, Object> getAdapterStatusMap() {
    return Collections.emptyMap();
  }
}
