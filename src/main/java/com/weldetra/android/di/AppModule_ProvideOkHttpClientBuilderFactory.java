/*
 * Prepares an OkHttpClient.Builder with the app's common network settings: pooled connections,
 * fixed timeouts, certificate pins from RequestUtils and two application interceptors. A new
 * builder is made on each get() and returned unbuilt, so other factories can add to it before
 * calling build().
 */
package com.weldetra.android.di;

import com.weldetra.android.rest.RestRequestInterceptor;
import com.weldetra.android.trion.utils.RequestUtils;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class AppModule_ProvideOkHttpClientBuilderFactory implements Provider {
  public final AppModule module;

  public final Provider<RestRequestInterceptor> interceptorProvider;

  public AppModule_ProvideOkHttpClientBuilderFactory(
      AppModule module, Provider<RestRequestInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    RestRequestInterceptor interceptor = interceptorProvider.get();
    Objects.requireNonNull(module);
    TimeUnit unit = TimeUnit.SECONDS;
    // The pool keeps up to 5 idle connections, each dropped after 59 seconds idle; connects time
    // out after 10 seconds, reads after 20, and failed connections are not retried.
    OkHttpClient.Builder builder = new OkHttpClient.Builder()
        .connectionPool(new ConnectionPool(5, 59L, unit)).connectTimeout(10L, unit)
        .readTimeout(20L, unit).retryOnConnectionFailure(false);
    builder.certificatePinner(RequestUtils.buildCertificatePinner());
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
    // Interceptors run in the order added, so the logging one sees each request before
    // RestRequestInterceptor changes it; at level NONE it logs nothing.
    builder.addInterceptor(loggingInterceptor);
    builder.addInterceptor(interceptor);
    return builder;
  }
}
