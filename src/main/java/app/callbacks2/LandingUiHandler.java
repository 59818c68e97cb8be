/*
 * Rx callback in RootActivity that decides which screen follows a data pull. In mode 0 it takes
 * the pull's Boolean result and acts only while the activity is resumed. If every landing
 * condition holds, it clears the landing flag, marks the period manager initialized, shows the
 * prediction fragment and refreshes the premium manager; otherwise it opens the main screen. Any
 * other mode takes the error and, while resumed, logs it and opens the main screen.
 */
package app.callbacks2;

import android.text.TextUtils;

import com.weldetra.android.prefs.LocalUserPrefs;
import com.weldetra.android.prefs.UserPrefs;
import com.weldetra.android.sync.SyncableAttributes;
import com.weldetra.android.ui.RootActivity;
import com.weldetra.android.ui.common.PredictionFragment;

import rx.functions.Action1;

import timber.log.Timber;

public final class LandingUiHandler<T> implements Action1<T> {
    public final int mode;
    public final RootActivity activity;

        public LandingUiHandler(RootActivity rootActivity, int mode) {
            this.mode = mode;
            this.activity = rootActivity;
        }

        // Mode 0 handles the pull result, any other mode the error.
        @Override
        public final void call(T result) {
            switch (mode) {
                case 0: {
                    Boolean pulled = (Boolean) result;
                    // Results that arrive while the resumed flag is false are only logged and then
                    // dropped.
                    if (!activity.resumed) {
                        Object[] args = new Object[0];
                        Timber.d("landing ui unsafe", args);
                        break;
                    }
                    // A failed pull is logged but not returned on; it falls through to the check
                    // below, which sends it to openMainScreen.
                    if (!pulled) {
                        Object[] args = new Object[0];
                        Timber.d("Pull failed", args);
                    }
                    UserPrefs userPrefs = UserPrefs.companion.getInstance(activity);
                    SyncableAttributes syncableAttributes = new SyncableAttributes(activity);
                    // The landing flow is skipped only when the pull succeeded, a user token
                    // exists, no required synced attribute is missing and at least one sync has
                    // finished.
                    if (pulled && !TextUtils.isEmpty(activity.glowAccounts.getUserToken()) && !syncableAttributes.isAnyAttributeMissing() && syncableAttributes.getLastSyncTime() != 0) {
                        new LocalUserPrefs(activity).setNeedLanding(false);
                        // The flag is written only when it is still unset, so an already
                        // initialized manager is left untouched.
                        if (!activity.periodManager.get().isInitialized()) {
                            activity.periodManager.get().setInitialized(true);
                        }
                        PredictionFragment.show(activity.getSupportFragmentManager());
                        activity.premiumManager.get().refresh();
                    } else {
                        // A failure of any one condition leads here, for example a last sync time
                        // of 0 even when the pull succeeded.
                        activity.openMainScreen();
                    }
                    break;
                }
                default: {
                    Throwable error = (Throwable) result;
                    // Errors are acted on only while the activity is resumed; otherwise they are
                    // dropped without a log line.
                    if (activity.resumed) {
                        Object[] args = new Object[0];
                        Timber.d("Request failed", args);
                        error.printStackTrace();
                        activity.openMainScreen();
                        break;
                    }
                    break;
                }
            }
        }
}
