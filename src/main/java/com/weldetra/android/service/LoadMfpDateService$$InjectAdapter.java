package com.weldetra.android.service;

import com.weldetra.android.connection.MfpApi;
import com.weldetra.android.db.DbModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding that creates {@link LoadMfpDateService} instances and injects the members
 * of LoadMfpDateService instances.
 */
public final class LoadMfpDateService$$InjectAdapter extends Binding<LoadMfpDateService>
    implements MembersInjector<LoadMfpDateService>, Provider<LoadMfpDateService> {
  /**
   * Bindings stay null until attach runs, so injectMembers must not be called before linking.
   */
  private Binding<DbModel> dbModelBinding;
  private Binding<MfpApi> mfpApiBinding;

  public LoadMfpDateService$$InjectAdapter() {
    // The last two arguments say the binding is not a singleton and name the class that requested
    // it.
    super("com.weldetra.android.service.LoadMfpDateService", "members/com.weldetra.android.service.LoadMfpDateService", false, LoadMfpDateService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Both dependencies are looked up by class name, so these strings must match the fully
    // qualified names of the injected types.
    dbModelBinding = (Binding<DbModel>) linker.requestBinding("com.weldetra.android.db.DbModel", LoadMfpDateService.class, getClass().getClassLoader());
    mfpApiBinding = (Binding<MfpApi>) linker.requestBinding("com.weldetra.android.connection.MfpApi", LoadMfpDateService.class, getClass().getClassLoader());
  }

  /**
   * Returns a new, injected instance of {@code LoadMfpDateService}.
   */
  @Override
  public LoadMfpDateService get() {
    LoadMfpDateService result = new LoadMfpDateService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * Dagger internal use only.
   */
  @Override
  public void injectMembers(LoadMfpDateService object) {
    // Field assignment needs package access to the @Inject fields, which is why the adapter sits
    // in the same package.
    object.dbModel = dbModelBinding.get();
    object.mfpApi = mfpApiBinding.get();
  }
}
