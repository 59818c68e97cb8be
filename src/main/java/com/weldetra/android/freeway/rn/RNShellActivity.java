/*
 * Full-screen activity that runs the React Native "main" component for a link. createIntent packs
 * the link as "url" together with the extra props into an "initialProps" bundle, start and launch
 * fire that intent, and onCreate mounts a ReactRootView with the intent's extras as props. Like
 * BaseRNFragment, it reports visibility through "rn_page_lifecycle" events and unmounts the React
 * app on destroy.
 */
package com.weldetra.android.freeway.rn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.weldetra.android.freeway.util.RNLifecycleUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.android.AndroidInjection;

import timber.log.Timber;

public class RNShellActivity extends BaseRNActivity {

  public ReactRootView reactRootView;

  public static Intent createIntent(Context fromContext, String link, ReadableMap extraProps) {
    // A null context fails here with a RuntimeException rather than inside the Intent constructor.
    if (fromContext == null) {
      throw new RuntimeException("FromContext shouldn't be null");
    }
    Intent intent = new Intent(fromContext, RNShellActivity.class);
    Bundle appProperties = Arguments.toBundle(extraProps);
    // A null result is replaced with an empty bundle so the url can always be added.
    if (appProperties == null) {
      appProperties = new Bundle();
    }
    // A "url" key already present in extraProps is overwritten by link.
    appProperties.putString("url", link);
    intent.putExtra("initialProps", appProperties);
    return intent;
  }

  // A failed start is reported instead of crashing the caller
  public static void start(Context fromContext, String link, ReadableMap extraProps, ReadableMap context) {
    Intent intent = createIntent(fromContext, link, extraProps);
    // RuntimeException covers cases such as ActivityNotFoundException; the link is included in the
    // recorded Throwable to identify the failing screen.
    try {
      fromContext.startActivity(intent);
    } catch (RuntimeException e) {
      FirebaseCrashlytics.getInstance().recordException(new Throwable("Error start RN activity, link: " + link, e));
    }
  }

  /** Starts the screen as start does; some callers know it by this name. */
  public static void launch(Context fromContext, String link, ReadableMap extraProps, ReadableMap context) {
    start(fromContext, link, extraProps, context);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    // The whole extras bundle is passed as props, so initialProps arrives nested under that key,
    // as in the bundles that BaseRNFragment subclasses pass to the same "main" component.
    Bundle arguments = getIntent().getExtras();

    reactRootView = new ReactRootView(this);
    reactRootView.startReactApplication(getReactInstanceManager(), "main", arguments);
    setContentView(reactRootView);
  }

  @Override
  public final void onDestroy() {
    Timber.Forest.d("RNShellActivity onDestory");
    if (reactRootView != null) {
      Timber.Forest.d("RNShellActivity onDestory unmountReactApplication");
      reactRootView.unmountReactApplication();
      reactRootView = null;
    }
    super.onDestroy();
  }

  @Override
  public final void onPause() {
    super.onPause();
    // Pause always reports not visible and resume visible; unlike the fragment, there is no hidden
    // state to consult.
    rnPubSub.emitEvent("rn_page_lifecycle", RNLifecycleUtil.createLifecycleParams(false, reactRootView), true);
  }

  @Override
  public final void onResume() {
    super.onResume();
    rnPubSub.emitEvent("rn_page_lifecycle", RNLifecycleUtil.createLifecycleParams(true, reactRootView), true);
  }

}
