/*
 * Bundles four untyped references and a mode number into one Runnable, so that either of two
 * deferred actions can be posted for later execution. Mode 0 looks up a transport backend from the
 * context, passes the event through it, hands a CallbackDispatcher to the scheduler's e, and
 * reports the outcome to a schedule callback. Any other mode forwards media load data to a source
 * event listener. The constructor arguments must line up with the casts in run, because each field
 * is cast to a different type depending on the mode.
 */
package app.dispatch2;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.backends.TransportBackend;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import java.util.logging.Logger;

import app.freeway.dispatch.CallbackDispatcher;
import util.StringUtils;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run: 0 schedules a transport event, and every other value makes the
     * media-listener call.
     */
    public final int mode;
    public final Object target;
    public final Object context;
    public final Object callback;
    public final Object payload;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DefaultScheduler defaultScheduler = (DefaultScheduler) this.target;
                TransportContext transportContext = (TransportContext) this.context;
                TransportScheduleCallback transportScheduleCallback = (TransportScheduleCallback) this.callback;
                EventInternal eventInternal = (EventInternal) payload;
                Logger logger = DefaultScheduler.f;
                // Dereferences the scheduler so that a null target fails here with a
                // NullPointerException; this is outside the try, so the callback is never told.
                defaultScheduler.getClass();
                try {
                    TransportBackend backend = defaultScheduler.c.a(transportContext.b());
                    // An unregistered backend is reported to the callback as an
                    // IllegalArgumentException rather than thrown, and nothing is queued.
                    if (backend == null) {
                        String format = String.format("Transport backend '%s' is not registered", transportContext.b());
                        DefaultScheduler.f.warning(format);
                        transportScheduleCallback.b(new IllegalArgumentException(format));
                    } else {
                        EventInternal decorated = backend.a(eventInternal);
                        defaultScheduler.e.a(new CallbackDispatcher(defaultScheduler, transportContext, decorated, 7));
                        // Null signals success as soon as the dispatcher has been handed over,
                        // before the queued work has run.
                        transportScheduleCallback.b(null);
                    }
                } catch (Exception e) {
                    DefaultScheduler.f.warning(StringUtils.newBuilder("Error scheduling event ").append(e.getMessage()).toString());
                    transportScheduleCallback.b(e);
                }
                return;
            }
            default: {
                MediaSourceEventListener.EventDispatcher eventDispatcher = (MediaSourceEventListener.EventDispatcher) this.target;
                MediaSourceEventListener mediaSourceEventListener = (MediaSourceEventListener) this.context;
                MediaSource.MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId) this.callback;
                MediaSourceEventListener.MediaLoadData mediaLoadData = (MediaSourceEventListener.MediaLoadData) payload;
                mediaSourceEventListener.u(eventDispatcher.a, mediaPeriodId, mediaLoadData);
                return;
            }
        }
    }

    /**
     * Mode is the last argument but the first field assigned; the other four are stored in order.
     */
    public DispatchRunnable(Object target, Object context, Object callback, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.context = context;
        this.callback = callback;
        this.payload = payload;
    }
}
