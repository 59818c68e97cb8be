/*
 * Copies photos from content, http(s), file or data URIs into a disk LRU cache, downsamples them
 * and rotates them by EXIF orientation, then stores them as JPEG entries under random UUID keys.
 * In the usual path through cacheResizedPhoto, copyUriToCache streams the source through
 * openUriStream into a temporary entry and loadSampledBitmap decodes it. The bitmap is then
 * compressed into a new entry, the temporary entry is removed, and getPhotoInfo builds the URIs
 * for the result. saveToGallery takes the same copy-and-decode path but writes a full-size JPEG
 * under an app-named folder on external storage and registers it with the media store. Every cache
 * operation fetches the cache from the supplier again through getDiskCache.
 */
package com.weldetra.android.trion.file;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.common.base.Supplier;
import com.google.common.io.ByteStreams;
import com.google.common.io.Closeables;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Func0;
import rx.internal.operators.OnSubscribeThrow;
import rx.internal.util.ScalarSynchronousObservable;

public class PhotoStore {
  public final Context context;
  public final OkHttpClient httpClient;
  /**
   * Read on every getDiskCache call, so each operation here uses whatever instance the supplier
   * returns at that moment.
   */
  public final Supplier<DiskLruCache> diskCacheSupplier;

  public PhotoStore(Context context,
      OkHttpClient httpClient,
      Supplier<DiskLruCache> diskCacheSupplier) {
    this.context = context;
    this.httpClient = httpClient;
    this.diskCacheSupplier = diskCacheSupplier;
  }

  private ThreadPoolExecutor resizePhotoExecutor =
      new ThreadPoolExecutor(0, 1, 60L, TimeUnit.SECONDS,
          new LinkedBlockingQueue<Runnable>());

  /**
   * Pairs the file: URI of a cache entry with the URI that CacheProvider builds for the same key.
   */
  public static class PhotoInfo {
    public final Uri uri;
    public final Uri cacheUri;

    public PhotoInfo(Uri uri, Uri cacheUri) {
      this.uri = uri;
      this.cacheUri = cacheUri;
    }
  }

  /**
   * Throws IOException when the copied bytes cannot be decoded, and in that case it removes the
   * temporary cache entry first.
   */
  public final void saveToGallery(Activity context, Uri uri) throws IOException {
    // On P and below, the write permission is requested when it has not been granted yet.
    // The check below still decides whether anything is written.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P
        && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(context, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
    }

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
      getCacheDirectory();
      String cacheKey = copyUriToCache(uri);

      // A maxSize of 0 skips the sampling step, so the gallery copy keeps full resolution and is
      // only rotated by EXIF.
      Bitmap thumbnail = loadSampledBitmap(getDiskCache().getFile(cacheKey), 0);
      // A null bitmap means the bytes were not a decodable image.
      if (thumbnail == null) {
        getDiskCache().remove(cacheKey);
        throw new IOException("Unable to decode photo");
      }
      File root = new File(Environment.getExternalStorageDirectory(), this.context.getPackageName());
      File dir = new File(root, "images");

      File file = null;
      // mkdirs returns false when the folder already exists, so isDirectory lets an existing
      // folder pass.
      if (dir.mkdirs() || (dir.isDirectory())) {
        // The current time in the name keeps successive saves from reusing one file name.
        file = new File(dir, "glow-ambassador" + System.currentTimeMillis() + ".jpg");
      }
      FileOutputStream fOut = new FileOutputStream(file);
      // Quality 100 here, whereas cached resizes use 80.
      thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

      fOut.flush();
      fOut.close();
      MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);

      MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
          new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
              // Runs once the scanner finishes and rebroadcasts the URI that the scanner assigned.
              Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
              intent.setData(uri);
              PhotoStore.this.context.sendBroadcast(intent);
            }
          });
    }
  }

  /**
   * Decodes twice, first for size only and then for pixels, so a large photo is never fully loaded
   * before its sample size is known.
   */
  public final Bitmap loadSampledBitmap(File resizedFile, int maxSize) throws IOException {
    // get the resized image from the resized file
    Bitmap bitmap = null;
    InputStream input = null;
    try {
      input = new FileInputStream(resizedFile);
      // decode the bitmap and get it's dimension, set the options to
      // justDecodeBounds to avoid load bitmap into memory
      BitmapFactory.Options options = new BitmapFactory.Options();
      // With inJustDecodeBounds set, only the header is read to fill outWidth and outHeight, and
      // no pixels are allocated.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(input, null, options);

      // set the inSampleSize keep the ratio but fit into maxSize
      if (maxSize != 0 && maxSize != 0) {
        int scale = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // Doubles the scale until both sides fit, for example 4000x3000 with maxSize 1024 gives
        // scale 2 (2000x1500), then 4 (1000x750), and stops at 4.
        while ((height / scale) > maxSize || (width / scale) > maxSize) {
          scale *= 2;
        }
        options.inSampleSize = scale;
      }

      // decode the bitmap with the sample size
      options.inJustDecodeBounds = false;
      // The bounds pass has consumed the stream, so a fresh one is opened for the real decode.
      Closeables.closeQuietly(input);
      input = new FileInputStream(resizedFile);
      bitmap = BitmapFactory.decodeStream(input, null, options);

      // rotate the bitmap according to its exif orientation
      ExifInterface exifInterface = new ExifInterface(resizedFile.getPath());
      int orientation = exifInterface.getAttributeInt(
          ExifInterface.TAG_ORIENTATION,
          ExifInterface.ORIENTATION_NORMAL);
      // Only the 90, 180 and 270 cases add a rotation, so other values such as flips reach
      // createBitmap with an identity matrix.
      if (orientation != ExifInterface.ORIENTATION_NORMAL &&
          orientation != ExifInterface.ORIENTATION_UNDEFINED) {
        Bitmap originalImage = bitmap;
        Matrix matrix = new Matrix();
        switch (orientation) {
          case ExifInterface.ORIENTATION_ROTATE_90:
            matrix.postRotate(90);
            break;

          case ExifInterface.ORIENTATION_ROTATE_180:
            matrix.postRotate(180);
            break;

          case ExifInterface.ORIENTATION_ROTATE_270:
            matrix.postRotate(270);
            break;
        }
        bitmap = Bitmap.createBitmap(originalImage, 0, 0,
            originalImage.getWidth(), originalImage.getHeight(), matrix, true);
        // createBitmap can hand back the source itself when the matrix changes nothing, so the
        // original is recycled only when a new bitmap came back.
        if (originalImage != bitmap) {
          originalImage.recycle();
        }
      }

      return bitmap;
    } finally {
      Closeables.closeQuietly(input);
    }
  }

  public final PhotoInfo getPhotoInfo(String cacheKey) throws IOException {
    File file = getDiskCache().getFile(cacheKey);
    if (file == null) {
      // Thrown when the cache has no file for the key.
      throw new FileNotFoundException();
    }

    String path = file.getAbsolutePath();
    BitmapFactory.Options bmp = new BitmapFactory.Options();
    bmp.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, bmp);
    // Gives a file: scheme URI pointing directly at the cache entry.
    Uri uri = Uri.parse(file.toURI().toString());
    Uri cacheUri = CacheProvider.buildUri(context, cacheKey);
    return new PhotoInfo(uri, cacheUri);
  }

  /**
   * open an input stream for a content, http(s), file or data uri
   *
   * @param uri photo uri
   * @return a stream interface
   * @throws IOException if fail to open a photo
   */
  public final InputStream openUriStream(Uri uri) throws IOException {
    // A null uri matches none of the scheme checks and ends in the IllegalStateException below.
    if ("content".equals(UriUtil.getUriScheme(uri))) {
      return context.getContentResolver().openInputStream(uri);
    } else {
      // isHttpUri accepts both http and https.
      if (UriUtil.isHttpUri(uri)) {
        Request request = new Request.Builder().url(uri.toString()).build();
        // execute is synchronous, so the calling thread blocks until the response headers arrive.
        Response response = httpClient.newCall(request).execute();
        // An error response is not returned as the image stream.
        if (!response.isSuccessful()) {
          response.body().close();
          throw new IOException("Unexpected response code " + response.code());
        }
        // The caller owns the returned body stream, and closing it releases the response.
        return response.body().byteStream();
      } else if ("file".equals(UriUtil.getUriScheme(uri))) {
        return new FileInputStream(uri.getPath());
      } else if ("data".equals(UriUtil.getUriScheme(uri))) {
        // decodeDataUri handles both base64 and percent-encoded bodies.
        byte[] decoded = UriUtil.decodeDataUri(uri.toString());
        return new ByteArrayInputStream(decoded);
      } else {
        // Unsupported schemes fail with an unchecked exception rather than IOException, so callers
        // that catch IOException do not see it.
        throw new IllegalStateException("Unsupported uri type");
      }
    }
  }

  /**
   * Creates image_store_cache inside the app cache directory on first use, and later calls just
   * return it.
   */
  public final File getCacheDirectory() {
    File cacheDirectory = context.getCacheDir();
    File diskCacheDir = new File(cacheDirectory, "image_store_cache");
    if (!diskCacheDir.exists()) {
      diskCacheDir.mkdirs();
    }
    return diskCacheDir;
  }

  /**
   * Downsamples so neither side exceeds maxSize, where 0 means no limit, and re-encodes at quality
   * 80 under a new key with a .jpg suffix.
   */
  public final PhotoInfo cacheResizedPhoto(Uri photoUri, int maxSize) throws IOException {
    // make sure the cache directory exists
    getCacheDirectory();

    // copy uri content to diskStore
    String cacheKey = copyUriToCache(photoUri);

    OutputStream output = null;
    try {
      Bitmap bitmap = loadSampledBitmap(getDiskCache().getFile(cacheKey), maxSize);
      if (bitmap == null) {
        getDiskCache().remove(cacheKey);
        throw new IOException("Unable to decode photo");
      }

      // generate a key for the resized photo
      String resizedKey = UUID.randomUUID().toString() + ".jpg";

      final DiskLruCache.Editor editor = getDiskCache().edit(
          resizedKey);
      output = editor.newOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, output);
      // Only the compressed bytes are needed afterwards, so the pixels are freed before the
      // commit.
      bitmap.recycle();
      editor.commit();
      // The unresized copy is removed only after the resized entry has been committed.
      getDiskCache().remove(cacheKey);

      return getPhotoInfo(resizedKey);
    } finally {
      if (output != null) {
        // Passing true swallows an IOException from close, so a close failure does not hide the
        // result or an earlier exception.
        Closeables.close(output, true);
      }
    }
  }

  /**
   * copy content of photo uri to diskStore
   *
   * @param photoUri the uri point to a photo source
   * @return the cache key of the copy
   * @throws IOException if the photo cannot be read or written
   */
  public final String copyUriToCache(Uri photoUri) throws IOException {
    // generate a new key in the cache to store the image
    String cacheFileName = UUID.randomUUID().toString();

    // copy image from photoUri to the cache
    InputStream in = null;
    OutputStream out = null;
    try {
      in = openUriStream(photoUri);

      // openUriStream runs before an editor is opened, so an unreachable or unsupported source
      // fails without touching the cache.
      final DiskLruCache.Editor editor = getDiskCache().edit(
          cacheFileName);
      out = editor.newOutputStream();
      // Copies the raw bytes unchanged, and checking whether they form an image is left to
      // loadSampledBitmap.
      ByteStreams.copy(in, out);
      editor.commit();
    } finally {
      Closeables.closeQuietly(in);
      if (out != null) {
        Closeables.close(out, true);
      }
    }
    // The key is a bare UUID with no extension, unlike the resized keys.
    return cacheFileName;
  }

  /**
   * Defers the work to subscription time on the subscribing thread, so each subscription runs a
   * new copy and resize.
   */
  public final Observable<PhotoInfo> cacheResizedPhotoAsync(final Uri uri, final int maxSize) {
    return Observable.defer(new Func0<Observable<PhotoInfo>>() {
      @Override
      public Observable<PhotoInfo> call() {
        try {
          PhotoInfo photoInfo = cacheResizedPhoto(uri, maxSize);
          // Emits the single PhotoInfo and then completes.
          return ScalarSynchronousObservable.create(photoInfo);
        } catch (IOException e) {
          // An IOException is delivered as an onError signal instead of being thrown from
          // subscribe.
          return Observable.create(new OnSubscribeThrow<PhotoInfo>(e));
        }
      }
    });
  }

  /**
   * Nothing is stored here, so the supplier decides whether calls share one cache.
   */
  public final DiskLruCache getDiskCache() {
    return diskCacheSupplier.get();
  }
}
