/*
 * Runnable that forwards a decoder's name, its initialization timestamp and its initialization
 * duration to b of either an audio or a video event dispatcher, chosen by mode.
 */
package app.media;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

/** Reports a decoder initialization to the audio (mode 0) or video (any other mode) listener. */
public final class DecoderInitNotifier implements Runnable {

  public final int mode;
  /**
   * Held as Object so that one class serves both dispatcher types; its runtime type must match
   * mode.
   */
  public final Object target;
  public final String decoderName;
  public final long initializedTimestampMs;
  public final long initializationDurationMs;

  public DecoderInitNotifier(Object target, String decoderName, long initializedTimestampMs,
                      long initializationDurationMs, int mode) {
    this.mode = mode;
    this.target = target;
    this.decoderName = decoderName;
    this.initializedTimestampMs = initializedTimestampMs;
    this.initializationDurationMs = initializationDurationMs;
  }

  @Override
  public void run() {
    switch (mode) {
      // Mode 0 casts target to the audio dispatcher and any other mode casts it to the video one;
      // a mismatch throws ClassCastException when run.
      case 0: {
        ((AudioRendererEventListener.EventDispatcher) target).b.r(decoderName, initializedTimestampMs, initializationDurationMs);
        return;
      }
      default: {
        ((VideoRendererEventListener.EventDispatcher) target).b.m(decoderName, initializedTimestampMs, initializationDurationMs);
        return;
      }
    }
  }
}
