// Stand-in for the Google IMA SDK (com.google.ads.interactivemedia.v3, not served by any registry): no ad is ever loaded.
package com.google.ads.interactivemedia.v3.api;

import java.util.HashSet;
import java.util.Set;

public final class AdsRenderingSettings {
  private Set<UiElement> uiElements = new HashSet<>();

  public Set<UiElement> getUiElements() {
    return uiElements;
  }

  public void setUiElements(Set<UiElement> uiElements) {
    this.uiElements = uiElements;
  }
}
