/*
 * Creates a PhotoStore from the application, an OkHttpClient and a deferred DiskLruCache. The
 * application and client are fetched at once, while the cache provider is wrapped so it is asked
 * only when PhotoStore first needs the cache.
 */
package com.weldetra.android.di;

import android.app.Application;

import com.weldetra.android.trion.file.DiskLruCache;
import com.weldetra.android.trion.file.PhotoStore;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvidePhotoStoreFactory implements Provider {
  public final AppModule module;

  public final Provider<Application> applicationProvider;

  public final Provider<OkHttpClient> okHttpClientProvider;

  public final Provider<DiskLruCache> diskLruCacheProvider;

  public AppModule_ProvidePhotoStoreFactory(
      AppModule module,
      Provider<Application> applicationProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<DiskLruCache> diskLruCacheProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.diskLruCacheProvider = diskLruCacheProvider;
  }

  @Override
  public final Object get() {
    AppModule module = this.module;
    Application application = applicationProvider.get();
    OkHttpClient okHttpClient = okHttpClientProvider.get();
    // DoubleCheck.lazy memoizes: the first diskLruCache.get() calls diskLruCacheProvider once and
    // later calls return that same cache; each get() of this factory makes a fresh wrapper.
    Lazy<DiskLruCache> diskLruCache = DoubleCheck.lazy(diskLruCacheProvider);
    Objects.requireNonNull(module);
    // Passing diskLruCache::get hands PhotoStore a reference to the lazy getter rather than the
    // cache, so no cache is obtained until PhotoStore calls it.
    return new PhotoStore(application, okHttpClient, diskLruCache::get);
  }
}
