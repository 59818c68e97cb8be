/*
 * Handles Play services credential callbacks for the welcome activity in two modes chosen by kind.
 * Kind 0 reads a credential request result: on success it passes the credential to the activity,
 * on RESOLUTION_REQUIRED it may launch the resolution UI, and other statuses are only logged. Any
 * other kind treats the result as a plain Status and clears the activity's stored credential when
 * it succeeds.
 */
package app.welcome.credentials;

import android.content.IntentSender;

import com.weldetra.android.ui.welcome.WelcomeAActivity;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import timber.log.Timber;

public final class CredentialResultCallback implements ResultCallback {
 public final int kind;public final WelcomeAActivity activity;

@Override
public final void onResult(Result p1) {
switch (kind) {
case 0: {
  CredentialRequestResult res = (CredentialRequestResult) p1;
  Status status = res.getStatus();
  if (status.isSuccess()) {
    Timber.Forest.d("isSuccess");
    activity.handleCredential(res.getCredential());
    return;
  }
  if (status.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
    Timber.Forest.d("RESOLUTION_REQUIRED");
    // The activity's isResolving flag keeps a second resolution from launching while one is
    // already open.
    if (activity.isResolving) {
      Timber.Forest.d("resolveResult: already resolving.");
    } else {
      Timber.Forest.d("Resolving: %s", status);
      if (status.hasResolution()) {
        Timber.Forest.d("STATUS: RESOLVING");
        try {
          // request code 1
          status.startResolutionForResult(activity, 1);
          // The flag is set only after the launch returns. If sending fails, it stays false and a
          // later result can try again.
          activity.isResolving = true;
        } catch (IntentSender.SendIntentException e) {
          Timber.Forest.d("STATUS: Failed to send resolution. $e");
        }
      } else {
        Timber.Forest.d("STATUS: FAIL");
      }
    }
    return;
  }
  if (status.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED) {
    Timber.Forest.d("SIGN_IN_REQUIRED");
  } else {
    Timber.Forest.d("Unexpected status code: %s", new Object[]{Integer.valueOf(status.getStatusCode())});
  }
  return;
}default:
  Status status = (Status) p1;
  if (status.isSuccess()) {
    activity.credential = null;
  }
  return;
}
}public CredentialResultCallback(WelcomeAActivity activity, int kind) {this.kind=kind;this.activity=activity;}}
