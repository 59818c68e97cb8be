/*
 * Downloads a zipped JavaScript bundle over HTTP into one fixed download file, checks its MD5, and
 * installs it as {files}/bundle/emma/{version}. downloadBundle chains download, hash check and
 * unzip, and it is synchronized so only one such chain runs at a time per instance. The step
 * methods are public and unsynchronized; BundleManager calls downloadWithProgress and unzipBundle
 * directly. Installation ends by writing the unzip.complete marker, which
 * BundleUtils.isBundleValid requires before a bundle can be picked.
 */
package com.weldetra.android.freeway.bundle;

import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.log.Blaster;
import com.google.common.base.Preconditions;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.common.io.Files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.RealBufferedSink;

import timber.log.Timber;

/**
 * Download and manage side-loaded offline React Native bundles. This class
 * ensures only one bundle download is happening at a given time.
 */

public class BundleDownloader {

  public final Context context;
  /**
   * Set after construction by the factory; downloadWithProgress emits through it, so it must be
   * non-null before that call.
   */
  public RNPubSub pubSub;
  public final IAppInfo appInfo;

  public BundleDownloader(Context context, IAppInfo appInfo) {
    this.appInfo = appInfo;
    this.context = context;
  }

  /**
   * Download bundle from URL and add to bundle manager
   */
  public final synchronized void downloadBundle(String downloadUrl, String hash, boolean showProgress) {
    // An empty or null URL throws IllegalArgumentException before any network work.
    Preconditions.checkArgument(!TextUtils.isEmpty(downloadUrl), "Download URL cannot be empty");

    boolean downloadSuccess = showProgress ? downloadWithProgress(downloadUrl) : downloadToFile(downloadUrl);

    if (downloadSuccess) {
      // A hash mismatch stops before unzipping, so the installed bundles stay unchanged and the
      // bad file remains in the download location.
      if (verifyHash(hash)) {
        unzipBundle();
      } else {
        Timber.d("Hash not match");
      }
    } else {
      Timber.d("Download failed %s", downloadUrl);
    }
  }

  /**
   * Streams the response body into the fixed download file, replacing any earlier content. Returns
   * false on a null body or any IOException, and true otherwise.
   */
  public final boolean downloadToFile(String downloadUrl) {
    appInfo.resetState();
    String destination = BundleUtils.getDownloadDir(context, "emma");
    Timber.d("Downloading %s", downloadUrl);
    Timber.d("Destination %s", destination);

    OkHttpClient client = new OkHttpClient();
    ResponseBody responseBody = null;
    try {
      Request request = new Request.Builder().url(downloadUrl).build();
      Response response = client.newCall(request).execute();
      responseBody = response.body();
      if (responseBody == null) return false;

      File destFile = new File(destination);
      // The file's parent directory may not exist yet; only the directories are created, and the
      // file itself is opened by the sink.
      Files.createParentDirs(destFile);
      BufferedSink sink = null;
      try {
        sink = Okio.buffer(Okio.sink(destFile));
        BufferedSource source = responseBody.source();
        sink.writeAll(source);
      } finally {
        // The sink is closed in the inner finally so the file handle is released even when
        // writeAll throws; the outer finally then closes the body.
        if (sink != null) sink.close();
      }
      Timber.d("Download completed");
    } catch (IOException e) {
      Timber.e(e, "IO Error during download");
      return false;
    } finally {
      if (responseBody != null) responseBody.close();
    }
    return true;
  }

