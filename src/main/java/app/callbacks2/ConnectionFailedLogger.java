/*
 * Stateless Google API client listener that logs a debug message when a connection attempt fails
 * and does nothing else with the ConnectionResult.
 */
package app.callbacks2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import timber.log.Timber;

public final class ConnectionFailedLogger implements GoogleApiClient.OnConnectionFailedListener {
    /**
     * Single reusable instance, since the listener holds no state.
     */
    public static final ConnectionFailedLogger instance = new ConnectionFailedLogger();

        @Override
        public final void onConnectionFailed(ConnectionResult connectionResult) {
            Object[] args = new Object[0];
            Timber.d("Connection failed", args);
        }
}
