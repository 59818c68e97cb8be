/*
 * Packs three references and a long into one object that serves three unrelated callbacks, each
 * valid only for the constructor that set its fields. The uploader constructor feeds execute,
 * which hands the iterable to the uploader's c through r0 and then passes the context to p with
 * the g reading plus the delay. The connection constructor feeds onSuccess, which passes the
 * connection, the delay and both tasks to PersistentConnectionImpl.a. The string constructor feeds
 * b, which calls c on the CrashlyticsNativeComponent the provider returns.
 */
package transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.database.connection.PersistentConnectionImpl;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class TransportCallback implements SynchronizationGuard.CriticalSection, Deferred.DeferredHandler, OnSuccessListener {
    public final Object owner;
    public final Object payload;
    public final Object extra;
    public final long delay;

    /**
     * Calling this on an instance built by another constructor fails with a ClassCastException at
     * the first cast.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        Uploader uploader = (Uploader) this.owner;
        Iterable iterable = (Iterable) this.payload;
        TransportContext transportContext = (TransportContext) this.extra;
        long delay = this.delay;
        // r0 runs before p, so both happen in that order within one guarded section.
        uploader.c.r0(iterable);
        uploader.c.p(transportContext, uploader.g.a() + delay);
        return null;
    }

    public TransportCallback(Uploader uploader, Iterable iterable, TransportContext transportContext, long delay) {
        this.owner = uploader;
        this.payload = iterable;
        this.extra = transportContext;
        this.delay = delay;
    }

    /**
     * firstTask is stored in payload and secondTask in extra, and onSuccess passes them to a in
     * that same order.
     */
    public TransportCallback(PersistentConnectionImpl persistentConnectionImpl, long delay, Task firstTask, Task secondTask) {
        this.owner = persistentConnectionImpl;
        this.delay = delay;
        this.payload = firstTask;
        this.extra = secondTask;
    }

    public TransportCallback(String first, String second, long delay, StaticSessionData staticSessionData) {
        this.owner = first;
        this.payload = second;
        this.delay = delay;
        this.extra = staticSessionData;
    }

    @Override
    public final void b(Provider provider) {
        String first = (String) this.owner;
        String second = (String) this.payload;
        long delay = this.delay;
        StaticSessionData staticSessionData = (StaticSessionData) this.extra;
        ((CrashlyticsNativeComponent) provider.get()).c(first, second, delay, staticSessionData);
    }

    @Override
    public final void onSuccess(Object obj) {
        // The success result obj is ignored; only the stored fields are passed on.
        PersistentConnectionImpl.a((PersistentConnectionImpl) this.owner, this.delay, (Task) this.payload, (Task) this.extra);
    }
}
