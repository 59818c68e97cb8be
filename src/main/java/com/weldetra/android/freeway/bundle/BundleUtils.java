/*
 * Locates and reads React Native bundles: the packaged one in assets under {name}/ and extracted
 * ones under {files}/bundle/{name}/{version}. getBundleLocation starts from the asset version and
 * moves to any valid extracted version that compares newer, optionally deleting the rest. A
 * directory counts as valid only with the unzip.complete marker, a main.jsbundle, and a
 * package.json with a non-empty name.
 */
package com.weldetra.android.freeway.bundle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.google.common.base.Preconditions;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import timber.log.Timber;

public class BundleUtils {
  /**
   * Returns an empty BundleInfo instead of null when package.json is missing, fails to parse, or
   * is empty (Gson then yields null).
   */
  public static BundleInfo readBundleInfo(String bundleDir) {
    File bundleInfo = new File(FileUtils.joinPath(bundleDir, "package.json"));
    FileReader reader = null;
    try {
      reader = new FileReader(bundleInfo);
      BundleInfo info = new Gson().fromJson(reader, BundleInfo.class);
      if (info == null) {
        return new BundleInfo();
      } else {
        return info;
      }
    } catch (FileNotFoundException e) {
      Timber.e(e, "Open file %s failed", bundleInfo.getPath());
    } catch (JsonParseException jse) {
      Timber.d(jse, "Error parsing %s", bundleInfo.getPath());
    } finally {
      FileUtils.closeQuietly(reader, bundleInfo.getPath());
    }

    return new BundleInfo();
  }

  public static BundleInfo readBundleInfoFromAssets(Context context, String bundleName) {
    String path = FileUtils.joinPath(bundleName, "package.json");
    InputStream inputStream = null;

    try {
      inputStream = context.getResources().getAssets().open(path);
      return new Gson().fromJson(new InputStreamReader(inputStream), BundleInfo.class);
    } catch (IOException e) {
      Timber.e(e, "Open asset %s failed", path);
    } finally {
      FileUtils.closeQuietly(inputStream, path);
    }

    // Reached only when the asset could not be opened. checkState(false) throws
    // IllegalStateException, so the return below it does not run.
    Preconditions.checkState(false, "Bundle not found in asset: %s", path);
    return new BundleInfo();
  }

  /**
   * Get location to bundle and its bundle info
   *
   * @param context    app context
   * @param bundleName name of the bundle
   * @param autoUpdate whether to remove extracted bundles that are older than current bundle
   * @return (landing bundle path, landing bundle info)
   */
  public static synchronized Pair<String, BundleInfo> getBundleLocation(
      Context context,
      String bundleName,
      boolean autoUpdate) {
    // "{appFiles}/bundle/{bundleName}/{version}/main.jsbundle"
    final String bundleDir = getBundleDir(context, bundleName);
    // Null when the directory does not exist yet, in which case the asset bundle is used.
    String[] siblings = new File(bundleDir).list();
    boolean fallbackToAssets = true;
    // The packaged asset bundle is the baseline that an extracted version must beat.
    BundleInfo newestBundleInfo = BundleUtils.readBundleInfoFromAssets(context, bundleName);
    String newestBundleVersion = newestBundleInfo.version;

    if (siblings != null) {// there is bundles available
      for (String bundleVersion : siblings) {
        try {
          File bundleRoot = new File(bundleDir, bundleVersion);
          // Each entry starts out as a deletion candidate, so in auto mode invalid entries, and
          // entries not newer than the current newest, are removed.
          String oldVersion = bundleVersion;
          if (BundleUtils.isBundleValid(bundleRoot, bundleName)) {
            int compare = VersionUtils.compareVersions(bundleVersion, newestBundleVersion);
            if (compare > 0) {
              // the previous newest becomes old; the asset bundle is never removed
              oldVersion = fallbackToAssets ? null : newestBundleVersion;
              newestBundleVersion = bundleVersion;
              fallbackToAssets = false;
            }
          }
          // remove old bundle if it is not the newest, and we are in auto mode
          if (autoUpdate && !TextUtils.isEmpty(oldVersion)) {
            String path = FileUtils.joinPath(bundleDir, oldVersion);
            File beDeleted = new File(path);
            if (beDeleted.exists()) {
              FileUtils.deleteRecursively(beDeleted);
            }
            Timber.d("Old bundle %s removed", oldVersion);
          }
        } catch (NumberFormatException e) {
          continue;
        }
      }
    }

    String bundlePath;
    BundleInfo info;
    if (fallbackToAssets) {
      bundlePath = "assets://" + FileUtils.joinPath(bundleName, "main.jsbundle");
      info = newestBundleInfo;
    } else {
      bundlePath = FileUtils.joinPath(bundleDir, newestBundleVersion, "main.jsbundle");
      info = BundleUtils.readBundleInfo(FileUtils.joinPath(bundleDir, newestBundleVersion));
    }

    return Pair.create(bundlePath, info);
  }

  public static boolean isBundleValid(File bundleRoot, String bundleName) {
    // Both files must exist before package.json is read, so a partial extraction is rejected
    // without parsing.
    boolean result = new File(bundleRoot, "unzip.complete").exists()
        && new File(bundleRoot, "main.jsbundle").exists();

    if (result) {
      BundleInfo info = BundleUtils.readBundleInfo(bundleRoot.toString());
      return !TextUtils.isEmpty(info.getName());
    } else {
      return false;
    }
  }

  public static void markUnzipComplete(File dest) throws IOException {
    File flag = new File(dest, "unzip.complete");
    // createNewFile returns false when the marker already exists; the timestamp is then refreshed,
    // and an IOException is thrown if that fails too.
    if (!flag.createNewFile()) {
      if (!flag.setLastModified(System.currentTimeMillis())) {
        throw new IOException("Unable to update modification time of " + flag);
      }
    }
  }

  public static String getBundleDir(Context context, String bundleName) {
    return FileUtils.joinFilePath(context.getFilesDir(), "bundle", bundleName);
  }

  public static String getDownloadDir(Context context, String bundleName) {
    // A single fixed file path per bundle name, which every download overwrites.
    return FileUtils.joinFilePath(context.getFilesDir(), "bundle_download", bundleName);
  }
}
