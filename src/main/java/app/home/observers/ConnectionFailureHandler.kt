/*
 * Handles a failed Google API client connection. With no resolution, it shows the Play services
 * error dialog and turns the Google Fit preference off. Otherwise it starts the resolution screen,
 * one at a time.
 */
package app.home.observers

import android.content.IntentSender
import com.weldetra.android.ui.home.MainActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.common.api.GoogleApiClient
import timber.log.Timber

class ConnectionFailureHandler(private val activity: MainActivity) : GoogleApiClient.OnConnectionFailedListener {
    override fun onConnectionFailed(result: ConnectionResult) {
        Timber.d("Failed. Cause: %s", result.toString())
        if (!result.hasResolution()) {
            GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), activity, 0)?.show()
            activity.userPrefs.googleFitConnection = false
        } else if (!activity.authInProgress) {
            try {
                // Set before starting, so a further failure that arrives meanwhile does not launch
                // a second resolution. The result comes back under request code 1000.
                activity.authInProgress = true
                result.startResolutionForResult(activity, 1000)
            } catch (e: IntentSender.SendIntentException) {
                Timber.d("Google fit connection Exception while starting resolution activity %s", e.toString())
            }
        }
    }
}
