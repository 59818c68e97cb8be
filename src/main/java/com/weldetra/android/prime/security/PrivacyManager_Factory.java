/*
 * Supplies a new PrivacyManager on each get call, resolving the Application and BuildInfo up front
 * while passing the UserApi provider through unresolved. The UserInfo provider goes in twice: once
 * wrapped by DoubleCheck.lazy, which resolves it on first use and then returns that same instance,
 * and once as the plain provider.
 */
package com.weldetra.android.prime.security;

import android.app.Application;

import com.weldetra.android.prime.community.di.BuildInfo;
import com.weldetra.android.prime.service.UserApi;
import com.weldetra.android.prime.user.UserInfo;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PrivacyManager_Factory implements Provider {
    public final Provider<Application> application;
    public final Provider<BuildInfo> buildInfo;
    public final Provider<UserApi> userApi;
    public final Provider<UserInfo> userInfo;

    public PrivacyManager_Factory(Provider<Application> applicationProvider, Provider<UserApi> userApiProvider, Provider<UserInfo> userInfoProvider, Provider<BuildInfo> buildInfoProvider) {
        this.application = applicationProvider;
        this.userApi = userApiProvider;
        this.userInfo = userInfoProvider;
        this.buildInfo = buildInfoProvider;
    }

    @Override
    public final Object get() {
        return new PrivacyManager(this.application.get(), this.userApi, DoubleCheck.lazy(this.userInfo), this.userInfo, this.buildInfo.get());
    }
}
