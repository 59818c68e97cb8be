/*
 * Runs inside a synchronization guard as a critical section that queries the uploader's c for one
 * transport context and returns the result to the guard. Mode 0 calls o0, and any other mode calls
 * J0.
 */
package transport.upload;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadSection implements SynchronizationGuard.CriticalSection {
    /**
     * Only 0 is tested; every other value, negatives included, takes the J0 branch.
     */
    public final int mode;
    public final Uploader uploader;
    public final TransportContext context;

    public UploadSection(Uploader uploader, TransportContext context, int mode) {
        this.mode = mode;
        this.uploader = uploader;
        this.context = context;
    }

    @Override
    public final Object execute() {
        switch (mode) {
            case 0: {
                Uploader uploader = this.uploader;
                TransportContext transportContext = this.context;
                // Unlike the other sections, this returns the call's result rather than null.
                return uploader.c.o0(transportContext);
            }
            default: {
                Uploader uploader = this.uploader;
                TransportContext transportContext = this.context;
                return uploader.c.J0(transportContext);
            }
        }
    }
}
