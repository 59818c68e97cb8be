package com.weldetra.android.ui;

import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.trion.base.BaseActivity;
import com.weldetra.android.trion.base.Train;
import com.weldetra.android.ui.common.PredictionFragment;
import com.weldetra.android.ui.common.PredictionFragment.OnPredictionSuccessEvent;
import com.weldetra.android.ui.common.PullerFragment;
import com.weldetra.android.ui.common.PullerFragment.OnPullSuccessEvent;
import com.google.common.base.Preconditions;

import timber.log.Timber;

/**
 * After a pull succeeds, runs prediction if needed and tells the listener when period data is
 * ready.
 */
public class UserPeriodLoader
{
  public final BaseActivity activity;

  public final LocalUserPrefs localUserPrefs;
  private final PeriodManager periodManager;
  /**
   * Stays false until a caller sets it; until then pull events only log and never reach the
   * listener.
   */
  public boolean safeToPredict;
  public final SyncableAttributes syncableAttributes;
  private final UserPeriodLoader$OnLoadPeriodFinishListener listener;

  public UserPeriodLoader(BaseActivity activity, PeriodManager periodManager, UserPeriodLoader$OnLoadPeriodFinishListener listener)
  {
    this.activity = activity;
    this.localUserPrefs = LocalUserPrefs.from(activity);
    this.syncableAttributes = new SyncableAttributes(activity);
    this.periodManager = periodManager;
    this.listener = listener;
  }

  /**
   * Receives pull-success events; the next step depends on safeToPredict and whether prediction is
   * pending.
   */
  public void onEvent(OnPullSuccessEvent event)
  {
    runPredictionIfSafe();
  }

  /**
   * Prediction finishing is the other path to completion, so the listener can be called from
   * either event.
   */
  public void onEvent(OnPredictionSuccessEvent event)
  {
    this.listener.onLoadPeriodFinish();
  }

  public final void runPredictionIfSafe()
  {
    if (!this.safeToPredict)
    {
      Timber.e("UserPeriodLoader: Not safe to run prediction", new Object[0]);
    }
    else
    {
      // Must run on the main thread; the check throws otherwise, before prediction state is read.
      Preconditions.checkArgument(ThreadUtil.isMainThread());
      // When no prediction is pending the listener is told at once; otherwise it waits for the
      // prediction event.
      if (!this.periodManager.isRefreshNeeded())
        this.listener.onLoadPeriodFinish();
      else
        PredictionFragment.show(this.activity.getSupportFragmentManager());
    }
  }

  /**
   * Called from the activity's onResume: fragments may be added from now on, so prediction is
   * safe. Listens for the pull and prediction events, and starts a pull when one is required;
   * otherwise goes on to the prediction step at once.
   */
  public final void onResume()
  {
    this.safeToPredict = true;
    Train.getInstance().register(this);
    if (this.localUserPrefs.isPullRequired())
      PullerFragment.show(this.activity.getSupportFragmentManager());
    else
      runPredictionIfSafe();
  }

  /** Called from the activity's onPause: no more fragment work, and no more events. */
  public final void onPause()
  {
    this.safeToPredict = false;
    Train.getInstance().unregister(this);
  }
}
