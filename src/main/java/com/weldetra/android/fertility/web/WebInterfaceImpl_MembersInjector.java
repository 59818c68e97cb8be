/*
 * Dagger members injector built through create with one GlowLocationManager provider; each
 * injectMembers call fetches a new value from that provider for the given target.
 */
package com.weldetra.android.fertility.web;

import com.weldetra.android.model.GlowLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the locationManager field of a WebInterfaceImpl from its provider.
 */
public final class WebInterfaceImpl_MembersInjector implements MembersInjector<WebInterfaceImpl> {
  private final Provider<GlowLocationManager> glowLocationManager;

  @Override
  public final void injectMembers(WebInterfaceImpl instance) {
    // A null target is rejected with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.locationManager = glowLocationManager.get();
  }

  private WebInterfaceImpl_MembersInjector(Provider<GlowLocationManager> glowLocationManager) {  
    // Checked only when assertions are enabled; otherwise a null provider fails at injection time.
    assert glowLocationManager != null;
    this.glowLocationManager = glowLocationManager;
  }

  public static MembersInjector<WebInterfaceImpl> create(
      Provider<GlowLocationManager> glowLocationManager) {    
    return new WebInterfaceImpl_MembersInjector(glowLocationManager);
  }
}
