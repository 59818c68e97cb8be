/*
 * Lazily builds one shared ReactInstanceManager that runs the "emma" JavaScript bundle. The first
 * call registers the main React package, the fixed community package list, the injected package
 * manager and the packages supplied by appInfo, then points the builder at the newest bundle that
 * BundleUtils finds. The public fields must be set (the factory does this) before the first call
 * to getReactInstanceManager. Later calls return the cached instance under the same lock, and
 * pubSub is attached as the instance event listener.
 */
package com.weldetra.android.freeway;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.weldetra.android.freeway.bundle.BundleInfo;
import com.weldetra.android.freeway.bundle.BundleUtils;
import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.freeway.modules.FreewayPackageManager;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.freeway.rn.RNExceptionHandler;
import com.google.gson.Gson;
import com.kevinresol.react_native_default_preference.RNDefaultPreferencePackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.geolocation.GeolocationPackage;
import com.reactnativecommunity.imageeditor.ImageEditorPackage;
import com.reactnativecommunity.toolbarandroid.ReactToolbarPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.reactnativepagerview.PagerViewPackage;
import com.zoontek.rnpermissions.RNPermissionsPackage;

import java.util.ArrayList;
import java.util.Arrays;

import timber.log.Timber;

public class ReactInstanceManagerProvider {

  /**
   * Injected collaborators. They are read only inside the first build, so changing them after that
   * has no effect on the cached manager.
   */
  public IAppInfo appInfo;
  public Application application;
  public RNPubSub pubSub;
  public FreewayPackageManager packageManager;

  /**
   * Packages registered on every build, after MainReactPackage. The list is public and mutable,
   * but it is read only when the manager is first built.
   */
  public ArrayList<ReactPackage> packages = new ArrayList<>(Arrays.<ReactPackage>asList(
      new AsyncStoragePackage(),
      new ARTPackage() ,
      new CameraRollPackage(),
      new GeolocationPackage() ,
      new ImageEditorPackage(),
      new PagerViewPackage() ,
      new RNDefaultPreferencePackage() ,
      new RNPermissionsPackage() ,
      new ReactVideoPackage(),
      new RNCWebViewPackage(),
      new ReactToolbarPackage()
  ));

  /**
   * Null until the first getReactInstanceManager call; after that it always holds the built
   * manager.
   */
  public ReactInstanceManager reactInstanceManager;

  public final ReactInstanceManager getReactInstanceManager() {
    // Locking on this makes concurrent first calls build only once; the second caller waits, then
    // sees a non-null field.
    synchronized (this) {
      if (reactInstanceManager == null) {
        ReactInstanceManagerBuilder builder = ReactInstanceManager.builder()
            .addPackage(new MainReactPackage())
            .addPackages(packages)
            // Custom Freeway modules
            .addPackage(packageManager);
        appInfo.refreshSession();
        builder
            .setUseDeveloperSupport(false)
            .setInitialLifecycleState(LifecycleState.BEFORE_RESUME)
            .setApplication(application);
        appInfo.clearSession();
        builder.setJSMainModulePath("emma")
            .setNativeModuleCallExceptionHandler(new RNExceptionHandler(appInfo, this));

        appInfo.refreshSession();
        appInfo.onNoActivity();
        // point to bundle in local or asset storage
        Context context = application.getApplicationContext();
        appInfo.resetState();
        Pair<String, BundleInfo> bundleInfo = BundleUtils.getBundleLocation(context, "emma", true);
        String bundleLocation = bundleInfo.first;
        BundleInfo info = bundleInfo.second;
        // The bundle file is set only for a non-empty location; otherwise the builder keeps its
        // default bundle source.
        if (!TextUtils.isEmpty(bundleLocation)) {
          Timber.Forest.d("Use Bundle: version: %s, location: %s\nBundle info: %s", info.getVersion(),
              bundleLocation, new Gson().toJson(info));
          builder.setJSBundleFile(bundleLocation);
        }

        // Packages from appInfo are added last, after the fixed list and the package manager.
        ReactPackage[] reactPackages = appInfo.getReactPackages();
        for (ReactPackage pkg : reactPackages) {
          builder.addPackage(pkg);
        }

        reactInstanceManager = builder.build();
        // The listener is added after build(), so pubSub receives events only from this one cached
        // instance.
        reactInstanceManager.addReactInstanceEventListener(pubSub);
      }
      return reactInstanceManager;
    }
  }
}
