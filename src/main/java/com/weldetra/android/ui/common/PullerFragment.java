/*
 * Shows a frameless, non-cancelable dialog that pushes local changes and then pulls server data on
 * a background AsyncTask. onViewCreated binds the loading and retry views, onResume starts a
 * PullTask, and onPause cancels a running one. When the task ends, the fragment either shows the
 * retry view, whose button starts a new PullTask, or clears the pull-required flag on success,
 * sets the period refresh flag, dismisses and posts OnPullSuccessEvent on the Train bus.
 */
package com.weldetra.android.ui.common;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.weldetra.android.R;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.utils.ViewUtil;
import com.weldetra.android.sync.Puller;
import com.weldetra.android.sync.Pusher;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.Train;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.json.JSONException;

import timber.log.Timber;

/**
 * The fragment for show data pulling process.
 *
 * Usage: `PullerFragment.show(getFragmentManager());`
 */
public class PullerFragment extends BaseDialogFragment {
  public View loadingView;
  public View retryView;

  @Inject public Puller puller;

  @Inject public Pusher pusher;

  @Inject public PeriodManager periodManager;

  @Inject public Train train;

  public PullTask pullTask;

  public PullerFragment() {
    // Required empty public constructor
  }

  public static void show(FragmentManager fm) {
    DialogFragment fragment = new PullerFragment();
    fragment.setCancelable(false);
    fragment.show(fm, "PullerFragment");
  }

  @Override public void onAttach(Context context) {
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NO_FRAME, R.style.Theme_Glow_Transparent);
  }

  @Override public void onPause() {
    super.onPause();
    // After cancel AsyncTask calls onCancelled instead of onPostExecute, so a cancelled task
    // changes no views.
    if (pullTask != null && pullTask.getStatus() == AsyncTask.Status.RUNNING
        && !pullTask.isCancelled()) pullTask.cancel(true);
  }

  @Override public void onResume() {
    super.onResume();
    // With the base class's hasPaused flag set the dialog closes instead of starting a task;
    // dismissAllowingStateLoss avoids the exception dismiss() throws once state has been saved.
    if (hasPaused) {
      dismissAllowingStateLoss();
    } else {
      pullTask = new PullTask();
      pullTask.execute();
    }
  }

  public static class OnPullSuccessEvent {}

  public class PullTask extends AsyncTask<Void, Void, Boolean> {
    @Override protected void onPreExecute() {
      super.onPreExecute();
      // Runs on the main thread before the work, so a retry switches from the retry view back to
      // the loading view.
      loadingView.setVisibility(View.VISIBLE);
      retryView.setVisibility(View.GONE);
    }

    @Override protected Boolean doInBackground(Void... params) {
      try {
        // The pull runs only if the push returns true; a JSONException from either counts as
        // failure.
        return pusher.push() && puller.pull();
      } catch (JSONException e) {
        return false;
      }
    }


    @Override protected void onPostExecute(Boolean success) {
      super.onPostExecute(success);

      // A result arriving while resumed is not set is dropped, leaving the views as they are.
      if (!resumed) return;

      if (!success) {
        Timber.Forest.d("Pull failed");
      }

      FragmentActivity activity = getActivity();
      UserPrefs userPrefs = UserPrefs.Companion.getInstance(activity);
      SyncableAttributes attrs = new SyncableAttributes(activity);
      // Retry is shown when the sync failed for a user with no stored id, when any syncable
      // attribute is missing, or when the last sync time is 0. Example: a failed pull with a
      // stored id, full attributes and a nonzero sync time still dismisses, but leaves the
      // pull-required flag set.
      if ((!success && TextUtils.isEmpty(userPrefs.getId())) ||
          attrs.isAnyAttributeMissing() ||
          attrs.getLastSyncTime() == 0) {
        loadingView.setVisibility(View.GONE);
        retryView.setVisibility(View.VISIBLE);
      } else {
        if (success) {
          LocalUserPrefs localPrefs = new LocalUserPrefs(activity);
          localPrefs.setPullRequired(false);
        }
        // Either way the refresh flag ends true.
        if (!periodManager.isRefreshNeeded()) {
          periodManager.setRefreshNeeded(true);
        }
        dismissAllowingStateLoss();
        train.post(new OnPullSuccessEvent());
      }
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.common_syncing, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must happen here, before onResume, since PullTask.onPreExecute uses loadingView and
    // retryView.
    ButterKnife.inject(this, view);

    ViewUtil.prepareView(view);
  }
}
