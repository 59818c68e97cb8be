/*
 * Builds a new RestRequestInterceptor on each get, reading each of the accounts, context and app
 * info providers once per call. It implements the raw Provider type, so get returns Object.
 */
package com.weldetra.android.rest;

import android.content.Context;

import com.weldetra.android.freeway.di.IAppInfo;
import com.weldetra.android.model.GlowAccounts;

import javax.inject.Provider;

public final class RestRequestInterceptor_Factory implements Provider {
    public final Provider<GlowAccounts> accountsProvider;
    public final Provider<Context> contextProvider;
    public final Provider<IAppInfo> appInfoProvider;

    public RestRequestInterceptor_Factory(Provider<GlowAccounts> accountsProvider, Provider<Context> contextProvider, Provider<IAppInfo> appInfoProvider) {
        this.accountsProvider = accountsProvider;
        this.contextProvider = contextProvider;
        this.appInfoProvider = appInfoProvider;
    }

    @Override
    public final Object get() {
        return new RestRequestInterceptor(this.accountsProvider.get(), this.contextProvider.get(), this.appInfoProvider.get());
    }
}
