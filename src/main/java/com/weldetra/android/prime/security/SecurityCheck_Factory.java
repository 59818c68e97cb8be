/*
 * Supplies a new SecurityCheck on each get call, resolving the Application and BuildInfo
 * immediately. RemoteConfigService is wrapped by DoubleCheck.lazy, so it is resolved on first use
 * and that instance is reused. The PrivacyManager provider is passed through unresolved, leaving
 * SecurityCheck to decide when, or whether, to obtain one.
 */
package com.weldetra.android.prime.security;

import android.app.Application;

import com.weldetra.android.prime.community.di.BuildInfo;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SecurityCheck_Factory implements Provider {
    public final Provider<Application> application;
    public final Provider<BuildInfo> buildInfo;
    public final Provider<PrivacyManager> privacyManager;
    public final Provider<RemoteConfigService> remoteConfigService;

    public SecurityCheck_Factory(Provider<Application> applicationProvider, Provider<RemoteConfigService> remoteConfigServiceProvider, Provider<BuildInfo> buildInfoProvider, Provider<PrivacyManager> privacyManagerProvider) {
        this.application = applicationProvider;
        this.remoteConfigService = remoteConfigServiceProvider;
        this.buildInfo = buildInfoProvider;
        this.privacyManager = privacyManagerProvider;
    }

    @Override
    public final Object get() {
        return new SecurityCheck(this.application.get(), DoubleCheck.lazy(this.remoteConfigService), this.buildInfo.get(), this.privacyManager);
    }
}
