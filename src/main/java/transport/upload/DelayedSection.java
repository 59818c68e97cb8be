/*
 * Runs inside a synchronization guard as a critical section that passes one transport context to
 * the uploader's c through p. The time it passes is the uploader's g reading plus the stored
 * delay; for example, a reading of 1000 with a delay of 500 passes 1500.
 */
package transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class DelayedSection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext context;
    public final long delayMillis;

    public DelayedSection(Uploader uploader, TransportContext transportContext, long delayMillis) {
        this.uploader = uploader;
        this.context = transportContext;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.uploader;
        TransportContext transportContext = this.context;
        long delay = this.delayMillis;
        uploader.c.p(transportContext, uploader.g.a() + delay);
        // Returns null because the section has no result for the guard to hand back.
        return null;
    }
}
