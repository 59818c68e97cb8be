package com.weldetra.android.freeway.bundle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.rest.RNApi;
import com.weldetra.android.freeway.rest.response.BundleConfig;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rx.RetrofitException;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import rx.Observable;

import timber.log.Timber;

/**
 * Main interface for getting latest version of React Native bundle of the
 * application. Use {@link BundleDownloader} to fetch the bundles.
 */
public class BundleManager {
  public RNApi api;
  public IAppInfo appInfo;
  public Context context;
  public BundleDownloader downloader;

  public final void checkForUpdates() {
    appInfo.resetState();
    final String bundleName = "emma";
    Preconditions.checkArgument(!TextUtils.isEmpty(bundleName), "Bundle name cannot be empty");

    Pair<String, BundleInfo> bundle = BundleUtils.getBundleLocation(context, bundleName, false);
    BundleInfo info = bundle.second;
    Timber.d("Update Check: bundle version: %s, location: %s\nBundle info: %s", info.getVersion(),
        bundle.first, new Gson().toJson(info));
    try {
      Observable<JsonDataResponse<BundleConfig>> observable =
          api.getLatestBundleConfig(String.valueOf(info.version));
      // blocks until the single response arrives
      JsonDataResponse<BundleConfig> response = observable.toBlocking().single();

      switch (response.getRc()) {
        case 0:
          // success
          BundleConfig config = response.getData();
          if (config == null || TextUtils.isEmpty(config.getBundleVersion())) {
            Timber.d("Already up to date");
          } else {
            Timber.d("Latest version on server: %s", config.getBundleVersion());
            if (VersionUtils.compareVersions(config.getBundleVersion(), info.version) > 0) {
              // download to local
              if (TextUtils.isEmpty(config.getBundleUrl())
                  || !bundleName.equals(config.getBundleName())) {
                Timber.d("Invalid bundle config: %s", new Gson().toJson(config));
              } else {
                downloader.downloadBundle(config.getBundleUrl(), config.getMd5Hash(), false);
              }
            } else {
              Timber.d("Already up to date");
            }
          }
          break;
      }
    } catch (RetrofitException e) {
      Timber.e(e, "Check update failed");
    }
  }

  /** The bundles unpacked on this device, from the server or from a beta URL. */
  public final List<BundleInfo> getAvailableBundles() {
    List<BundleInfo> bundles = new ArrayList<>();
    File bundleDir = new File(BundleUtils.getBundleDir(context, "emma"));
    String[] versions = bundleDir.list();
    if (versions != null) {
      for (String version : versions) {
        File bundleRoot = new File(bundleDir, version);
        if (BundleUtils.isBundleValid(bundleRoot, "emma")) {
          bundles.add(BundleUtils.readBundleInfo(bundleRoot.toString()));
        }
      }
    }
    return bundles;
  }

  /**
   * Downloads a beta bundle from a URL and unpacks it beside the others; a beta build comes with
   * no hash to check it against. fileName only names it in the log.
   */
  public final void downloadBundleFromUrl(String url, String fileName) {
    Timber.d("Download beta bundle %s from %s", fileName, url);
    if (downloader.downloadWithProgress(url)) {
      downloader.unzipBundle();
    }
  }

  /**
   * Makes the unpacked bundle built from commitHash the one that starts: the newest valid bundle
   * starts, so the bundles newer than it are removed. Nothing changes when no bundle has that hash.
   */
  public final void applyBetaBundleByCommitHash(String commitHash) {
    BundleInfo chosen = null;
    for (BundleInfo info : getAvailableBundles()) {
      if (!TextUtils.isEmpty(commitHash) && commitHash.equals(info.commit_hash)) {
        chosen = info;
      }
    }
    if (chosen == null) {
      Timber.d("No bundle for commit %s", commitHash);
      return;
    }
    File bundleDir = new File(BundleUtils.getBundleDir(context, "emma"));
    for (BundleInfo info : getAvailableBundles()) {
      if (VersionUtils.compareVersions(info.version, chosen.version) > 0) {
        FileUtils.deleteRecursively(new File(bundleDir, info.version));
      }
    }
  }
}
