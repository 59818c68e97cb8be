/*
 * Base fragment that shows the React Native "main" component inside a host BaseRNActivity, using
 * that activity's ReactInstanceManager and props from getInitialProps. It tells JavaScript whether
 * the page is visible by emitting "rn_page_lifecycle" events through RNPubSub on resume, pause and
 * hide changes, and unmounts the React app when destroyed.
 */
package com.weldetra.android.freeway.rn;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.touch.TouchDispatcher;

import com.facebook.react.ReactRootView;
import com.weldetra.android.freeway.pubsub.RNPubSub;
import com.weldetra.android.freeway.util.RNLifecycleUtil;
import com.weldetra.android.trion.base.BaseFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class BaseRNFragment extends BaseFragment {

  public BaseRNActivity activity;
  public ReactRootView reactRootView;
  public static final int ZERO_CODE;

  static {
    ZERO_CODE = 0;
  }

  @Inject
  public RNPubSub rnPubSub;

  @Override
  public void onAttach(Activity activity) {
    AndroidSupportInjection.inject(this);
    super.onAttach(activity);
    // The cast makes any host other than a BaseRNActivity fail with ClassCastException;
    // onCreateView relies on this field.
    this.activity = (BaseRNActivity) activity;
  }

  @Override
  public final void onDestroy() {
    Timber.Forest.d("%s onDestory", getClass().getSimpleName());
    if (reactRootView != null) {
      Timber.Forest.d("%s onDestory unmountReactApplication", getClass().getSimpleName());
      // Unmounted before super.onDestroy and then cleared, so the null check stops a second
      // unmount.
      reactRootView.unmountReactApplication();
      reactRootView = null;
    }
    super.onDestroy();
  }

  @Override
  public final void onDetach() {
    this.activity = null;
    super.onDetach();
  }

  @Override
  public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Visibility is the inverse of hidden, so hiding sends false and showing sends true.
    rnPubSub.emitEvent("rn_page_lifecycle", RNLifecycleUtil.createLifecycleParams(!hidden, reactRootView), true);
  }

  @Override
  public final void onPause() {
    super.onPause();
    rnPubSub.emitEvent("rn_page_lifecycle", RNLifecycleUtil.createLifecycleParams(false, reactRootView), true);
  }

  @Override
  public void onResume() {
    super.onResume();
    // A fragment that resumes while hidden reports not visible.
    rnPubSub.emitEvent("rn_page_lifecycle", RNLifecycleUtil.createLifecycleParams(!isHidden(), reactRootView), true);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    reactRootView = new ReactRootView(activity);
    reactRootView.startReactApplication(activity.getReactInstanceManager(), "main", getInitialProps());
    return reactRootView;
  }

  public abstract Bundle getInitialProps();

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    view.setOnTouchListener(TouchDispatcher.rnFragment);
  }

}
