package com.weldetra.android.job;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobApi;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.weldetra.android.base.GlowApplication;
import java.lang.reflect.Field;
import java.util.concurrent.Executors;
import org.robolectric.RuntimeEnvironment;

/** Runs the app's jobs as the platform job scheduler does. */
public final class JobRunner {

    private JobRunner() {
    }

    /**
     * The job manager is a process-wide singleton, which outlives the application of one test: this
     * test's application gets one of its own, with its job creator, as in a fresh process. The job APIs
     * keep their platform proxies (and the context they were made with) the same way, so they are dropped too.
     */
    public static void freshJobManager() throws Exception {
        for (JobApi api : JobApi.values()) {
            api.invalidateCachedProxy();
        }
        Field instance = JobManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GlowApplication app = (GlowApplication) RuntimeEnvironment.getApplication();
        JobManager.create(app).addJobCreator(app.appJobCreator);
    }

    /** Runs the pending request of that tag as the platform job service does, off the main thread. */
    public static Job.Result runScheduled(String tag) throws Exception {
        JobRequest scheduled = JobManager.instance().getAllJobRequestsForTag(tag).iterator().next();
        JobProxy.Common common = new JobProxy.Common(RuntimeEnvironment.getApplication(), new JobCat("test"), scheduled.getJobId());
        JobRequest pending = common.getPendingRequest(true, true);
        return Executors.newSingleThreadExecutor().submit(() -> common.executeJobRequest(pending, null)).get();
    }
}
