/*
 * Rx callback that reports the outcome of a forced user plan fetch to an optional
 * IapAgentEventListener. Each instance serves one path, chosen by the mode given at construction.
 * Both paths log a debug line and then call onPlanUpdated, with true on success and false on
 * failure, always with an empty string.
 */
package app.callbacks;

import com.weldetra.android.freeway.premium.IapAgentEventListener;
import com.weldetra.android.freeway.premium.model.UserPlans;

import rx.functions.Action1;

import timber.log.Timber;

public final class PlanFetchCallback implements Action1 {
    /**
     * Selects the branch in call: only 0 counts as success, so any other value takes the error
     * path.
     */
    public final int mode;
    public final IapAgentEventListener listener;

        public PlanFetchCallback(IapAgentEventListener listener, int mode) {
            this.mode = mode;
            this.listener = listener;
        }

        // Mode 0 handles a fetched plan, any other mode the error.
        @Override
        public final void call(Object result) {
            switch (mode) {
                case 0: {
                    IapAgentEventListener eventListener = listener;
                    UserPlans userPlans = (UserPlans) result;
                    Object[] args = new Object[0];
                    Timber.d("forceFetchUserPlan success", args);
                    // The listener may be null, in which case the outcome is only logged and
                    // nobody is told.
                    if (eventListener != null) {
                        eventListener.onPlanUpdated(true, "");
                        break;
                    }
                    break;
                }
                default: {
                    IapAgentEventListener eventListener = listener;
                    Throwable error = (Throwable) result;
                    Object[] args = new Object[0];
                    Timber.d("forceFetchUserPlan fail", args);
                    if (eventListener != null) {
                        eventListener.onPlanUpdated(false, "");
                        break;
                    }
                    break;
                }
            }
        }
}
