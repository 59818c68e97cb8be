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
    // Only a SafeLoadingAsyncTask shows the loading fragment; other subclasses show nothing.
    if (this instanceof SafeLoadingAsyncTask && activity != null && isActivityAlive(activity)) {
      // Show a loading fragment while the task runs
      SafeLoadingAsyncTask<?, ?, ?> task = (SafeLoadingAsyncTask<?, ?, ?>) this;
      FragmentManager fm = task.activity != null ? task.activity.getSupportFragmentManager() : null;
      if (fm != null) {
        task.loadingFragment = new LoadingFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        // Adds the loading fragment under the tag "LoadingFragment" with no container, and commits
        // the transaction on the next line.
        transaction.add(task.loadingFragment, "LoadingFragment");
        transaction.commitAllowingStateLoss();
      }
    }
  }

  public abstract void onSuccess(Result result);

  @Override public final void onPostExecute(Result result) {
    // Drops the result if the activity is null or destroyed, so onSuccess never touches a dead UI.
    if (activity != null && isActivityAlive(activity)) {
      onSuccess(result);
    }
  }

  public static boolean isActivityAlive(Activity activity) {
    return !activity.isDestroyed();
  }
}
