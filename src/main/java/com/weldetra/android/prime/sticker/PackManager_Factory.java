/*
 * Supplies a new PackManager on each get call, taking the Context and GroupService from their
 * providers at that moment. Two calls give two managers, each with its own pack map and executor.
 */
package com.weldetra.android.prime.sticker;

import android.content.Context;

import com.weldetra.android.prime.community.rest.GroupService;

import javax.inject.Provider;

public final class PackManager_Factory implements Provider {
    public final Provider<Context> context;
    public final Provider<GroupService> groupService;

    public PackManager_Factory(Provider<Context> contextProvider, Provider<GroupService> groupServiceProvider) {
        this.context = contextProvider;
        this.groupService = groupServiceProvider;
    }

    @Override
    public final Object get() {
        return new PackManager(this.context.get(), this.groupService.get());
    }
}
