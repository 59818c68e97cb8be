/*
 * Supplies ApiRequestFactory instances to the Dagger object graph. The constructor registers the
 * keys for the type, attach asks the Linker for the four bindings its constructor needs, and get
 * builds an instance from their current values. attach must run before get, since get reads the
 * four binding fields and they stay null until attach fills them.
 */
package com.weldetra.android.request;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.weldetra.android.model.GlowAccounts;
import com.weldetra.android.model.UserManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ApiRequestFactory$$InjectAdapter extends Binding<ApiRequestFactory>
    implements Provider<ApiRequestFactory> {
  private Binding<Context> contextBinding;
  private Binding<RequestQueue> requestQueueBinding;
  private Binding<UserManager> userManagerBinding;
  private Binding<GlowAccounts> glowAccountsBinding;

  public ApiRequestFactory$$InjectAdapter() {
    // The two strings are the provide key and the members-injection key. The true flag marks this
    // binding as a singleton.
    super("com.weldetra.android.request.ApiRequestFactory", "members/com.weldetra.android.request.ApiRequestFactory",
        true, ApiRequestFactory.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public final void attach(Linker linker) {
    // This key carries the ForApplication qualifier, so only a Context bound under that qualifier
    // can satisfy it.
    contextBinding = (Binding<Context>) linker.requestBinding("@com.weldetra.android.prime.base.ForApplication()"
        + "/android.content.Context", ApiRequestFactory.class, getClass().getClassLoader());
    requestQueueBinding = (Binding<RequestQueue>) linker.requestBinding("com.android.volley.RequestQueue",
        ApiRequestFactory.class, getClass().getClassLoader());
    userManagerBinding = (Binding<UserManager>) linker.requestBinding("com.weldetra.android.model.UserManager",
        ApiRequestFactory.class, getClass().getClassLoader());
    glowAccountsBinding = (Binding<GlowAccounts>) linker.requestBinding("com.weldetra.android.model.GlowAccounts",
        ApiRequestFactory.class, getClass().getClassLoader());
  }

  @Override
  public final ApiRequestFactory get() {
    // Each call reads the four bindings and passes their values to the constructor in its
    // parameter order.
    return new ApiRequestFactory(contextBinding.get(), requestQueueBinding.get(), userManagerBinding
        .get(), glowAccountsBinding.get());
  }
}
