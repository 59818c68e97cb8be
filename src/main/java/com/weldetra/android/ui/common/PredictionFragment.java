/*
 * Shows a non-cancelable dialog while a prediction job runs on a background AsyncTask, then posts
 * events on the Train bus and dismisses itself. onAttach reads preferences into autoDismiss and
 * showResult before injection, onResume starts the task unless the base class's hasPaused flag is
 * set, and onPause cancels a running task. When the dialog goes away, a host activity implementing
 * the nested OnDismissListener is told. The KEY_HIDE_VIEW argument hides the content view and
 * keeps the success event from being posted.
 */
package com.weldetra.android.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.weldetra.android.R;
import com.weldetra.android.event.PredictionFinishEvent;
import com.weldetra.android.interpreter.PredictionRunnable;
import com.weldetra.android.prefs.PartnerPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.trion.base.BaseDialogFragment;
import com.weldetra.android.trion.base.Train;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * The fragment for show prediction loading process.
 *
 * Usage: `PredictionFragment.show(getFragmentManager());`
 *
 * Keep in mind that activity containing this fragment must *implement* the {@code
 * OnDismissListener} to be properly noticed when the prediction is finished.
 */
public class PredictionFragment extends BaseDialogFragment {
  @Inject public PredictionRunnable predictionRunnable;

  @Inject public Train train;

  private static final String KEY_HIDE_VIEW = "KEY_HIDE_VIEWS";


  // set from the arguments; hides the content view and skips the success event
  public volatile boolean hideViews = false;
  /**
   * The task started by the latest onResume; onPause cancels it while it runs.
   */
  public PredictionTask predictionTask;
  public boolean autoDismiss = true;
  public boolean showResult = true;

  public PredictionFragment() {
    // Required empty public constructor
  }

  public static void show(FragmentManager fm) {
    DialogFragment fragment = new PredictionFragment();
    fragment.setCancelable(false);
    fragment.show(fm, "PredictionFragment");
  }

  public static void showWithHiddenViews(FragmentManager fm) {
    Bundle args = new Bundle();
    args.putBoolean(KEY_HIDE_VIEW, true);
    DialogFragment fragment = new PredictionFragment();
    fragment.setArguments(args);
    fragment.setCancelable(false);
    fragment.show(fm, "PredictionFragment");
  }

  @Override public void onAttach(Context context) {
    UserPrefs prefs = UserPrefs.Companion.getInstance(context);
    autoDismiss = prefs.isPrimaryFemale();
    PartnerPrefs partnerPrefs = new PartnerPrefs(context);
    // With a stored partner name and a user who is not primary, the partner's prediction setting
    // decides showResult; otherwise the user's own setting does.
    if (partnerPrefs.hasPartnerName() && !prefs.isPrimary()) {
      showResult = partnerPrefs.isPredictionOn();
    } else {
      showResult = prefs.isPredictionOn();
    }
    // Injection fills predictionRunnable and train; both are needed once onResume starts the task.
    AndroidSupportInjection.inject(this);
    super.onAttach(context);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(STYLE_NORMAL, R.style.Theme_Glow_Prediction);
  }

  public interface OnDismissListener extends DialogInterface.OnDismissListener {}

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    FragmentActivity activity = getActivity();

    // Only activities implementing the nested interface get the callback; a plain
    // DialogInterface.OnDismissListener fails this check.
    if (activity instanceof OnDismissListener) {
      final OnDismissListener callback = (OnDismissListener) activity;
      callback.onDismiss(dialog);
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Only a running, uncancelled task is cancelled; after cancel AsyncTask calls onCancelled
    // instead of onPostExecute, so no finish event is posted.
    if (predictionTask != null && predictionTask.getStatus() == AsyncTask.Status.RUNNING
        && !predictionTask.isCancelled())
      predictionTask.cancel(true);
  }

  @Override public void onResume() {
    super.onResume();
    // With hasPaused set the dialog closes without a new task; otherwise a fresh task replaces
    // predictionTask and starts.
    if (hasPaused) {
      dismiss();
    } else {
      predictionTask = new PredictionTask();
      predictionTask.execute();
    }
  }

  public static class OnPredictionSuccessEvent {}

  public class PredictionTask extends AsyncTask<Void, Void, Void> {
    @Override protected Void doInBackground(Void... params) {
      predictionRunnable.run();
      return null;
    }

    @Override protected void onPostExecute(Void v) {
      super.onPostExecute(v);
      // Posted before the resumed check, so listeners hear of the finish even when this callback
      // dismisses nothing.
      train.post(new PredictionFinishEvent());
      if (resumed) {
        // Every branch dismisses; OnPredictionSuccessEvent is posted only when autoDismiss and
        // showResult are both true and hideViews is false. Example: autoDismiss true and
        // showResult false dismiss with no success event.
        if (autoDismiss && showResult) {
          if (hideViews) {
            dismiss();
          } else {
            train.post(new OnPredictionSuccessEvent());
            dismiss();
          }
        } else {
          dismiss();
        }
      }
    }
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Without arguments, as from show(), hideViews keeps its false default and the view's
    // visibility is left as inflated.
    if (getArguments() != null) {
      hideViews = getArguments().getBoolean(KEY_HIDE_VIEW, false);
      if (hideViews) view.setVisibility(View.GONE);
      else view.setVisibility(View.VISIBLE);
    }
  }

  @Override @NonNull public Dialog onCreateDialog(Bundle savedInstanceState) {
    return super.onCreateDialog(savedInstanceState);
  }
}
