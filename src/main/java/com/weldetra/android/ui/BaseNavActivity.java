/*
 * Base activity for signed-in screens. On each sync check it first runs a pull when one is
 * pending, then shows a pending period prediction, and only then calls proceedToNext.
 * PullerFragment and PredictionFragment call back through onPullFinished and onPredictionFinished,
 * which loop into showPredictionOrProceed until no prediction is pending. Otto events for period
 * and server data changes restart the same sequence. onResume sends the user to RootActivity
 * whenever no token is stored.
 */
package com.weldetra.android.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weldetra.android.event.PeriodChangeEvent;
import com.weldetra.android.event.ServerDataChangeEvent;
import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.model.UserManager;
import com.weldetra.android.prefs.AppPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.utils.ThreadUtil;
import com.weldetra.android.service.UploadProfileImageService;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.ui.common.PredictionFragment;
import com.weldetra.android.ui.common.PredictionFragment.OnPredictionFinishListener;
import com.weldetra.android.ui.common.PullerFragment;
import com.weldetra.android.ui.common.PullerFragment.OnPullFinishListener;
import com.google.common.base.Preconditions;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import org.acra.ACRA;

public class BaseNavActivity extends BaseInjectionActivity implements OnPredictionFinishListener,
    OnPullFinishListener {
  @Inject UserManager userManager;
  @Inject PeriodManager periodManager;

  private AppPrefs appPrefs;
  private SyncableAttributes syncableAttributes;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    UserPrefs userPrefs = UserPrefs.getInstance(this);
    appPrefs = AppPrefs.getInstance(this);
    syncableAttributes = new SyncableAttributes(this);

    ACRA.getErrorReporter().a("uid", userPrefs.getUserId());
  }

  @Override protected void onResume() {
    super.onResume();

    // Checked on every resume, so a token cleared while the activity was paused also leads back to
    // RootActivity; finish closes this screen so Back does not return to it.
    if (TextUtils.isEmpty(userManager.getToken())) {
      startActivity(new Intent(BaseNavActivity.this, RootActivity.class));
      finish();
    }
  }

  @Override protected final void onSyncCheck() {
    super.onSyncCheck();

    // Either a pending pull flag or unsynced local attribute changes route through the puller
    // first; the prediction check then runs from onPullFinished.
    if (appPrefs.isPullPending() || syncableAttributes.hasPendingChanges()) {
      PullerFragment.show(b, this);
    } else {
      showPredictionOrProceed();
    }
  }

  @Override public void setTitle(int resId) {
    super.setTitle(resId);

    ActionBar actionBar = getActionBar();

    if (actionBar != null) {
      actionBar.setTitle(resId);
    }
  }

  /**
   * Hook for subclasses to go on once pulls and predictions are done; the base version does
   * nothing.
   */
  public void proceedToNext() {
    // Do nothing
  }

  private void showPredictionOrProceed() {
    // Throws IllegalArgumentException when called off the main thread, since this path may show a
    // fragment.
    Preconditions.checkArgument(ThreadUtil.isMainThread());

    if (!periodManager.predictionPending.get()) {
      proceedToNext();
    } else {
      PredictionFragment.show(b, this);
    }
  }

  @Override public final void onPredictionFinished() {
    // A finished prediction is ignored unless resumed is set, so the check waits for the next sync
    // check.
    if (!resumed) {
      return;
    }
    showPredictionOrProceed();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only a successful result for request code 300 that carries a non-null data Uri starts
    // UploadProfileImageService with that Uri.
    if (requestCode == 300 && resultCode == RESULT_OK && data != null) {
      Uri uri = data.getData();

      if (uri != null) {
        startService(UploadProfileImageService.createIntent(this, uri));
      }
    }
  }

  @Override public final void onPullFinished() {
    // After a pull, shows a pending prediction before going on.
    showPredictionOrProceed();
  }

  @Subscribe public void answerPeriodChangeEvent(PeriodChangeEvent event) {
      showPredictionOrProceed();
    }

  @Subscribe public void answerServerDataChangeEvent(ServerDataChangeEvent event) {
      // Shows the puller even when no pull was flagged, so the flow resumes from onPullFinished.
      PullerFragment.show(b, this);
    }
}
