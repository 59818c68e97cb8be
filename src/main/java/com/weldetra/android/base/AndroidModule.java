/*
 * Holds the GlowApplication and supplies the static factories behind most of the module's Dagger
 * bindings. provideOkHttpClient configures one pooled HTTP client, and four methods turn a
 * RestAdapter into typed REST service interfaces. ChartDataManager and Tracker are instead built
 * inside their adapters from the application field.
 */
package com.weldetra.android.base;

import com.weldetra.android.prime.user.AccountMissingHandler;
import com.weldetra.android.rest.ApptRmdService;
import com.weldetra.android.rest.GFService;
import com.weldetra.android.rest.GoogleNowRestService;
import com.weldetra.android.rest.UserService;
import com.weldetra.android.ui.AccountMissingHandlerImpl;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import retrofit.RestAdapter;

/**
 * A module for Android-specific dependencies which require a {@link android.content.Context} or
 * {@link android.app.Application} to create.
 */
public class AndroidModule {
    /**
     * Package-private so the binding adapters in this package can read it; it is set only by the
     * constructor.
     */
    final GlowApplication application;

    public AndroidModule(GlowApplication application) {
        this.application = application;
    }

    @Singleton static OkHttpClient provideOkHttpClient() {
        OkHttpClient c = new OkHttpClient();
        c.a(new ConnectionPool(5, 59 * 1000L));  // 59 secs
        c.a(20, TimeUnit.SECONDS);
        c.b(20, TimeUnit.SECONDS);
        c.a();
        return c;
    }

    static UserService provideUserService(RestAdapter restAdapter) {
        // The returned UserService inherits its endpoint, client and interceptor from whatever
        // RestAdapter the RestAdapter binding produced.
        return restAdapter.a(UserService.class);
    }

    static GoogleNowRestService provideGoogleNowService(
            RestAdapter restAdapter) {
        return restAdapter.a(GoogleNowRestService.class);
    }

    static ApptRmdService provideApptRmdService(RestAdapter restAdapter) {
        return restAdapter.a(ApptRmdService.class);
    }

    static GFService provideGFService(RestAdapter restAdapter) {
        return restAdapter.a(GFService.class);
    }

    static AccountMissingHandler provideAccountMissingHandler() {
        return new AccountMissingHandlerImpl();
    }

}
