package com.weldetra.android.job;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobRequest;
import com.weldetra.android.base.GlowApplication;
import com.weldetra.android.prefs.UserPrefs;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The MyFitnessPal import job, scheduled as the home screen schedules it for a linked user and run
 * by the job scheduler: when MyFitnessPal cannot be reached it stores nothing and ends in success,
 * so every day stays missing for the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadMfpDataJobTest {

    @Test
    public void unreachableMfpStoresNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobRunner.freshJobManager();
        UserPrefs.getInstance(app).putString("mfp", "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"id\":\"7\"}");
        new JobRequest.Builder("glow.LoadMfpDataJob")
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setPeriodic(TimeUnit.HOURS.toMillis(6L))
                .setUpdateCurrent(true)
                .build().schedule();

        assertEquals(Job.Result.SUCCESS, JobRunner.runScheduled("glow.LoadMfpDataJob"));
        assertTrue(((GlowApplication) app).applicationComponent.nutritionDaoProvider.get().getDates("0000/00/00").isEmpty());
    }
}
