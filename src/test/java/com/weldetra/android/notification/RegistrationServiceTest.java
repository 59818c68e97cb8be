package com.weldetra.android.notification;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The daily push-token registration alarm stops once the user has signed out. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationServiceTest {

    private static PendingIntent registrationAlarm(Application app) {
        return PendingIntent.getService(app, 20000, new Intent(app, RegistrationService.class),
                PendingIntent.FLAG_NO_CREATE);
    }

    @Test
    public void signedOutRunStopsTheAlarm() {
        Application app = RuntimeEnvironment.getApplication();
        RegistrationService.scheduleRegistration(app);
        assertNotNull(registrationAlarm(app));

        RegistrationService service = Robolectric.buildService(RegistrationService.class).create().get();
        service.onHandleIntent(new Intent(app, RegistrationService.class));
        assertNull(registrationAlarm(app));
    }
}
