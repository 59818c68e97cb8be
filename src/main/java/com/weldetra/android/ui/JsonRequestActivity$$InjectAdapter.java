/*
 * Dagger binding that creates JsonRequestActivity and fills its injected members. attach looks up
 * the two dependency bindings through the Linker, and get and injectMembers both rely on them, so
 * attach must run first or the fields are still null. get builds a new instance and passes it to
 * injectMembers, which sets apiRequestFactory and then hands the object to the superclass's
 * members binding.
 */
package com.weldetra.android.ui;

import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.request.ApiRequestFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link JsonRequestActivity}'s members.
 */
public final class JsonRequestActivity$$InjectAdapter extends Binding<JsonRequestActivity>
    implements Provider<JsonRequestActivity>, MembersInjector<JsonRequestActivity> {
  private Binding<ApiRequestFactory> apiRequestFactoryBinding;
  private Binding<BaseInjectionActivity> baseInjectionActivityBinding;

  public JsonRequestActivity$$InjectAdapter() {
    // Registers under both the provide key and the members-only key, as a non-singleton.
    super("com.weldetra.android.ui.JsonRequestActivity", "members/com.weldetra.android.ui.JsonRequestActivity", false, JsonRequestActivity.class);
  }

  @Override
  public void attach(Linker linker) {
    apiRequestFactoryBinding = (Binding<ApiRequestFactory>) linker.requestBinding("com.weldetra.android.request.ApiRequestFactory", JsonRequestActivity.class, getClass().getClassLoader());
    baseInjectionActivityBinding = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", JsonRequestActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public JsonRequestActivity get() {
    JsonRequestActivity result = new JsonRequestActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(JsonRequestActivity object) {
    object.apiRequestFactory = apiRequestFactoryBinding.get();
    // The subclass field is set first, then the superclass's own injected members.
    baseInjectionActivityBinding.injectMembers(object);
  }
}
