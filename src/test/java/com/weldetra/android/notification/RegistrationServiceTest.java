/*
 * Checks under Robolectric that the daily registration service removes its own alarm when that
 * alarm runs it for a user who never signed in. The test schedules the alarm and confirms its
 * pending intent exists. It then runs the service with the exact intent the alarm holds and finds
 * the pending intent gone.
 */
package com.weldetra.android.notification;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily push registration, started by its alarm for a signed-out user, cancels the alarm. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationServiceTest {

    @Test
    public void signedOutUserHasTheRegistrationAlarmCancelled() {
        Context app = RuntimeEnvironment.getApplication();
        RegistrationService.scheduleRegistration(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // FLAG_NO_CREATE returns the matching pending intent or null. This lookup finds it only if
        // request code 20000 and the intent's component match the ones that were scheduled.
        assertNotNull(PendingIntent.getService(app, 20000, new Intent(app, RegistrationService.class),
                PendingIntent.FLAG_NO_CREATE));

        // get(0) takes the first scheduled alarm. Its saved intent is what the alarm would
        // deliver, so the service runs with the same action and extras.
        Intent intent = shadowOf(shadowOf(alarms).getScheduledAlarms().get(0).operation).getSavedIntent();
        RegistrationService service = Robolectric.buildService(RegistrationService.class, intent).create().get();
        service.onHandleIntent(intent);

        // This is null only once the pending intent itself has been cancelled, not merely once the
        // alarm has been removed.
        assertNull(PendingIntent.getService(app, 20000, new Intent(app, RegistrationService.class),
                PendingIntent.FLAG_NO_CREATE));
    }
}
