/*
 * Keeps decoded bitmaps for Volley's ImageLoader, keyed by URL.
 */
package com.weldetra.android.request;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class BitmapCache extends LruCache<String, Bitmap> implements ImageCache {

  public BitmapCache() {
    // sizeOf is not overridden, so 4 counts entries: a fifth put evicts the least recently used
    // bitmap.
    super(4);
  }

  @Override
  public Bitmap getBitmap(String url) {
    return get(url);
  }

  @Override
  public void putBitmap(String url, Bitmap bitmap) {
    put(url, bitmap);
  }
}
