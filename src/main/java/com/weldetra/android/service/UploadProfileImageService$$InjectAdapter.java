package com.weldetra.android.service;

import com.weldetra.android.model.UserManager;
import com.weldetra.android.prime.base.Train;
import com.weldetra.android.request.ApiRequestFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding that creates {@link UploadProfileImageService} instances and injects the members
 * of UploadProfileImageService instances.
 */
public final class UploadProfileImageService$$InjectAdapter extends Binding<UploadProfileImageService>
    implements MembersInjector<UploadProfileImageService>, Provider<UploadProfileImageService> {
  /**
   * Bindings are null until attach runs.
   */
  private Binding<UserManager> userManagerBinding;
  private Binding<Train> trainBinding;
  private Binding<ApiRequestFactory> apiRequestFactoryBinding;

  public UploadProfileImageService$$InjectAdapter() {
    // Key must equal the fully qualified class name; false means get() builds a fresh instance
    // every time.
    super("com.weldetra.android.service.UploadProfileImageService", "members/com.weldetra.android.service.UploadProfileImageService", false, UploadProfileImageService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Lookups are by fully qualified type name, so these strings must follow any rename of
    // UserManager, Train or ApiRequestFactory.
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.weldetra.android.model.UserManager", UploadProfileImageService.class, getClass().getClassLoader());
    trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", UploadProfileImageService.class, getClass().getClassLoader());
    apiRequestFactoryBinding = (Binding<ApiRequestFactory>) linker.requestBinding("com.weldetra.android.request.ApiRequestFactory", UploadProfileImageService.class, getClass().getClassLoader());
  }

  /**
   * Returns a new, injected instance of {@code UploadProfileImageService}.
   */
  @Override
  public UploadProfileImageService get() {
    UploadProfileImageService result = new UploadProfileImageService();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * Dagger internal use only.
   */
  @Override
  public void injectMembers(UploadProfileImageService object) {
    // Fields are assigned directly, so the service's @Inject fields must stay visible within the
    // package.
    object.userManager = userManagerBinding.get();
    object.train = trainBinding.get();
    object.apiRequestFactory = apiRequestFactoryBinding.get();
  }
}
