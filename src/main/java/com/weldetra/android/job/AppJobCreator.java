/*
 * Maps job tags to job instances for the job library. create() matches the tag string and asks the
 * matching injected provider for a job, and returns null for any tag it does not know.
 */
package com.weldetra.android.job;

import androidx.annotation.NonNull;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;

import javax.inject.Provider;

public class AppJobCreator implements JobCreator {
  public final Provider<SyncJob> syncJobProvider;
  public final Provider<LoggingJob> loggingJobProvider;
  public final Provider<ReminderJob> reminderJobProvider;
  public final Provider<PushJob> pushJobProvider;
  public final Provider<LoadMfpDataJob> loadMfpDataJobProvider;
  public final Provider<UpdateInsightsJob> updateInsightsJobProvider;
  public final Provider<RegistrationJob> registrationJobProvider;

  /**
   * The parameter order differs from the field order, with the reminder provider last, so callers
   * must pass providers in this signature's order.
   */
  public AppJobCreator(Provider<SyncJob> syncJobProvider,
                       Provider<LoggingJob> loggingJobProvider,
                       Provider<PushJob> pushJobProvider,
                       Provider<LoadMfpDataJob> loadMfpDataJobProvider,
                       Provider<RegistrationJob> registrationJobProvider,
                       Provider<UpdateInsightsJob> updateInsightsJobProvider,
                       Provider<ReminderJob> reminderJobProvider) {
    this.syncJobProvider = syncJobProvider;
    this.loggingJobProvider = loggingJobProvider;
    this.reminderJobProvider = reminderJobProvider;
    this.pushJobProvider = pushJobProvider;
    this.loadMfpDataJobProvider = loadMfpDataJobProvider;
    this.updateInsightsJobProvider = updateInsightsJobProvider;
    this.registrationJobProvider = registrationJobProvider;
  }

  @Override
  public final Job create(@NonNull String tag) {
    // The ".now" tags are separate tags used for immediate runs, as PushJob.scheduleNow does, so
    // they need their own cases while still building the same job type as the plain tag.
    switch (tag) {
      case SyncJob.TAG:
      case "glow.SyncJob.now":
        return syncJobProvider.get();
      case LoggingJob.TAG:
        return loggingJobProvider.get();
      case ReminderJob.TAG:
        return reminderJobProvider.get();
      case RegistrationJob.TAG:
        return registrationJobProvider.get();
      case PushJob.TAG:
      case "glow.PushJob.now":
        return pushJobProvider.get();
      // These two jobs are matched by literal strings rather than by a TAG constant, so any tag
      // used when scheduling them must equal these exactly.
      case "glow.LoadMfpDataJob":
        return loadMfpDataJobProvider.get();
      case "glow.UpdateInsightsJob":
        return updateInsightsJobProvider.get();
      default:
        // Returning null tells the job library that this creator does not handle the tag.
        return null;
    }
  }
}
