package com.weldetra.android;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's stand-in for Retrofit's platform: Retrofit takes the JVM under Robolectric for plain Java
 * (its test is the VM's name, "Dalvik" on a device) and calls a Call's callbacks on OkHttp's thread. On
 * Android it calls them on the main thread, as the screens expect; this does the same here. A test that
 * needs it names it with retrofit2 among its instrumented packages.
 */
@Implements(className = "retrofit2.Platform")
public class ShadowRetrofitPlatform {
    @Implementation
    protected Executor defaultCallbackExecutor() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
