/*
 * Follows one logged event from Logging.logEvent to the log table, driving each hop by hand. It
 * reads the pending intent behind the alarm that was set and calls the receiver's onReceive with
 * it. It then builds the service from the intent the receiver started and calls onHandleIntent on
 * the test thread. Finally it checks the pending queue, the log rows and the upload job.
 */
package com.weldetra.android.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import com.evernote.android.job.JobManager;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.job.LoggingJob;
import com.weldetra.android.roomdb.entity.LogItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * A logged event is queued and an alarm set; the alarm starts the logging service, which moves the queued
 * events into the log table and schedules their upload.
 */
@RunWith(RobolectricTestRunner.class)
public class LoggingServiceTest {

    @Test
    public void loggedEventReachesTheLogTable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        Logging.logEvent("android page imp - help");
        // Waits up to 50 × 100 ms, about five seconds, so an alarm set after logEvent returns is
        // still seen.
        for (int i = 0; i < 50 && alarms.getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(100);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no alarm set to send the event", alarm);
        // The intent saved inside the alarm's PendingIntent is what the system would broadcast
        // when the alarm fires.
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(LogAlarmReceiver.class.getName(), broadcast.getComponent().getClassName());

        new LogAlarmReceiver().onReceive(app, broadcast);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(LoggingService.class.getName(), start.getComponent().getClassName());
        LoggingService service = Robolectric.buildService(LoggingService.class, start).create().get();
        // Called directly, so the handling runs on the test thread and is done before the checks
        // below.
        service.onHandleIntent(start);

        assertTrue(Logging.getInstance().pendingEvents.isEmpty());
        boolean stored = false;
        for (LogItem item : ((GlowApplication) app).loggerManager.get().logItemDao.getAll()) {
            // The |= keeps the flag set once any row holds the event, whatever rows come after it.
            stored |= item.getData().contains("\"event_name\":\"android page imp - help\"");
        }
        assertTrue("the event is not in the log table", stored);
        // A LoggingJob request under its tag shows the upload was scheduled.
        assertFalse(JobManager.instance().getAllJobRequestsForTag(LoggingJob.TAG).isEmpty());
    }
}
