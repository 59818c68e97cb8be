package com.weldetra.android.ui.debug;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.fertility.rest.FertilityService;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.rest.GoogleNowRestService;
import com.weldetra.android.sync.Pusher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for DebugHomeActivity, supplying the database model, pusher and the
 * three REST service fields.
 */
public final class DebugHomeActivity_MembersInjector
    implements MembersInjector<DebugHomeActivity> {
  private final Provider<DbModel> dbModelProvider;
  private final Provider<Pusher> pusherProvider;
  private final Provider<GoogleNowRestService> googleNowRestServiceProvider;
  private final Provider<GFService> gfServiceProvider;
  private final Provider<FertilityService> fertilityServiceProvider;

  private DebugHomeActivity_MembersInjector(
      Provider<DbModel> dbModelProvider,
      Provider<Pusher> pusherProvider,
      Provider<GoogleNowRestService> googleNowRestServiceProvider,
      Provider<GFService> gfServiceProvider,
      Provider<FertilityService> fertilityServiceProvider) {
    assert dbModelProvider != null;
    this.dbModelProvider = dbModelProvider;
    assert pusherProvider != null;
    this.pusherProvider = pusherProvider;
    assert googleNowRestServiceProvider != null;
    this.googleNowRestServiceProvider = googleNowRestServiceProvider;
    assert gfServiceProvider != null;
    this.gfServiceProvider = gfServiceProvider;
    assert fertilityServiceProvider != null;
    this.fertilityServiceProvider = fertilityServiceProvider;
  }

  @Override
  public final void injectMembers(DebugHomeActivity instance) {
    // Rejects a null activity before any provider is called, with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments happen one by one; if a provider throws, the fields after it stay unset.
    instance.dbModel = dbModelProvider.get();
    instance.pusher = pusherProvider.get();
    instance.googleNowRestService = googleNowRestServiceProvider.get();
    instance.gfService = gfServiceProvider.get();
    instance.fertilityService = fertilityServiceProvider.get();
  }

  /**
   * Factory entry point; parameter order follows the field order and is passed unchanged to the
   * private constructor.
   */
  public static MembersInjector<DebugHomeActivity> create(
      Provider<DbModel> dbModelProvider,
      Provider<Pusher> pusherProvider,
      Provider<GoogleNowRestService> googleNowRestServiceProvider,
      Provider<GFService> gfServiceProvider,
      Provider<FertilityService> fertilityServiceProvider) {
    return new DebugHomeActivity_MembersInjector(
        dbModelProvider,
        pusherProvider,
        googleNowRestServiceProvider,
        gfServiceProvider,
        fertilityServiceProvider);
  }
}
