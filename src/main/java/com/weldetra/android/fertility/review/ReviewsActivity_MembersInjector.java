/*
 * Dagger members injector for ReviewsActivity; each injectMembers call takes one FertilityService
 * from the stored provider and writes it into the target's fertilityService field.
 */
package com.weldetra.android.fertility.review;

import com.weldetra.android.fertility.rest.FertilityService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReviewsActivity_MembersInjector implements MembersInjector<ReviewsActivity> {
  private final Provider<FertilityService> fertilityService;

  @Override
  public final void injectMembers(ReviewsActivity instance) {
    if (instance == null) {
      // Explicit check so that a null target fails with a clear message before the provider is
      // called.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.fertilityService = fertilityService.get();
  }

  private ReviewsActivity_MembersInjector(Provider<FertilityService> fertilityService) {  
    // Applies only when assertions are enabled.
    assert fertilityService != null;
    this.fertilityService = fertilityService;
  }

  public static MembersInjector<ReviewsActivity> create(
      Provider<FertilityService> fertilityService) {    
    return new ReviewsActivity_MembersInjector(fertilityService);
  }
}
