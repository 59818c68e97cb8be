/*
 * Dagger binding that creates and fills a CommunityBookmarksActivity. attach() asks the linker for
 * the Train binding and for the members binding of BaseInjectionActivity. injectMembers() sets the
 * train field and then hands the inherited fields to that supertype binding. attach() must run
 * before injectMembers() or get(), since both read the bindings it stores.
 */
package com.weldetra.android.prime.community.ui;

import com.weldetra.android.prime.base.BaseInjectionActivity;
import com.weldetra.android.prime.base.Train;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class CommunityBookmarksActivity$$InjectAdapter
        extends Binding<CommunityBookmarksActivity> implements MembersInjector<CommunityBookmarksActivity>, Provider<CommunityBookmarksActivity> {
    private Binding<Train> trainBinding;
    private Binding<BaseInjectionActivity> activityBinding;

    public CommunityBookmarksActivity$$InjectAdapter() {
        super("com.weldetra.android.prime.community.ui.CommunityBookmarksActivity", "members/com.weldetra.android.prime.community.ui.CommunityBookmarksActivity", false, CommunityBookmarksActivity.class);
    }

    @Override public void attach(Linker linker) {
        trainBinding = (Binding<Train>) linker.requestBinding("com.weldetra.android.prime.base.Train", CommunityBookmarksActivity.class, getClass().getClassLoader());
        activityBinding = (Binding<BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", CommunityBookmarksActivity.class, getClass().getClassLoader(), false, true);
    }

    @Override public void injectMembers(CommunityBookmarksActivity t) {
        t.train = trainBinding.get();
        activityBinding.injectMembers(t);
    }

    @Override
    public CommunityBookmarksActivity get() {
        // Built with the no-argument constructor, then filled exactly as an injected existing
        // instance would be.
        CommunityBookmarksActivity result = new CommunityBookmarksActivity();
        injectMembers(result);
        return result;
    }
}
