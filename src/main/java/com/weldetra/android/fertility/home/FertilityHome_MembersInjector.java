/*
 * Dagger members injector for FertilityHome that holds three providers and, on each injectMembers
 * call, writes their values into the fertilityService, googleLocationService and locationManager
 * fields. Instances come only from create, which passes the providers to the private constructor.
 */
package com.weldetra.android.fertility.home;

import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.fertility.rest.GoogleLocationService;
import com.weldetra.android.model.GlowLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FertilityHome_MembersInjector implements MembersInjector<FertilityHome> {
  private final Provider<FertilityService> fertilityService;
  private final Provider<GoogleLocationService> googleLocationService;
  private final Provider<GlowLocationManager> glowLocationManager;

  @Override
  public final void injectMembers(FertilityHome instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so if a later provider throws, the earlier fields keep their
    // new values.
    instance.fertilityService = fertilityService.get();
    instance.googleLocationService = googleLocationService.get();
    // The glowLocationManager provider feeds the target's field named locationManager.
    instance.locationManager = glowLocationManager.get();
  }

  private FertilityHome_MembersInjector(Provider<FertilityService> fertilityService,
      Provider<GoogleLocationService> googleLocationService,
      Provider<GlowLocationManager> glowLocationManager) {  
    // Checked only when assertions are enabled; without them a null provider is stored and fails
    // on the first injection.
    assert fertilityService != null;
    this.fertilityService = fertilityService;
    assert googleLocationService != null;
    this.googleLocationService = googleLocationService;
    assert glowLocationManager != null;
    this.glowLocationManager = glowLocationManager;
  }

  public static MembersInjector<FertilityHome> create(
      Provider<FertilityService> fertilityService,
      Provider<GoogleLocationService> googleLocationService,
      Provider<GlowLocationManager> glowLocationManager) {    
    return new FertilityHome_MembersInjector(fertilityService, googleLocationService,
        glowLocationManager);
  }
}
