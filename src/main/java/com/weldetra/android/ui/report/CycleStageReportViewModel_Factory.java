/*
 * Builds a CycleStageReportViewModel from three providers, one each for the application, the
 * period manager and the daily log repository. Nothing is built in the constructor; each call to
 * get creates a new view model from whatever the providers return at that time.
 */
package com.weldetra.android.ui.report;

import android.app.Application;

import com.weldetra.android.model.PeriodManager;
import com.weldetra.android.roomdb.DailyLogRepository;

import javax.inject.Provider;

public final class CycleStageReportViewModel_Factory implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<PeriodManager> periodManagerProvider;
    public final Provider<DailyLogRepository> dailyLogRepositoryProvider;

    public CycleStageReportViewModel_Factory(Provider<Application> applicationProvider, Provider<PeriodManager> periodManagerProvider, Provider<DailyLogRepository> dailyLogRepositoryProvider) {
        this.applicationProvider = applicationProvider;
        this.periodManagerProvider = periodManagerProvider;
        this.dailyLogRepositoryProvider = dailyLogRepositoryProvider;
    }

    @Override
    public final Object get() {
        // The providers are queried on every call and nothing is cached, so two calls give two
        // separate view models.
        return new CycleStageReportViewModel(applicationProvider.get(), periodManagerProvider.get(), dailyLogRepositoryProvider.get());
    }
}
