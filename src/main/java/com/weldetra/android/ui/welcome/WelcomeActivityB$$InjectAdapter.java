/*
 * Dagger binding for WelcomeActivityB. attach asks the linker for bindings of the four injected
 * dependencies and for BaseInjectionActivity's member injection. injectMembers assigns those
 * fields and then hands the object to the base-class binding. get builds an instance and injects
 * it. attach must run first, because the binding fields stay null until then.
 */
package com.weldetra.android.ui.welcome;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class WelcomeActivityB$$InjectAdapter extends Binding<com.weldetra.android.ui.welcome.WelcomeActivityB> implements MembersInjector<com.weldetra.android.ui.welcome.WelcomeActivityB>, Provider<com.weldetra.android.ui.welcome.WelcomeActivityB> {
    private Binding<com.weldetra.android.model.GlowAccounts> glowAccounts;
    private Binding<com.weldetra.android.sync.Puller> puller;
    private Binding<com.weldetra.android.rest.UserService> userService;
    private Binding<com.weldetra.android.model.UserManager> userManager;
    private Binding<com.weldetra.android.prime.base.BaseInjectionActivity> supertype;

    public WelcomeActivityB$$InjectAdapter() {
        // The provide key and the members/ key both name the activity; false makes the binding
        // non-singleton, so get builds a new instance on each call.
        super("com.weldetra.android.ui.welcome.WelcomeActivityB", "members/com.weldetra.android.ui.welcome.WelcomeActivityB", false, com.weldetra.android.ui.welcome.WelcomeActivityB.class);
    }

    @Override
    public final void attach(Linker linker) {
        // Each request is made on behalf of WelcomeActivityB and resolved through this adapter's
        // class loader.
        glowAccounts = (Binding<com.weldetra.android.model.GlowAccounts>) linker.requestBinding("com.weldetra.android.model.GlowAccounts", com.weldetra.android.ui.welcome.WelcomeActivityB.class, getClass().getClassLoader());
        puller = (Binding<com.weldetra.android.sync.Puller>) linker.requestBinding("com.weldetra.android.sync.Puller", com.weldetra.android.ui.welcome.WelcomeActivityB.class, getClass().getClassLoader());
        userService = (Binding<com.weldetra.android.rest.UserService>) linker.requestBinding("com.weldetra.android.rest.UserService", com.weldetra.android.ui.welcome.WelcomeActivityB.class, getClass().getClassLoader());
        userManager = (Binding<com.weldetra.android.model.UserManager>) linker.requestBinding("com.weldetra.android.model.UserManager", com.weldetra.android.ui.welcome.WelcomeActivityB.class, getClass().getClassLoader());
        // The members/ prefix asks for the base class's field-injection binding rather than a way
        // to construct it.
        supertype = (Binding<com.weldetra.android.prime.base.BaseInjectionActivity>) linker.requestBinding("members/com.weldetra.android.prime.base.BaseInjectionActivity", com.weldetra.android.ui.welcome.WelcomeActivityB.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public final void injectMembers(com.weldetra.android.ui.welcome.WelcomeActivityB object) {
        object.glowAccounts = glowAccounts.get();
        object.puller = puller.get();
        object.userService = userService.get();
        object.userManager = userManager.get();
        // The activity's own fields are set before the base class's fields.
        supertype.injectMembers(object);
    }

    @Override
    public final com.weldetra.android.ui.welcome.WelcomeActivityB get() {
        com.weldetra.android.ui.welcome.WelcomeActivityB result = new com.weldetra.android.ui.welcome.WelcomeActivityB();
        injectMembers(result);
        return result;
    }
}
