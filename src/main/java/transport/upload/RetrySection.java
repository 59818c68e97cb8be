/*
 * Runs inside a synchronization guard as a critical section that passes the transport context and
 * the next attempt number to the uploader's d through a. The stored attempt is incremented first,
 * so a section built with 2 passes 3.
 */
package transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class RetrySection implements SynchronizationGuard.CriticalSection {
    public final Uploader uploader;
    public final TransportContext context;
    public final int attempt;

    public RetrySection(Uploader uploader, TransportContext transportContext, int i) {
        this.uploader = uploader;
        this.context = transportContext;
        this.attempt = i;
    }

    @Override
    public final Object execute() {
        Uploader uploader = this.uploader;
        TransportContext transportContext = this.context;
        int i = this.attempt;
        // int addition wraps: an attempt of Integer.MAX_VALUE would pass Integer.MIN_VALUE.
        uploader.d.a(transportContext, i + 1);
        return null;
    }
}
