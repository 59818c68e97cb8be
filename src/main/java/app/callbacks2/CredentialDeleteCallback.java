/*
 * Stateless result callback for a credential deletion request that logs whether the deletion
 * succeeded or failed and does nothing else with the outcome.
 */
package app.callbacks2;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import timber.log.Timber;

public final class CredentialDeleteCallback implements ResultCallback {
    public static final CredentialDeleteCallback instance = new CredentialDeleteCallback();

        @Override
        public final void onResult(Result result) {
            // The cast assumes the result is a Status; any other Result type throws
            // ClassCastException.
            Status status = (Status) result;
            if (status.isSuccess()) {
                Object[] args = new Object[0];
                Timber.d("credential delete succeed", args);
                return;
            }
            Object[] args = new Object[0];
            Timber.d("credential delete failed", args);
        }
}
