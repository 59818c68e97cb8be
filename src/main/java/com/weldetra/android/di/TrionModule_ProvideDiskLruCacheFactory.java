/*
 * Opens the disk cache in an image_store_cache folder under the app's cache directory on each get.
 * mkdirs runs first so the folder exists, and its return value is ignored, so a folder that
 * already exists is fine. An IOException from opening is rethrown as an IllegalStateException that
 * carries only the message "Open disk cache fail".
 */
package com.weldetra.android.di;

import android.content.Context;

import com.weldetra.android.trion.file.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import javax.inject.Provider;

public final class TrionModule_ProvideDiskLruCacheFactory implements Provider {
  public final TrionModule module;

  public final Provider<Context> contextProvider;

  public TrionModule_ProvideDiskLruCacheFactory(TrionModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    Objects.requireNonNull(module);
    File cacheDir = context.getCacheDir();
    File file = new File(cacheDir, "image_store_cache");
    file.mkdirs();
    try {
      return DiskLruCache.open(file);
    } catch (IOException e) {
      throw new IllegalStateException("Open disk cache fail");
    }
  }
}
