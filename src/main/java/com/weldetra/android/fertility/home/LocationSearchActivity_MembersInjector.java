/*
 * Dagger members injector for LocationSearchActivity: create stores providers for FertilityService
 * and GlowLocationManager, and each injectMembers call takes a value from each and assigns it to
 * the matching field.
 */
package com.weldetra.android.fertility.home;

import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.model.GlowLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationSearchActivity_MembersInjector
    implements MembersInjector<LocationSearchActivity> {
  private final Provider<FertilityService> fertilityService;
  private final Provider<GlowLocationManager> locationManager;

  @Override
  public final void injectMembers(LocationSearchActivity instance) {
    // Rejects a null target before either provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether the same object comes back depends on how they
    // are bound.
    instance.fertilityService = fertilityService.get();
    instance.locationManager = locationManager.get();
  }

  private LocationSearchActivity_MembersInjector(Provider<FertilityService> fertilityService,
      Provider<GlowLocationManager> locationManager) {  
    // These checks take effect only when assertions are enabled.
    assert fertilityService != null;
    this.fertilityService = fertilityService;
    assert locationManager != null;
    this.locationManager = locationManager;
  }

  public static MembersInjector<LocationSearchActivity> create(
      Provider<FertilityService> fertilityService,
      Provider<GlowLocationManager> locationManager) {    
    return new LocationSearchActivity_MembersInjector(fertilityService, locationManager);
  }
}