  /**
   * Writes the response in 10 KB chunks and emits a progress event after each chunk. It emits a
   * success event at the end, or a failed event when reading, writing or the request fails.
   */
  public final boolean downloadWithProgress(String downloadUrl) {
    appInfo.resetState();
    String destination = BundleUtils.getDownloadDir(context, "emma");
    Timber.d("Downloading %s", downloadUrl);
    Timber.d("Destination %s", destination);

    OkHttpClient client = new OkHttpClient();
    Response response = null;
    InputStream is = null;
    FileOutputStream fis = null;
    long total = 0;

    try {
      Request request = new Request.Builder().url(downloadUrl).build();
      response = client.newCall(request).execute();
      byte[] buf = new byte[1024 * 10];

      try {
        is = response.body().byteStream();
        total = response.body().contentLength();
        File destFile = new File(destination);
        Files.createParentDirs(destFile);
        fis = new FileOutputStream(destFile);
        long sum = 0;
        int len;
        while ((len = is.read(buf)) != -1) {
          fis.write(buf, 0, len);
          sum += len;
          // Percent of bytes written so far. For example, sum 5120 of total 20480 gives 0.25 × 100
          // = 25.
          int progress = (int) (sum * 1.0f / total * 100);
          WritableMap params = Arguments.createMap();
          params.putInt("percent", progress);
          pubSub.emitEvent("GLRNNotificationBundleDownloadProgress", params, true);
          Timber.d("progress: " + progress);
        }
        fis.flush();
        Timber.d("Download completed");
        WritableMap params = Arguments.createMap();
        params.putString("massage", "success");
        pubSub.emitEvent("GLRNNotificationBundleDidUpdate", params, true);
        // Returning here still runs the finally block, which closes both streams.
        return true;
      } catch (Exception e) {
        e.printStackTrace();
        Timber.e(e, "download failed: " + e.getMessage());
      } finally {
        if (is != null) {
          try {
            is.close();
          } catch (IOException e) {
          }
        }
        if (fis != null) {
          try {
            fis.close();
          } catch (IOException e) {
          }
        }
      }
      WritableMap params = Arguments.createMap();
      params.putString("massage", "failed");
      pubSub.emitEvent("GLRNNotificationBundleFailedUpdate", params, true);
      return false;
    } catch (IOException e) {
      e.printStackTrace();
      Timber.e(e, "IO Error during download");
      WritableMap params = Arguments.createMap();
      params.putString("massage", "failed");
      pubSub.emitEvent("GLRNNotificationBundleFailedUpdate", params, true);
      return false;
    }
  }

  /**
   * Verify bundle file in the download directory using an expected hash value
   *
   * @param hash a hex-encoded md5 hash
   * @return whether the zip file has given hash
   */
  public final boolean verifyHash(String hash) {
    // Hashes the whole downloaded file with MD5 and compares the bytes with the expected hex
    // string. A read error returns false. HashCode.fromString throws IllegalArgumentException for
    // a malformed hex string, and that exception is not caught here.
    appInfo.resetState();
    String destination = BundleUtils.getDownloadDir(context, "emma");
    try {
      // calculate file hash
      HashCode fileHash = Files.hash(new File(destination), Hashing.md5());
      HashCode expectedHash = HashCode.fromString(hash);
      Timber.d("Hash: %s", fileHash.toString());

      return fileHash.equals(expectedHash);
    } catch (IOException e) {
      Timber.e(e, "Error calculating hash of file %s", destination);
    }
    return false;
  }

  /**
   * Unzip bundle file in the download directory, and make it available to the
   * system.
   */
  public final boolean unzipBundle() {
    // Unzips into a temporary directory, reads its package.json version, then moves the tree to
    // bundle/emma/{version}. Returns false on any IOException, which is also reported to Blaster.
    appInfo.resetState();
    appInfo.resetState();
    String src = BundleUtils.getDownloadDir(context, "emma");
    String destDir = FileUtils.joinFilePath(context.getFilesDir(), "bundle_unzip", "emma");
    String bundleDir = BundleUtils.getBundleDir(context, "emma");
    FileInputStream in = null;
    try {
      Timber.d("Unzipping %s to %s", src, destDir);
      in = new FileInputStream(new File(src));
      FileUtils.unzip(in, destDir);
      // readBundleInfo returns an empty BundleInfo when package.json is missing or unparseable.
      BundleInfo info = BundleUtils.readBundleInfo(destDir);
      Timber.d("Unzipped version: %s", info.version);
      String version = String.valueOf(info.version);
      File finalDestination = new File(bundleDir, version);
      // Rejects versions whose path leaves the bundle directory. For example, "../x" resolves
      // outside it, and "." resolves to the directory itself, which lacks the trailing separator.
      if (!isInsideDir(new File(bundleDir), finalDestination)) {
        throw new IOException("Invalid bundle version: " + version);
      }

      // Clear previously extracted bundle
      FileUtils.deleteRecursively(finalDestination);
      // Copy extracted bundle from temp location to final destination
      Files.createParentDirs(finalDestination);
      Files.move(new File(destDir), finalDestination);
      // The marker is written last, so a half-moved bundle never passes isBundleValid.
      BundleUtils.markUnzipComplete(finalDestination);
    } catch (IOException e) {
      Timber.e(e, "Unzip error");
      Blaster.reportException(e);
      return false;
    } finally {
      FileUtils.closeQuietly(in, src);
    }
    Timber.d("Unzip success");
    return true;
  }

  private static boolean isInsideDir(File baseDir, File target) throws IOException {
    // The trailing separator makes a sibling such as bundle/emma-old fail the prefix test against
    // bundle/emma/.
    String basePath = baseDir.getCanonicalPath() + File.separator;
    return target.getCanonicalPath().startsWith(basePath);
  }
}
