/*
 * Builds the retrofit RestAdapter that all four REST service bindings in this module depend on.
 * a(Linker) must run first to request the interceptor, OkHttpClient and Tracker bindings. a() then
 * resolves all three and assembles the adapter inline instead of calling a module method. The
 * adapter points at ServerApi.REST_ENDPOINT, is backed by the shared OkHttp client, and hands each
 * call to AndroidModuleHttpCallProfiler for analytics reporting.
 */
package com.weldetra.android.base;

import com.weldetra.android.request.ServerApi;
import com.weldetra.android.rest.RestRequestInterceptor;
import com.google.android.gms.analytics.Tracker;
import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

import retrofit.RestAdapter.Builder;
import retrofit.RestAdapter$Builder$1;
import retrofit.RestAdapter.LogLevel;
import retrofit.client.OkClient;

/**
 * A {@code Binding<RestAdapter>} used to inject the com.weldetra.android.base.AndroidModule.provideRestAdapter method.
 */
public final class AndroidModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter
    extends ProvidesBinding
    implements Provider {

  @SuppressWarnings("hiding")
  private final AndroidModule module;

  private Binding<RestRequestInterceptor> requestInterceptor;
  private Binding<OkHttpClient> okHttpClient;
  private Binding<Tracker> tracker;
  public AndroidModule$$ModuleAdapter$ProvideRestAdapterProvidesAdapter(AndroidModule module) {
    // Unscoped, so each service binding that asks for a RestAdapter gets a separately built one.
    super("retrofit.RestAdapter", false, "com.weldetra.android.base.AndroidModule", "provideRestAdapter");
    this.module = module;
    a(true);
  }

  @Override
  public final void a(Linker linker) {
    requestInterceptor = (Binding<RestRequestInterceptor>) linker.a("com.weldetra.android.rest.RestRequestInterceptor", AndroidModule.class, getClass().getClassLoader());
    okHttpClient = (Binding<OkHttpClient>) linker.a("com.squareup.okhttp.OkHttpClient", AndroidModule.class, getClass().getClassLoader());
    tracker = (Binding<Tracker>) linker.a("com.google.android.gms.analytics.Tracker", AndroidModule.class, getClass().getClassLoader());
  }

  @Override
  public final Object a() {
    AndroidModule androidModule = this.module;
    RestRequestInterceptor interceptor = requestInterceptor.a();
    OkHttpClient client = okHttpClient.a();
    Tracker analyticsTracker = tracker.a();
    Builder builder = new Builder().a(ServerApi.REST_ENDPOINT.toString());
    OkClient okClient = new OkClient(client);
    // Client provider that hands out the OkHttp-backed client
    builder.a = new RestAdapter$Builder$1(builder, okClient);
    Builder loggingBuilder = builder.a(LogLevel.NONE);
    // The null check comes before the interceptor is assigned. A missing interceptor therefore
    // ends a() with a NullPointerException, and no adapter is returned.
    if (interceptor == null) {
      throw new NullPointerException("Request interceptor may not be null.");
    }
    loggingBuilder.b = interceptor;
    // Profiler that reports each HTTP call to analytics
    loggingBuilder.c = new AndroidModuleHttpCallProfiler(androidModule, analyticsTracker);
    return loggingBuilder.a();
  }
}
