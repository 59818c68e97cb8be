/*
 * Dagger members injector that fills the fertilityService and gson fields of a
 * FertilityDetailsActivity from two providers. create builds it, and each injectMembers call pulls
 * one value from each provider.
 */
package com.weldetra.android.fertility.details;

import com.weldetra.android.fertility.rest.FertilityService;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FertilityDetailsActivity_MembersInjector
    implements MembersInjector<FertilityDetailsActivity> {
  private final Provider<FertilityService> fertilityService;
  private final Provider<Gson> gson;

  @Override
  public final void injectMembers(FertilityDetailsActivity instance) {
    // A null target fails here, before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fertilityService = fertilityService.get();
    instance.gson = gson.get();
  }

  private FertilityDetailsActivity_MembersInjector(
      Provider<FertilityService> fertilityService,
      Provider<Gson> gson) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider shows up
    // later as an error inside injectMembers.
    assert fertilityService != null;
    this.fertilityService = fertilityService;
    assert gson != null;
    this.gson = gson;
  }

  public static MembersInjector<FertilityDetailsActivity> create(
      Provider<FertilityService> fertilityService,
      Provider<Gson> gson) {    
    return new FertilityDetailsActivity_MembersInjector(fertilityService, gson);
  }
}
