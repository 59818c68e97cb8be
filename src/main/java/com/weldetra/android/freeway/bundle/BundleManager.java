package com.weldetra.android.freeway.bundle;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.rest.RNApi;
import com.weldetra.android.freeway.rest.response.BundleConfig;
import com.weldetra.android.trion.rest.JsonDataResponse;
import com.weldetra.android.trion.rx.RetrofitException;
import com.google.common.base.Preconditions;
import com.google.gson.Gson;

import rx.Observable;
import rx.internal.operators.OperatorSingle;
import rx.observables.BlockingObservable;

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
    Preconditions.c(!TextUtils.isEmpty(bundleName), "Bundle name cannot be empty");

    Pair<String, BundleInfo> bundle = BundleUtils.getBundleLocation(context, bundleName, false);
    BundleInfo info = bundle.second;
    Timber.Forest.d("Update Check: bundle version: %s, location: %s\nBundle info: %s", info.getVersion(),
        bundle.first, new Gson().n(info));
    try {
      Observable<JsonDataResponse<BundleConfig>> observable =
          api.getLatestBundleConfig(String.valueOf(info.version));
      // blocks until the single response arrives
      JsonDataResponse<BundleConfig> response = (JsonDataResponse<BundleConfig>) new BlockingObservable(observable)
          .a(observable.g(OperatorSingle.b()));

      switch (response.getRc()) {
        case 0:
          // success
          BundleConfig config = response.getData();
          if (config == null || TextUtils.isEmpty(config.getBundleVersion())) {
            Timber.Forest.d("Already up to date");
          } else {
            Timber.Forest.d("Latest version on server: %s", config.getBundleVersion());
            if (VersionUtils.compareVersions(config.getBundleVersion(), info.version) > 0) {
              // download to local
              if (TextUtils.isEmpty(config.getBundleUrl())
                  || !bundleName.equals(config.getBundleName())) {
                Timber.Forest.d("Invalid bundle config: %s", new Gson().n(config));
              } else {
                downloader.downloadBundle(config.getBundleUrl(), config.getMd5Hash(), false);
              }
            } else {
              Timber.Forest.d("Already up to date");
            }
          }
          break;
      }
    } catch (RetrofitException e) {
      Timber.Forest.e(e, "Check update failed");
    }
  }
}
