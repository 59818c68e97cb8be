/*
 * Reacts to an instance-token refresh by marking the token as unsent and restarting the
 * registration alarm, so RegistrationService sends the new token.
 */
package com.weldetra.android.notification;

import com.weldetra.android.prefs.LocalUserPrefs;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class GlowInstanceIDListenerService extends FirebaseInstanceIdService {
  @Override public final void onTokenRefresh() {
    super.onTokenRefresh();
    LocalUserPrefs.getInstance(this).putBoolean(RegistrationService.IS_GCM_FETCHED_KEY, false);
    // Cancelling first matters because scheduleRegistration skips an existing alarm; without it no
    // immediate run happens.
    RegistrationService.cancelRegistration(this);
    RegistrationService.scheduleRegistration(this);
  }
}
