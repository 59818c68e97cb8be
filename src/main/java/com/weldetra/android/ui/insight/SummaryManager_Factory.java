/*
 * Builds a new SummaryManager on every get() call from the context, daily log repository and opk
 * log repository providers, and calls the four providers in field order. Because it implements the
 * raw Provider type, get() returns Object and callers must cast the result.
 */
package com.weldetra.android.ui.insight;

import android.content.Context;

import com.weldetra.android.model.PatternManager;
import com.weldetra.android.roomdb.DailyLogRepository;
import com.weldetra.android.roomdb.OpkLogRepository;

import javax.inject.Provider;

/**
 * A provider of {@link SummaryManager}.
 */
public final class SummaryManager_Factory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<DailyLogRepository> dailyLogRepositoryProvider;
    public final Provider<OpkLogRepository> opkLogRepositoryProvider;
    public final Provider<PatternManager> patternManagerProvider;

    /**
     * Stores the four providers without calling them, so each get() call resolves them again.
     */
    public SummaryManager_Factory(
            Provider<Context> contextProvider,
            Provider<DailyLogRepository> dailyLogRepositoryProvider,
            Provider<OpkLogRepository> opkLogRepositoryProvider,
            Provider<PatternManager> patternManagerProvider) {
        this.contextProvider = contextProvider;
        this.dailyLogRepositoryProvider = dailyLogRepositoryProvider;
        this.opkLogRepositoryProvider = opkLogRepositoryProvider;
        this.patternManagerProvider = patternManagerProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        DailyLogRepository dailyLogRepository = dailyLogRepositoryProvider.get();
        OpkLogRepository opkLogRepository = opkLogRepositoryProvider.get();
        patternManagerProvider.get();
        return new SummaryManager(
                context,
                dailyLogRepository,
                opkLogRepository);
    }
}
