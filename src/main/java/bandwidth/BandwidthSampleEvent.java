/*
 * Wraps one bandwidth sample so that a listener set can deliver it, passing the elapsed time, the
 * byte count and the bitrate to each listener's onBandwidthSample.
 */
package bandwidth;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.util.ListenerSet;

public final class BandwidthSampleEvent implements ListenerSet.Event<BandwidthMeter.EventListener> {
    public final int elapsedMs;
    public final long bitrate;
    public final long bytes;

    /**
     * The constructor takes bytes before bitrate, which is the callback's argument order.
     */
    public BandwidthSampleEvent(int elapsedMs, long bytes, long bitrate) {
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
        this.bitrate = bitrate;
    }

    @Override
    public final void invoke(BandwidthMeter.EventListener listener) {
        listener.onBandwidthSample(elapsedMs, bytes, bitrate);
    }
}
