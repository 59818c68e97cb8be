package com.weldetra.android.prime.base;

import android.app.Activity;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.weldetra.android.prime.ui.widget.LoadingFragment;

/**
 * AsyncTask that delivers results only while its activity is still alive.
 */
public abstract class SafeAsyncTask<Params, Progress, Result>
    extends AsyncTask<Params, Progress, Result> {
  public FragmentActivity activity;

  public SafeAsyncTask(FragmentActivity activity) {
    this.activity = activity;
  }

  @Override public final void onPreExecute() {
    super.onPreExecute();
    if (activity != null && isActivityAlive(activity)) {
      // Only a loading task shows a loading fragment while the task runs
      if (this instanceof SafeLoadingAsyncTask) {
        SafeLoadingAsyncTask<?, ?, ?> task = (SafeLoadingAsyncTask<?, ?, ?>) this;
        FragmentManager fm = task.activity != null ? task.activity.getSupportFragmentManager() : null;
        if (fm != null) {
          task.loadingFragment = new LoadingFragment();
          FragmentTransaction transaction = fm.beginTransaction();
          // Adds the loading fragment under the tag "LoadingFragment" with no container, and
          // commits the transaction on the next line.
          transaction.add(task.loadingFragment, "LoadingFragment");
          transaction.commitAllowingStateLoss();
        }
      }
      onSafePreExecute();
    }
  }

  /**
   * Runs on the main thread before the work starts, only while the activity is alive.
   */
  protected void onSafePreExecute() {
  }

  /**
   * Runs on the main thread with the result, only while the activity is alive; hands the result to
   * onSuccess.
   */
  protected void onSafePostExecute(Result result) {
    onSuccess(result);
  }

  public void onSuccess(Result result) {
  }

  @Override public final void onPostExecute(Result result) {
    // Drops the result if the activity is null or destroyed, so the result never touches a dead UI.
    if (activity != null && isActivityAlive(activity)) {
      onSafePostExecute(result);
    }
  }

  public static boolean isActivityAlive(Activity activity) {
    return !activity.isDestroyed();
  }
}
