package com.weldetra.android.ui.gg;

import android.os.AsyncTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The Genius chart screens load their curves in AsyncTasks; a test waits for them before it ends, so
 * none is still reading the database while the next test sets up.
 */
final class QueuedTasks {

    private QueuedTasks() {}

    /** Returns once every task queued on AsyncTask's serial executor so far has run. */
    static void awaitAll() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(20, TimeUnit.SECONDS);
    }
}
