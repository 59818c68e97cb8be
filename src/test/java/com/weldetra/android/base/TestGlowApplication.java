package com.weldetra.android.base;

import android.os.HandlerThread;
import com.weldetra.android.trion.base.Train;
import com.weldetra.log.Blaster;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;

/**
 * The application of the tests: Robolectric starts the class named Test plus the manifest's
 * application in its place. It is GlowApplication, cleaned up after each test. Robolectric makes a
 * new application for every test, and each registers its analytics receiver, with its own "log"
 * thread, in Blaster's process-wide list; left there, every later event was also handled for each
 * earlier test's application, on its thread, while later tests ran, and the jobs those threads
 * scheduled could wait forever on a preferences write that Robolectric's reset had dropped, holding
 * android-job's storage lock that every later job schedule needs. It also leaves the process-wide
 * event bus, which it joined in onCreate.
 */
public class TestGlowApplication extends GlowApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {}

    @Override
    public void prepareTest(Object test) {}

    /** Drops this application's receiver and lets its "log" thread finish what it was given. */
    @Override
    public void afterTest(Method method) {
        Train.getInstance().unregister(this);
        Blaster.receivers.clear();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof HandlerThread && "log".equals(thread.getName())) {
                ((HandlerThread) thread).quitSafely();
                try {
                    thread.join(10_000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }
}
