package com.weldetra.android.service;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.request.ApiRequestFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding that creates {@link SyncMedicalLogService} instances and injects the members
 * of SyncMedicalLogService instances.
 */
public final class SyncMedicalLogService$$InjectAdapter extends Binding<SyncMedicalLogService>
    implements MembersInjector<SyncMedicalLogService>, Provider<SyncMedicalLogService> {
  /**
   * These bindings are null until attach links them.
   */
  private Binding<ApiRequestFactory> apiRequestFactoryBinding;
  private Binding<DbModel> dbModelBinding;
  private Binding<Train> trainBinding;

  public SyncMedicalLogService$$InjectAdapter() {
    // Key must match the fully qualified class name; false marks the binding as not a singleton.
    super("com.weldetra.android.service.SyncMedicalLogService", "members/com.weldetra.android.service.SyncMedicalLogService", false, SyncMedicalLogService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Dependencies are requested by fully qualified type name, so renaming these types means
    // updating these strings.
    apiRequestFactoryBinding = (Binding<ApiRequestFactory>) linker.requestBinding("com.weldetra.android.request.ApiRequestFactory", SyncMedicalLogService.class, getClass().getClassLoader());
    dbModelBinding = (Binding<DbModel>) linker.requestBinding("com.weldetra.android.db.DbModel", SyncMedicalLogService.class, getClass().getClassLoader());
    trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", SyncMedicalLogService.class, getClass().getClassLoader());
  }

  /**
   * Returns a new, injected instance of {@code SyncMedicalLogService}.
   */
  @Override
  public SyncMedicalLogService get() {
    SyncMedicalLogService result = new SyncMedicalLogService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * Dagger internal use only.
   */
  @Override
  public void injectMembers(SyncMedicalLogService object) {
    // Direct field writes require the @Inject fields to stay at least package-visible.
    object.apiRequestFactory = apiRequestFactoryBinding.get();
    object.dbModel = dbModelBinding.get();
    object.train = trainBinding.get();
  }
}
