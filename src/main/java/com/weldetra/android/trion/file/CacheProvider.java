/*
 * Serves files from a disk LRU cache through read-only content URIs, keyed by the URI's last path
 * segment. buildUri makes these URIs, and getType guesses a MIME type from the file extension.
 * openFile injects the cache on first use, looks the file up, calls touch on it and opens it
 * read-only. Insert, query, delete and update do nothing and return null or 0.
 */
package com.weldetra.android.trion.file;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import dagger.android.AndroidInjection;
import dagger.android.HasAndroidInjector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import javax.inject.Provider;

public class CacheProvider extends ContentProvider {
  /**
   * Filled by AndroidInjection on the first openFile call, since onCreate does no injection; it is
   * null until then.
   */
  public Provider<DiskLruCache> diskCacheProvider;

  /**
   * Build Uri given cache file name.
   * @param context context
   * @param fileName just the file name (not with path)
   * @return built Uri
   */
  public static Uri buildUri(Context context, String fileName) {
    Uri.Builder builder = new Uri.Builder();
    // Content resolvers route by authority, so this package-plus-.cache value has to match the one
    // the provider is registered under.
    String authority = context.getPackageName() + ".cache";
    return builder.scheme(ContentResolver.SCHEME_CONTENT)
        .authority(authority)
        .appendPath(fileName).build();
  }

  @Override
  public final boolean onCreate() {
    // Returns true without doing any work; dependencies are injected lazily in openFile.
    return true;
  }

  public final String getFileName(Uri uri) {
    if (uri == null) {
      return null;
    }

    List<String> segments = uri.getPathSegments();
    // Only the last segment counts, so extra leading segments still name the same cache entry;
    // null or segment-less URIs give null.
    return segments.size() > 0 ? segments.get(segments.size() - 1) : null;
  }

  @Override
  public final String getType(Uri uri) {
    String fileName = getFileName(uri);
    if (!TextUtils.isEmpty(fileName)) {
      // Text after the last dot is the extension, so photo.jpg yields jpg; with no dot,
      // lastIndexOf gives -1 and the whole name is looked up.
      String fileExt = fileName.substring(fileName.lastIndexOf('.') + 1);
      String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExt);
      if (type != null) {
        return type;
      }
    }

    // Fallback when the name is empty or MimeTypeMap does not know the extension.
    return "application/octet-stream";
  }

  @Override
  public final Uri insert(Uri uri, ContentValues contentValues) {
    return null;
  }

  @Override
  public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    String fileName = getFileName(uri);
    if (TextUtils.isEmpty(fileName)) {
      throw new FileNotFoundException();
    }

    // Injection runs only while the field is null and needs the Application to implement
    // HasAndroidInjector; otherwise a RuntimeException names the class.
    if (diskCacheProvider == null) {
      Application application = (Application) getContext().getApplicationContext();
      if (!(application instanceof HasAndroidInjector)) {
        throw new RuntimeException(String.format("%s does not implement %s",
            application.getClass().getCanonicalName(), HasAndroidInjector.class.getCanonicalName()));
      }
      AndroidInjection.inject(this);
    }
    DiskLruCache diskCache = diskCacheProvider.get();
    File cacheFile;
    try {
      // A lookup error and a miss are both reported as FileNotFoundException.
      cacheFile = diskCache.getFile(fileName);
    } catch (IOException e) {
      throw new FileNotFoundException();
    }
    if (cacheFile == null) {
      throw new FileNotFoundException();
    }

    try {
      // Runs before the file is opened; if it fails, the open is aborted with
      // IllegalStateException instead of returning a descriptor.
      diskCache.touch(fileName);
    } catch (IOException e) {
      throw new IllegalStateException("Tap file failed");
    }

    // This Provider only for read cached file.
    int mod = ParcelFileDescriptor.MODE_READ_ONLY;
    // The requested mode is ignored, so callers always get a read-only descriptor.
    return ParcelFileDescriptor.open(cacheFile, mod);
  }

  @Override
  public final Cursor query(Uri uri, String[] strings, String s, String[] strings2, String s2) {
    return null;
  }

  @Override
  public final int delete(Uri uri, String s, String[] strings) {
    return 0;
  }

  @Override
  public final int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
    return 0;
  }
}
