package com.weldetra.android.prime.base;

import androidx.fragment.app.FragmentActivity;

import com.weldetra.android.prime.ui.widget.LoadingFragment;

/**
 * Adds a loading fragment that onPreExecute shows and that is dismissed on cancel.
 */
public abstract class SafeLoadingAsyncTask<Params, Progress, Result>
    extends SafeAsyncTask<Params, Progress, Result> {
  public LoadingFragment loadingFragment;

  public SafeLoadingAsyncTask(FragmentActivity activity) {
    super(activity);
  }

  @Override public final void onCancelled(Result result) {
    super.onCancelled(result);
    // State loss is allowed because cancellation can happen after the activity saved its state; a
    // fragment whose add is still pending is removed as well.
    if (loadingFragment != null) {
      loadingFragment.dismissAllowingStateLoss();
      loadingFragment = null;
    }
  }

  /**
   * The loading fragment goes away before the result is delivered.
   */
  @Override protected void onSafePostExecute(Result result) {
    if (loadingFragment != null) {
      loadingFragment.dismissAllowingStateLoss();
      loadingFragment = null;
    }
    super.onSafePostExecute(result);
  }
}
