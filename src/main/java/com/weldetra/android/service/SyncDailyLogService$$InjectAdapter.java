package com.weldetra.android.service;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.request.ApiRequestFactory;
import com.weldetra.android.sync.Pusher;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding that creates {@link SyncDailyLogService} instances and injects the members
 * of SyncDailyLogService instances.
 */
public final class SyncDailyLogService$$InjectAdapter extends Binding<SyncDailyLogService>
    implements MembersInjector<SyncDailyLogService>, Provider<SyncDailyLogService> {
  /**
   * Bindings are filled in attach and read in injectMembers; they are null before linking.
   */
  private Binding<ApiRequestFactory> apiRequestFactoryBinding;
  private Binding<DbModel> dbModelBinding;
  private Binding<Train> trainBinding;
  private Binding<Pusher> pusherBinding;

  public SyncDailyLogService$$InjectAdapter() {
    // The key string must equal the fully qualified class name; false means a new instance per
    // get().
    super("com.weldetra.android.service.SyncDailyLogService", "members/com.weldetra.android.service.SyncDailyLogService", false, SyncDailyLogService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each lookup is by fully qualified type name, so renaming or moving DbModel, Train,
    // ApiRequestFactory or Pusher means updating these strings.
    apiRequestFactoryBinding = (Binding<ApiRequestFactory>) linker.requestBinding("com.weldetra.android.request.ApiRequestFactory", SyncDailyLogService.class, getClass().getClassLoader());
    dbModelBinding = (Binding<DbModel>) linker.requestBinding("com.weldetra.android.db.DbModel", SyncDailyLogService.class, getClass().getClassLoader());
    trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", SyncDailyLogService.class, getClass().getClassLoader());
    pusherBinding = (Binding<Pusher>) linker.requestBinding("com.weldetra.android.sync.Pusher", SyncDailyLogService.class, getClass().getClassLoader());
  }

  /**
   * Returns a new, injected instance of {@code SyncDailyLogService}.
   */
  @Override
  public SyncDailyLogService get() {
    SyncDailyLogService result = new SyncDailyLogService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * Dagger internal use only.
   */
  @Override
  public void injectMembers(SyncDailyLogService object) {
    // Fields are set directly, which needs package-level access to the service's @Inject members.
    object.apiRequestFactory = apiRequestFactoryBinding.get();
    object.dbModel = dbModelBinding.get();
    object.train = trainBinding.get();
    object.pusher = pusherBinding.get();
  }
}
