/*
 * Calls each alarm receiver's onReceive directly, then asks the job manager for the requests under
 * that job's tag. The reminder case checks that the reminder JSON and the disable flag travel as
 * job extras. Both cases check that the application's job creator maps the tag to the right job
 * class, which is how a scheduled request becomes a job that can run.
 */
package com.weldetra.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobRequest;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.reminder.ReminderAlarmReceiver;
import com.weldetra.android.sync.PushAlarmReceiver;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Alarms hand their work to the job scheduler: a reminder alarm schedules the reminder job with its extras, a push alarm the push job. */
@RunWith(RobolectricTestRunner.class)
public class AlarmReceiversTest {

    @Test
    public void reminderAlarmSchedulesReminderJobWithItsExtras() {
        Application app = RuntimeEnvironment.getApplication();
        Intent alarm = new Intent(app, ReminderAlarmReceiver.class);
        alarm.putExtra("reminder", "{\"id\":7}");
        alarm.putExtra("disableReminder", true);
        new ReminderAlarmReceiver().onReceive(app, alarm);

        // Exactly one request is expected under the reminder tag after a single alarm.
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(ReminderJob.TAG);
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        // The defaults, null and false, make a missing extra fail the assertion instead of passing
        // by chance.
        assertEquals("{\"id\":7}", request.getExtras().getString("reminder", null));
        assertTrue(request.getExtras().getBoolean("disableReminder", false));
        // The app's creator turns the request's tag into the reminder job.
        assertTrue(((GlowApplication) app).appJobCreator.create(ReminderJob.TAG) instanceof ReminderJob);
    }

    @Test
    public void pushAlarmSchedulesImmediatePushJob() {
        Application app = RuntimeEnvironment.getApplication();
        // Counted before the alarm because this test does not reset the process-wide job manager,
        // which may still hold requests under this tag.
        int before = JobManager.instance().getAllJobRequestsForTag("glow.PushJob.now").size();
        new PushAlarmReceiver().onReceive(app, new Intent(app, PushAlarmReceiver.class));

        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag("glow.PushJob.now");
        assertEquals(before + 1, requests.size());
        assertTrue(((GlowApplication) app).appJobCreator.create("glow.PushJob.now") instanceof PushJob);
    }
}
