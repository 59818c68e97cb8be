/*
 * Sets the activity's injected dbModel and periodManager fields from two providers. create builds
 * the injector, and injectMembers assigns both fields, asking each provider for an instance on
 * every call.
 */
package com.weldetra.android.ui.profile;

import com.weldetra.android.db.DbModel;
import com.weldetra.android.model.PeriodManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TreatmentHistoryActivity_MembersInjector implements MembersInjector<TreatmentHistoryActivity> {
    private final Provider<DbModel> dbModelProvider;
    private final Provider<PeriodManager> periodManagerProvider;
    
    private TreatmentHistoryActivity_MembersInjector(final Provider<DbModel> dbModelProvider, final Provider<PeriodManager> periodManagerProvider) {
        super();
        // The null checks are assert statements, so they only run when assertions are enabled.
        assert dbModelProvider != null;
        this.dbModelProvider = dbModelProvider;
        assert periodManagerProvider != null;
        this.periodManagerProvider = periodManagerProvider;
    }
    
    public static MembersInjector<TreatmentHistoryActivity> create(final Provider<DbModel> provider, final Provider<PeriodManager> provider2) {
        return new TreatmentHistoryActivity_MembersInjector(provider, provider2);
    }
    
    @Override
    public final void injectMembers(final TreatmentHistoryActivity treatmentHistoryActivity) {
        // A null activity is rejected with NullPointerException before any field is written.
        if (treatmentHistoryActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Direct assignment is possible because the fields are package-private and this class
        // shares the activity's package.
        treatmentHistoryActivity.dbModel = this.dbModelProvider.get();
        treatmentHistoryActivity.periodManager = this.periodManagerProvider.get();
    }
}
